/*
 * Runs the app's launch flow under Robolectric and prints each step. It finds the launcher
 * activity from the manifest, starts it and prints the welcome text. It then clicks OK, starts the
 * main activity from the resulting intent and prints its tab titles.
 */
package com.daltarel.watches.plockaupp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a person would: the launcher activity of the
 * manifest, OK on the welcome screen, then what the main screen shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry; without one it is null and
        // the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(app.getClass().getSimpleName() + " started " + launcher.getSimpleName());
        // The welcome text is taken as the first child of the OK button's parent, so it depends on
        // that layout's order.
        System.out.println("Welcome screen: " + ((TextView) ((android.view.ViewGroup)
                welcome.findViewById(R.id.btWelcomeOK).getParent()).getChildAt(0)).getText());

        welcome.findViewById(R.id.btWelcomeOK).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        // Joins the titles with commas, with none before the first.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : ", ").append(tabs.getTabAt(i).getText());
        }
        System.out.println(main.getClass().getSimpleName() + " shows the tabs: " + titles);
    }
}
