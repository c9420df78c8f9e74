/*
 * Builds the watch face settings screen. Each group of radio buttons is checked from an integer
 * read from the default shared preferences. Each button then gets a click listener built with this
 * fragment; the listeners shown use its preferences and mobileConnect fields to save the new value
 * and send a message string to the watch. onCreate must run before onCreateView, because the view
 * code reads the preferences that onCreate sets up. A local broadcast receiver for
 * "locationUpdate" intents is registered in onResume and removed in onPause, and
 * receiverRegistered keeps those two calls paired.
 */
package com.daltarel.watches.plockaupp;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public class SettingsFragment extends android.support.v4.app.Fragment {
    /**
     * Set in onCreate and shared with the click listeners, which write the user's choices here.
     */
    SharedPreferences preferences;
    /**
     * The single shared MobileConnect instance, which the listeners use to push each choice to the
     * watch as a message string.
     */
    MobileConnect mobileConnect;

    /**
     * True between a registration in onResume and its removal in onPause, so the receiver is not
     * registered twice when onResume runs again.
     */
    boolean receiverRegistered = false;
    /**
     * Created with a reference to this fragment. The same instance is registered and unregistered,
     * so the broadcast manager can match the two calls.
     */
    private BroadcastReceiver locationReceiver = new UpdateLocationReceiver(this);

    /**
     * Scratch value reused by each settings group in onCreateView. Each group overwrites it, so
     * after the view is built it holds the interactivity setting.
     */
    int selectedOption;
    /**
     * Static, so every instance of this fragment shares it. It is reset in each onCreate, so the
     * next onCreateView inflates the extra layout again.
     */
    private static boolean moreFacesLoaded;
    View rootView;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("SettingsFragment", "onCreate");
        // Kept for the toasts and the package name used by the store helpers.
        context = getContext();
        super.onCreate(savedInstanceState);
        moreFacesLoaded = false;
        // The same preference store the listeners write to, so a saved choice shows as checked the
        // next time the view is built.
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        mobileConnect = MobileConnect.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        Log.d("SettingsFragment", "onCreateView");

        if (!moreFacesLoaded) {
            // Inflated with attachToRoot false and the result not assigned. The flag limits this
            // to the first view built after each onCreate.
            inflater.inflate( R.layout.fragment_morefaces, container, false);
            moreFacesLoaded = true;
        }

        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        TextView tvVersion = (TextView) rootView.findViewById(R.id.txAppVersion);
        try {
            // Shows the versionName of this package; if the package lookup fails, the label is set
            // to an empty string.
            tvVersion.setText("Version " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0 ).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }

        // Second hand motion
        RadioButton rbSweep = (RadioButton) rootView.findViewById(R.id.rbSecondHandSweep);
        RadioButton rbTick = (RadioButton) rootView.findViewById(R.id.rbSecondHandTick);

        // 0 checks sweep and 1 checks tick; any other stored value leaves both buttons unchecked.
        selectedOption = preferences.getInt("secondHandMovement", 0); // 0 = Sweep
        if (selectedOption == 0) {
            rbSweep.setChecked(true);
        } else if (selectedOption == 1) {
            rbTick.setChecked(true);
        }

        rbSweep.setOnClickListener(new SecondHandSweepListener(this));
        rbTick.setOnClickListener(new SecondHandTickClickListener(this));

        // Date display motion
        RadioButton rbFloats = (RadioButton) rootView.findViewById(R.id.rbDateDisplayFloats);
        RadioButton rbNormal = (RadioButton) rootView.findViewById(R.id.rbDateDisplayNormal);

        // Here 1 means floats and 0 means normal, which reverses the order of the checks in the
        // second-hand group.
        selectedOption = preferences.getInt("dayOfMonthFloats", 0); // 0 = Normal
        if (selectedOption == 1) {
            rbFloats.setChecked(true);
        } else if (selectedOption == 0) {
            rbNormal.setChecked(true);
        }
        rbFloats.setOnClickListener(new DayOfMonthFloatsOnClickListener(this));
        rbNormal.setOnClickListener(new DayOfMonthFloatsOffClickListener(this));

        // Watch active time
        RadioButton rbActiveTime5 = (RadioButton) rootView.findViewById(R.id.rbActiveTime5);
        RadioButton rbActiveTime10 = (RadioButton) rootView.findViewById(R.id.rbActiveTime10);
        RadioButton rbActiveTime15 = (RadioButton) rootView.findViewById(R.id.rbActiveTime15);
        RadioButton rbActiveTime20 = (RadioButton) rootView.findViewById(R.id.rbActiveTime20);

        // Stored in milliseconds. For example, 10000 checks the 10 button; the default 5000 checks
        // the 5 button; a value outside the four steps checks none.
        selectedOption = preferences.getInt("watchActiveTime", 5000);
        if (selectedOption == 5000) {
            rbActiveTime5.setChecked(true);
        } else if (selectedOption == 10000) {
            rbActiveTime10.setChecked(true);
        } else if (selectedOption == 15000) {
            rbActiveTime15.setChecked(true);
        } else if (selectedOption == 20000) {
            rbActiveTime20.setChecked(true);
        }

        // Each active-time listener also receives all four buttons, while the two-choice groups
        // pass only the fragment.
        rbActiveTime5.setOnClickListener(
                new WatchActiveTime5ClickListener(this,rbActiveTime5, rbActiveTime10, rbActiveTime15, rbActiveTime20));
        rbActiveTime10.setOnClickListener(
                new WatchActiveTime10ClickListener(this,rbActiveTime5, rbActiveTime10, rbActiveTime15, rbActiveTime20));
        rbActiveTime15.setOnClickListener(
                new WatchActiveTime15ClickListener(this,rbActiveTime5, rbActiveTime10, rbActiveTime15, rbActiveTime20));
        rbActiveTime20.setOnClickListener(
                new WatchActiveTime20ClickListener(this,rbActiveTime5, rbActiveTime10, rbActiveTime15, rbActiveTime20));


        // Background for notifications
        RadioButton rbSolid = (RadioButton) rootView.findViewById(R.id.rbNotificationsSolid);
        RadioButton rbTranslucent = (RadioButton) rootView.findViewById(R.id.rbNotificationsTranslucent);

        // The default 1 shows translucent as checked for a user who has never chosen; the solid
        // listener stores 0.
        selectedOption = preferences.getInt("notificationsBackground", 1); // 1 = Translucent
        if (selectedOption == 1) {
            rbTranslucent.setChecked(true);
        } else if (selectedOption == 0) {
            rbSolid.setChecked(true);
        }
        rbTranslucent.setOnClickListener(new BackgroundTranslucentClickListener(this));
        rbSolid.setOnClickListener(new NotificationsSolidListener(this));

        // Background for notifications in Ambient
        RadioButton rbAmbientTransparent = (RadioButton) rootView.findViewById(R.id.rbNotificationsAmbientTransparent);
        RadioButton rbAmbientSolid = (RadioButton) rootView.findViewById(R.id.rbNotificationsAmbientSolid);

        // Ambient uses 0 for transparent and 1 for solid, with solid as the default; the two
        // listeners store exactly these values, so a saved choice is checked again on the next
        // build.
        selectedOption = preferences.getInt("notificationsAmbientBackground", 1); // 1 = Solid
        if (selectedOption == 0) {
            rbAmbientTransparent.setChecked(true);
        } else if (selectedOption == 1) {
            rbAmbientSolid.setChecked(true);
        }
        rbAmbientTransparent.setOnClickListener(new AmbientTransparentListener(this));
        rbAmbientSolid.setOnClickListener(new AmbientSolidListener(this));


        // Size for notifications
        RadioButton rbSizeSmall = (RadioButton) rootView.findViewById(R.id.rbNotificationsSizeSmall);
        RadioButton rbSizeLarge = (RadioButton) rootView.findViewById(R.id.rbNotificationsSizeLarge);

        // 1 is small and also the default; the small listener stores 1, so its button comes back
        // checked.
        selectedOption = preferences.getInt("notificationsSize", 1); // 1 = Small
        if (selectedOption == 1) {
            rbSizeSmall.setChecked(true);
        } else if (selectedOption == 0) {
            rbSizeLarge.setChecked(true);
        }
        rbSizeSmall.setOnClickListener(new NotificationSizeSmallListener(this));
        rbSizeLarge.setOnClickListener(new SizeLargeClickListener(this));

        // Notification visibility
        RadioButton rbInterruptive = (RadioButton) rootView.findViewById(R.id.rbNotificationsVisibilityInterruptive);
        RadioButton rbPersistent = (RadioButton) rootView.findViewById(R.id.rbNotificationsVisibilityPersistent);

        selectedOption = preferences.getInt("notificationsVisibility", 0); // 0 = Interruptive
        if (selectedOption == 0) {
            rbInterruptive.setChecked(true);
        } else if (selectedOption == 1) {
            rbPersistent.setChecked(true);
        }
        rbInterruptive.setOnClickListener(new VisibilityInterruptiveClickListener(this));
        rbPersistent.setOnClickListener(new VisibilityPersistentClickListener(this));


        // Ambient screen
        RadioButton rbAmbientNormal = (RadioButton) rootView.findViewById(R.id.rbAmbientNormal);
        RadioButton rbAmbientBatterySaver = (RadioButton) rootView.findViewById(R.id.rbAmbientBatterySaver);

        selectedOption = preferences.getInt("ambientScreen", 0); // 0 = Normal
        if (selectedOption == 0) {
            rbAmbientNormal.setChecked(true);
        } else if (selectedOption == 1) {
            rbAmbientBatterySaver.setChecked(true);
        }

        rbAmbientNormal.setOnClickListener(new AmbientNormalClickListener(this));
        rbAmbientBatterySaver.setOnClickListener(new AmbientBatterySaverClickListener(this));


        // Watch interactivity
        RadioButton rbInteractivityOn = (RadioButton) rootView.findViewById(R.id.rbInteractivityOn);
        RadioButton rbInteractivityOff = (RadioButton) rootView.findViewById(R.id.rbInteractivityOff);

        // The default 1 turns interactivity on when nothing has been stored yet.
        selectedOption = preferences.getInt("interactivity", 1); // 1 = on
        if (selectedOption == 1) {
            rbInteractivityOn.setChecked(true);
        } else if (selectedOption == 0) {
            rbInteractivityOff.setChecked(true);
        }

        rbInteractivityOn.setOnClickListener(new InteractivityOnClickListener(this));
        rbInteractivityOff.setOnClickListener(new InteractivityOffClickListener(this));


        // Button Help
        Button btnHelp = (Button) rootView.findViewById(R.id.btHelp);
        btnHelp.setOnClickListener(new HelpClickListener(this));

        Button btnRate = (Button) rootView.findViewById(R.id.btRateApplication);
        btnRate.setOnClickListener(new RateClickListener(this));

        Button btnMoreWatchFaces = (Button) rootView.findViewById(R.id.btMoreWatchFaces);
        btnMoreWatchFaces.setOnClickListener(new MoreWatchFacesClickListener(this));

        // About the developer
        ImageView im = (ImageView) rootView.findViewById(R.id.imEmail);
        im.setOnClickListener(new EmailListener(this));
        im = (ImageView) rootView.findViewById(R.id.imGooglePlus);
        im.setOnClickListener(new GooglePlusListener(this));
        im = (ImageView) rootView.findViewById(R.id.imTwitter);
        im.setOnClickListener(new TwitterListener(this));
        im = (ImageView) rootView.findViewById(R.id.imFacebook);
        im.setOnClickListener(new FacebookListener(this));

        return rootView;
    }

    // Opens the developer page on Google Play
    final void openDeveloperPage() {
        // ACTION_VIEW on an https URI opens in whatever app can handle it. If none can,
        // startActivity throws and a long toast is shown instead.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
        try {
            startActivity (browserIntent);
        } catch ( ActivityNotFoundException anf) {
            Toast.makeText(context, "Could not launch Google Play store!", Toast.LENGTH_LONG).show();
        }
    }

    // Opens this app's page in the Play store
    final void openStoreListing() {
        // Builds a market-scheme URI from this app's own package name. If the device has no app
        // for that scheme, ActivityNotFoundException is caught below and a toast is shown.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(context, "Could not launch Google Play store!", Toast.LENGTH_LONG).show();
        }
    }

    // Redraws the settings view
    final void refreshView(){ rootView.invalidate(); }

    @Override
    public void onResume(){
        super.onResume();

        // Registers only when not already registered, and sets the flag first. Registration uses
        // the application context's manager, which is the same manager onPause unregisters from.
        if (!receiverRegistered && null != locationReceiver) {
            receiverRegistered = true;
            android.support.v4.content.LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(locationReceiver,new IntentFilter("locationUpdate"));
        }
        // rootView is set in onCreateView, which the fragment lifecycle runs before onResume.
        refreshView();

        Log.d("SettingsFragment", "onResume");

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            Log.d("SettingsFragment","Fragment Visible");
            // Sends a screen view every time the hint turns visible, not only the first time.
            Analytics.INSTANCE.sendScreenView("Settings");
        }
    }

    @Override
    public void onPause(){
        super.onPause();

        // The flag is cleared before unregistering, so the next onResume registers again even if
        // the unregister call fails.
        if (receiverRegistered) {
            receiverRegistered = false;
            if (null != locationReceiver) {
                try {
                    // An IllegalArgumentException for a receiver the manager does not know is
                    // ignored, so the pause still completes normally.
                    android.support.v4.content.LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(locationReceiver);
                } catch (IllegalArgumentException e) {
                    // no harm
                }

            }
        }
    }
}
