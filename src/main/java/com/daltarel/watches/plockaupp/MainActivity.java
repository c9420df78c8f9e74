/*
 * Main screen: a ViewPager holding the settings, colors and more-faces fragments, linked to a
 * TabLayout. The current instance and its visibility are kept in static fields, which NoWearDialog
 * reads to decide whether to show its alert and on which activity. Each onStart also sends
 * "ignore" through MobileConnect.
 */
package com.daltarel.watches.plockaupp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;

public class MainActivity extends android.support.v7.app.AppCompatActivity {
    final String tag = "MainActivity";
    Context context;
    /**
     * True only between onStart and onStop. It is static so it can be read without an activity
     * reference.
     */
    private static boolean visible = false;
    private static Activity instance;
    private boolean setupDone;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getApplicationContext();

        instance = this;

        setContentView(R.layout.activity_main);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Set only after the pager and tabs are wired up.
        setupDone = true;
    }

    protected void onStart(){
        super.onStart();
        visible = true;

        MobileConnect.INSTANCE.sendData("ignore");
    }

    protected void onStop(){
        super.onStop();
        visible = false;
    }

    protected void onDestroy(){
        super.onDestroy();
        // The static reference is cleared only if it still points to this activity. A newer
        // instance created before this one is destroyed therefore stays registered.
        if (instance == this) {
            instance = null;
        }
        Log.d("MainActivity", "Destroyed");
    }

    public static boolean isVisible(){
        return visible;
    }

    public static Activity getInstance(){
        return instance;
    }

    private void setupViewPager(ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        adapter.addFragment(new SettingsFragment(), "SETTINGS");
        adapter.addFragment(new ColorsFragment(), "COLORS");
        adapter.addFragment(new MoreFacesFragment(), "MORE FACES");
        viewPager.setAdapter(adapter);
    }
}
