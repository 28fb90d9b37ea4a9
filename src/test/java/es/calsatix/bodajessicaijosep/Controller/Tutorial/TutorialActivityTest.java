/*
 * Checks the tutorial: the pager has three pages, only the last one shows its button, that button
 * opens the animation screen, and the animation's next button opens the quiz.
 */
package es.calsatix.bodajessicaijosep.Controller.Tutorial;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.calsatix.bodajessicaijosep.AppTest;
import es.calsatix.bodajessicaijosep.Controller.AnimacionActivity;
import es.calsatix.bodajessicaijosep.Controller.PreguntasActivity;
import es.calsatix.bodajessicaijosep.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest extends AppTest {

    /** The tutorial button of the page with that title. */
    private static View button(TutorialActivity activity, String title) {
        // Scans the fragments the manager holds, skipping pages whose view is not created yet; a
        // title with no live page fails the test.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            View view = page.getView();
            // Pages are matched by title, not by list index, because the manager's fragment list
            // need not follow page order.
            if (view != null && ((TextView) view.findViewById(R.id.tvTutorialTitle)).getText().toString().equals(title)) {
                return view.findViewById(R.id.bTutorial);
            }
        }
        throw new AssertionError("no page " + title);
    }

    @Test
    public void onlyTheLastPageShowsTheButtonWhichLeadsToTheGame() throws Exception {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        String[] titols = activity.getResources().getStringArray(R.array.tutorial_titols);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // getCount is the length of tutorial_titols, so the array must hold exactly three titles.
        assertEquals(3, pager.getAdapter().getCount());

        for (int page = 0; page < 3; page++) {
            // Making each page current and idling ensures its fragment and view exist before
            // button looks for them.
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            // Index 2 is the last page, the only one whose button is visible.
            assertEquals(page == 2 ? View.VISIBLE : View.GONE, button(activity, titols[page]).getVisibility());
        }
        // The last page's button starts the animation screen.
        button(activity, titols[2]).performClick();
        Intent animacion = nextStartedActivity(activity);
        assertEquals(AnimacionActivity.class.getName(), animacion.getComponent().getClassName());

        // The animation screen is built from the intent the tutorial started, so it sees the same
        // extras.
        AnimacionActivity next = Robolectric.buildActivity(AnimacionActivity.class, animacion).setup().get();
        next.findViewById(R.id.bAnimationNext).performClick();
        assertEquals(PreguntasActivity.class.getName(), nextStartedActivity(next).getComponent().getClassName());
    }
}
