/*
 * Checks the notices screen: rows written straight into the Avisos table appear in the list, only
 * those already due and newest first, each with its date in DateHandler's format, and the mail
 * button starts an e-mail chooser.
 */
package es.calsatix.bodajessicaijosep.Controller.Avisos;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.calsatix.bodajessicaijosep.AppTest;
import es.calsatix.bodajessicaijosep.Controller.NavigationDrawerActivity;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.DateHandler;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AvisosFragmentTest extends AppTest {

    /**
     * Opens, inserts and closes before the activity is built, so the screen finds the rows when it
     * loads.
     */
    private void store(String aviso, String fecha) {
        SQLiteDatabase db = db();
        ContentValues row = new ContentValues();
        row.put("aviso", aviso);
        row.put("fecha", fecha);
        db.insert("Avisos", null, row);
        db.close();
    }

    private static String text(RecyclerView list, int row, int id) {
        // getChildAt counts rows as laid out, so row 0 is the top one.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDueNoticesNewestFirstAndMailsTheCouple() throws Exception {
        // Scheduling done, so only these notices are stored.
        prefs().edit().putBoolean(PrefKeys.NOTIFICACIONES.toString(), true).commit();
        store("Recorda confirmar", "2015-09-10T09:00:00Z");
        // A far-future date: the row is stored but not yet due, so it must stay out of the list.
        store("Encara no", "2999-01-01T10:00:00Z");
        store("Avui és el dia", "2015-10-03T10:00:00Z");

        // Unlike a plain launch, which opens on the game, this intent with its class extra opens
        // the screen on the notices list.
        Intent intent = new Intent(app, NavigationDrawerActivity.class).putExtra("class", "");
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // Three rows stored, one not due: two shown, with the later of the two due dates first.
        assertEquals(2, list.getChildCount());
        assertEquals("Avui és el dia", text(list, 0, R.id.txAviso));
        assertEquals(DateHandler.getDayMonthYearTime("2015-10-03T10:00:00Z", activity), text(list, 0, R.id.txFecha));
        assertEquals("Recorda confirmar", text(list, 1, R.id.txAviso));

        activity.findViewById(R.id.dirnos).performClick();
        Intent mail = mailOf(nextStartedActivity(activity));
        // A mailto URI's scheme-specific part is the recipient followed by a ? and the query;
        // splitting on ? keeps the recipient alone.
        assertEquals("hola@boda.example", mail.getData().getSchemeSpecificPart().split("\\?")[0]);
    }
}
