/*
 * Checks the main screen and its navigation drawer: it opens on the game fragment, the home button
 * opens the drawer, and drawer items 0, 1 and 2 swap the container to the game, countdown and
 * notices fragments with matching titles. It also checks that local notifications are scheduled
 * only once per install, guarded by a preference flag, and that the countdown shows its arrival
 * message.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.app.AlarmManager;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.calsatix.bodajessicaijosep.AppTest;
import es.calsatix.bodajessicaijosep.Controller.Avisos.AvisosFragment;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerActivityTest extends AppTest {

    private static Class<?> shown(NavigationDrawerActivity activity) {
        // The fragment now in the container is the one the last menu choice committed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    private static void choose(NavigationDrawerActivity activity, int item) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.navigation_view);
        ((MenuBuilder) nav.getMenu()).performItemAction(nav.getMenu().getItem(item), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheGameAndTheDrawerSwapsScreensAndTitles() {
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        assertEquals(JocFragment.class, shown(activity));
        assertEquals(activity.getString(R.string.jugar), activity.getSupportActionBar().getTitle());

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The action bar's home button is what opens the drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The drawer slides in as frames are drawn: one frame after its animation time.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // computeScroll moves the drawer to its open position now that its animation time has
        // passed.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // Menu order: 0 the game, 1 the countdown, 2 the notices.
        choose(activity, 1);
        assertEquals(CuentaAtrasFragment.class, shown(activity));
        assertEquals(activity.getString(R.string.dia_d), activity.getSupportActionBar().getTitle());
        choose(activity, 2);
        assertEquals(AvisosFragment.class, shown(activity));
        assertEquals(activity.getString(R.string.avisos), activity.getSupportActionBar().getTitle());
        choose(activity, 0);
        assertEquals(JocFragment.class, shown(activity));
    }

    @Test
    public void schedulesTheLocalNotificationsOncePerInstall() {
        // Two launches: the first schedules and sets the flag, the second must see the flag and
        // schedule nothing.
        Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        Robolectric.buildActivity(NavigationDrawerActivity.class).setup();

        assertTrue(prefs().getBoolean(PrefKeys.NOTIFICACIONES.toString(), false));
        AlarmManager alarms = (AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        // Eight alarms and eight stored notices, not sixteen, show that the second launch added
        // none.
        assertEquals(8, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(8, DatabaseUtils.queryNumEntries(db(), "Avisos"));
    }

    @Test
    public void theCountdownShowsTheWeddingHasCome() {
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        // Item 1 is the countdown; on the clock the test runs on the wedding has already come, so
        // the screen shows its arrival text instead of a remaining time.
        choose(activity, 1);
        assertEquals("BODAAAA!!!", ((TextView) activity.findViewById(R.id.temps)).getText().toString());
    }
}
