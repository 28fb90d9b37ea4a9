/*
 * Main screen after login: a toolbar whose navigation icon opens a side drawer, and a container
 * that holds one fragment at a time. onCreate reads an optional "class" extra, then sets up the
 * toolbar before the drawer, because the drawer and options handling rely on the support action
 * bar. The first fragment is the game screen, or the notices screen when the extra is present.
 * Drawer items swap the fragment and the toolbar title. Local notifications are scheduled on the
 * first run only, guarded by a SharedPreferences flag.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import es.calsatix.bodajessicaijosep.Controller.Avisos.AvisosFragment;
import es.calsatix.bodajessicaijosep.LocalNotifications.ScheduleLocalNotifications;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseActivity;
import es.calsatix.bodajessicaijosep.Util.BaseFragment;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;

public class NavigationDrawerActivity extends BaseActivity {
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Holds the "class" extra from the launching intent. Only whether it is null matters: any
     * value opens the notices fragment.
     */
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);

        Bundle bundle= getIntent().getExtras();
        // Without extras, type stays null and the drawer starts on the game fragment.
        if(bundle!=null)
            type=bundle.getString("class");
        initToolbar();
        initDrawer();
        scheduleNotifications();

    }

    /**
     * Sets the Toolbar
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_action_action_view_headline);
            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(getResources().getColor(R.color.LletresRoig));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enabling home-as-up makes taps on the navigation icon arrive in
            // onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.jugar));
        }

    }

    /**
     * Schedules the local notifications once and remembers it in SharedPreferences
     */
    private void scheduleNotifications(){
        SharedPreferences prefs= this.getSharedPreferences(PrefKeys.NAME.toString(),Context.MODE_PRIVATE);

        Boolean noti=prefs.getBoolean(PrefKeys.NOTIFICACIONES.toString(),false);


        // The flag is written only after scheduleEvents returns. If that call throws, the flag
        // stays false and scheduling is tried again on the next launch.
        if(!noti){

            SharedPreferences.Editor editor = prefs.edit();

            ScheduleLocalNotifications.scheduleEvents(this);

            editor.putBoolean(PrefKeys.NOTIFICACIONES.toString(),true);
            editor.apply();

        }

    }

    /**
     * Inflates the drawer header view
     * @return the header view
     */
    private View getHeader() {
        LayoutInflater inflater = LayoutInflater.from(this);
        return inflater.inflate(R.layout.drawer_header, drawerLayout, false);
    }

    /**
     * Sets up the DrawerLayout
     */
    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Invalidating the options menu makes the action bar rebuild its items to match
                // the drawer's new state.
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                supportInvalidateOptionsMenu();
            }
        };

        // syncState is posted so it runs after the drawer layout has been laid out and restored,
        // letting the toggle reflect whether the drawer is actually open.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        drawerLayout.setDrawerListener(mDrawerToggle);


        //Sets the text color of the items in the drawerLayout
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled}, // enabled
                new int[] {-android.R.attr.state_enabled}, // disabled
                new int[] {-android.R.attr.state_checked}, // unchecked
                new int[] { android.R.attr.state_pressed}  // pressed
        };
        // The item text is white in every state; ColorStateList needs one colour per state.
        int[] colors = new int[] {
                Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE
        };
        ColorStateList myList = new ColorStateList(states, colors);
        NavigationView view;
        view = (NavigationView) findViewById(R.id.navigation_view);
        view.setBackgroundColor(getResources().getColor(R.color.ColorBoto));
        view.setItemTextColor(myList);
        // The game fragment is the default; a non-null type swaps in the notices fragment before
        // the first replace.
        BaseFragment fragment = JocFragment.newInstance();

        if (type != null) {
            fragment = AvisosFragment.newInstance();
        }

        // replace removes whatever fragment is in R.id.container, so the container then holds only
        // this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        view.addHeaderView(getHeader());
        view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(true);
                BaseFragment fragment = JocFragment.newInstance();
                // Items are matched by their visible title against string resources. Any title
                // that matches neither falls back to the game fragment.
                if (menuItem.getTitle().equals(getString(R.string.dia_d))) {
                    fragment = CuentaAtrasFragment.newInstance();
                } else if (menuItem.getTitle().equals(getString(R.string.avisos))) {
                    fragment = AvisosFragment.newInstance();
                }

                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(menuItem.getTitle());
                }
                drawerLayout.closeDrawers();

                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn;
        // Only the home icon is handled here, opening the drawer from the start edge; other items
        // go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                //Open drawer here
                drawerLayout.openDrawer(Gravity.START);
                toReturn = true;
                break;
            default:
                toReturn = super.onOptionsItemSelected(item);
                break;
        }
        return toReturn;

    }

    /**
     * Sends the user to the launcher instead of closing this activity, the same back behaviour as
     * LoginActivity.
     */
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
