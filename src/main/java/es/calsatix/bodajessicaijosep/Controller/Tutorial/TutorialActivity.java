/*
 * Fills the tutorial pager with one page per entry of the title array, each page built from the
 * title and the text at the same index. The pager asks the adapter for a fragment only when that
 * page's fragment is not already held by the fragment manager.
 */
package es.calsatix.bodajessicaijosep.Controller.Tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseActivity;

/**
 * Tutorial slider shown after login. The last page (index 2) holds the button to the game.
 */
public class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        // Both arrays are final so the anonymous adapter can read them; textos needs at least as
        // many entries as titols, since getCount uses titols alone.
        final String[] titols = getResources().getStringArray(R.array.tutorial_titols);
        final String[] textos = getResources().getStringArray(R.array.tutorial_textos);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // position runs from 0 to titols.length - 1, so it indexes both arrays directly.
                return ScreenSlidePageFragment.newInstance(position, titols[position], textos[position], 0);
            }

            @Override
            public int getCount() {
                return titols.length;
            }
        });
    }
}
