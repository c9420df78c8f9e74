/*
 * Launch screen that shows a welcome layout only on first run and otherwise forwards straight to
 * MainActivity. First run is detected by an empty "appVersion" preference. The current version
 * name, or "unknown" if the package lookup fails, is stored right away, so later launches skip the
 * welcome. The welcome's OK button goes to MainActivity through WelcomeOkClickListener.
 */
package com.daltarel.watches.plockaupp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;

public class WelcomeActivity extends android.support.v7.app.AppCompatActivity {
    String previousVersion;
    SharedPreferences preferences;
    Button okButton;

    public WelcomeActivity(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // An empty default means a missing key and an empty stored value are both treated as a
        // first run.
        previousVersion = preferences.getString("appVersion", "");

        Log.d("WelcomeActivity", "Previous version: " + previousVersion);

        if (previousVersion.equals("")) { // this is the first time running app

            try {
                PackageInfo info = this.getApplicationContext().getPackageManager().getPackageInfo(this.getApplication().getPackageName(), 0);
                String currentVersion = info.versionName;
                // The version is stored before the layout is shown, so even a user who leaves
                // without pressing OK will not see the welcome again.
                preferences.edit().putString("appVersion", currentVersion).apply();
                Log.d("WelcomeActivity", "New Version: " + currentVersion);
            } catch (PackageManager.NameNotFoundException e) {
                // The non-empty placeholder still marks the first run as done when the package
                // info cannot be read.
                preferences.edit().putString("appVersion", "unknown").apply();
            }

            setContentView(R.layout.activity_welcome);

            okButton = (Button) findViewById(R.id.btWelcomeOK);

            okButton.setOnClickListener(new WelcomeOkClickListener(this));

            // Only the first run reports a "Welcome" screen view.
            Analytics.INSTANCE.sendScreenView("Welcome");
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK replaces this task with MainActivity, so Back does
            // not return to this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
