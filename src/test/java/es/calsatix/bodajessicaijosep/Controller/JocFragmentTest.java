/*
 * Checks the game screen: it greets the stored user, lists every stored score newest first,
 * numbered by insertion order, and enables the confirmation button only when some game reached 20
 * of 20. Its two buttons open the confirmation and quiz screens.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.calsatix.bodajessicaijosep.AppTest;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JocFragmentTest extends AppTest {

    /** Stores finished games with these scores, oldest first, and opens the main screen on them. */
    private NavigationDrawerActivity withGames(int... aciertos) {
        // The database is closed before the activity is built, so the screen reads the rows just
        // written.
        SQLiteDatabase db = db();
        // Bound arguments store each score as an integer value.
        for (int a : aciertos) db.execSQL("INSERT INTO Partidas (aciertos) VALUES (?)", new Object[] {a});
        db.close();
        return Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
    }

    @Test
    public void listsTheGamesNewestFirstAndAPerfectOneOpensConfirmation() throws Exception {
        prefs().edit().putString(PrefKeys.USUARIO.toString(), "Anna").commit();
        NavigationDrawerActivity activity = withGames(12, 20, 15);

        assertEquals("Anna", ((TextView) activity.findViewById(R.id.txNom)).getText().toString());
        // Scores 12, 20 and 15, stored in that order, become games 1, 2 and 3 and are listed from
        // 3 down: 15, 20, 12.
        assertEquals("3- Encertades 15/20\n2- Encertades 20/20\n1- Encertades 12/20\n",
                ((TextView) activity.findViewById(R.id.txLlista)).getText().toString());
        Button confirma = (Button) activity.findViewById(R.id.btConfir);
        assertTrue(confirma.isEnabled());
        // 255 is full opacity, so a perfect game shows the button undimmed.
        assertEquals(255, confirma.getBackground().getAlpha());

        confirma.performClick();
        // nextStartedActivity takes each intent off the queue, so the second call sees the quiz,
        // not the confirmation again.
        assertEquals(ConfirmarActivity.class.getName(), nextStartedActivity(activity).getComponent().getClassName());
        activity.findViewById(R.id.bJoc).performClick();
        assertEquals(PreguntasActivity.class.getName(), nextStartedActivity(activity).getComponent().getClassName());
    }

    @Test
    public void withoutAPerfectGameConfirmationStaysDimmedAndDisabled() {
        // 19 of 20 is the closest miss: a single wrong answer still keeps confirmation off.
        NavigationDrawerActivity activity = withGames(19);
        Button confirma = (Button) activity.findViewById(R.id.btConfir);
        assertFalse(confirma.isEnabled());
        assertTrue(confirma.getBackground().getAlpha() < 255);
    }
}
