/*
 * Robolectric tests of the phone–watch link. They cover the phone's listener and battery service
 * sending settings and battery level, the battery receiver, the watch's listener storing each
 * message, and a watch crash report reaching the phone. Messages are plain text bytes on one app
 * path. Watches and phones are paired per test through TestWatch or a listener service, and each
 * created service is destroyed and all pairs cleared afterwards. Sent messages arrive on other
 * threads, so checks wait through TestWatch.await or idleUntil.
 */
package com.daltarel.watches.plockaupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import io.fabric.sdk.android.Fabric;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    /**
     * The path both listeners act on; the watch listener ignores messages on other paths.
     */
    private static final String PATH = "/com.daltarel.watches.plockaupp";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Services created here, kept so that unpair can destroy each one after the test.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @After
    public void unpair() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        Wearable.unpairAll();
    }

    private <T extends android.app.Service> T create(Class<T> type) {
        ServiceController<T> service = Robolectric.buildService(type).create();
        services.add(service);
        return service.get();
    }

    private static MessageEvent message(String text) {
        return new MessageEvent(PATH, text.getBytes());
    }

    /** The next started service that is the given one, skipping the others. */
    private Intent nextStarted(Class<?> service) {
        // Consumes queued service intents and drops the ones that do not match, so a later call
        // starts after the match.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        throw new AssertionError("Not started: " + service.getSimpleName());
    }

    /**
     * Battery extras as the receiver reads them; level 30 on scale 60 is 50 percent, which becomes
     * battery50 or level 50.
     */
    private static Intent battery(int level, int scale) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale);
    }

    /**
     * A watch paired after the phone listener exists gets every default setting, the four default
     * colours and peerConnected, and the battery service is asked for the level.
     */
    @Test
    public void aConnectingWatchGetsTheBatteryAndEverySetting() {
        create(MobileListenerService.class);
        TestWatch watch = TestWatch.pair(true);

        // Colours appear as the key plus a signed int, so black gives color1-16777216 and white
        // gives textColor-1.
        watch.await("secondHandMovementSweep", "dayOfMonthFloatsOff", "watchActiveTime5",
                "notificationsBackgroundTranslucent", "notificationsAmbientBackgroundSolid",
                "notificationSizeSmall", "notificationsVisibilityInterruptive", "ambientScreenNormal",
                "interactivityOn", "color1-16777216", "color2-13235968", "color3-16766910",
                "textColor-1", "peerConnected");
        while (!"getbattery".equals(nextStarted(BatteryPhoneService.class).getStringExtra("action"))) {
            // the application's own start of the service comes first
        }
    }

    /**
     * A ready message makes the phone send what is stored: here the non-default settings and
     * color2 with value 7, joined as color27.
     */
    @Test
    public void aReadyWatchGetsTheStoredSettings() {
        MainScreen.storeOtherSettings(preferences);
        preferences.edit().putInt("color2", 7).commit();
        TestWatch watch = TestWatch.pair(true);
        MobileListenerService phone = create(MobileListenerService.class);

        phone.onMessageReceived(message("ready"));
        watch.await("secondHandMovementTick", "dayOfMonthFloatsOn", "watchActiveTime15",
                "notificationsBackgroundSolid", "notificationsAmbientBackgroundTransparent",
                "notificationsSizeLarge", "notificationsVisibilityPersistent",
                "ambientScreenBatterySaver", "interactivityOff", "color27", "peerConnected");
    }

    @Test
    public void dailyActiveSendsTheAnalyticsEvent() {
        create(MobileListenerService.class).onMessageReceived(message("dailyActive"));

        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        // The daily-active message is logged under the Tracker tag as an event from the watch.
        assertTrue(hits.get(hits.size() - 1).msg.contains("&ea=Activity, &ec=Watch, &el=Daily Active, &ev=1"));
    }

    @Test
    public void thePhoneBatteryGoesToTheWatchOnlyWhenItChanges() {
        TestWatch watch = TestWatch.pair(true);
        // The sticky broadcast gives the service a current level of 30 of 60, that is 50 percent.
        app.sendStickyBroadcast(battery(30, 60));
        BatteryPhoneService service = create(BatteryPhoneService.class);

        service.onStartCommand(new Intent().putExtra("action", "getbattery"), 0, 1);
        watch.await("battery50");
        // setbattery 50 matches the last sent level and sends nothing; 51 differs and is sent, so
        // battery50 is counted exactly once.
        service.onStartCommand(new Intent().putExtra("action", "setbattery").putExtra("level", 50), 0, 2);
        service.onStartCommand(new Intent().putExtra("action", "setbattery").putExtra("level", 51), 0, 3);
        watch.await("battery51");
        assertEquals(1, Collections.frequency(watch.texts(), "battery50"));
    }

    @Test
    public void batteryChangesOfAPresentBatteryStartSetBattery() {
        BatteryChangedReceiver receiver = new BatteryChangedReceiver();
        // Empties the started-service queue so the assertions see only what the receiver starts.
        while (shadowOf(app).getNextStartedService() != null) {
            // forget the services the application started
        }

        // An intent with no present extra, or with present false, starts no service.
        receiver.onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED));
        receiver.onReceive(app, battery(30, 60).putExtra(BatteryManager.EXTRA_PRESENT, false));
        assertNull(shadowOf(app).getNextStartedService());
        receiver.onReceive(app, battery(30, 60));
        Intent started = nextStarted(BatteryPhoneService.class);
        assertEquals("setbattery", started.getStringExtra("action"));
        // The level is converted to percent before it is passed on: 30 of 60 becomes 50.
        assertEquals(50, started.getIntExtra("level", -1));
    }

    @Test
    public void theWatchStoresEachSettingAndRebroadcastsBatteryAndPeer() {
        // Each row is a message, the preference key it sets and the expected int; 12345 as the
        // read default makes a missing key fail.
        Object[][] settings = {
                {"secondHandMovementTick", "secondHandMovement", 1}, {"secondHandMovementSweep", "secondHandMovement", 0},
                {"dayOfMonthFloatsOn", "dayOfMonthFloats", 1}, {"dayOfMonthFloatsOff", "dayOfMonthFloats", 0},
                {"watchActiveTime10", "watchActiveTime", 10000}, {"watchActiveTime15", "watchActiveTime", 15000},
                {"watchActiveTime20", "watchActiveTime", 20000}, {"watchActiveTime5", "watchActiveTime", 5000},
                {"notificationsBackgroundSolid", "notificationsBackground", 0},
                {"notificationsBackgroundTranslucent", "notificationsBackground", 1},
                {"notificationsAmbientBackgroundTransparent", "notificationsAmbientBackground", 0},
                {"notificationsAmbientBackgroundSolid", "notificationsAmbientBackground", 1},
                {"notificationsSizeLarge", "notificationsSize", 0}, {"notificationSizeSmall", "notificationsSize", 1},
                {"notificationsVisibilityPersistent", "notificationsVisibility", 1},
                {"notificationsVisibilityInterruptive", "notificationsVisibility", 0},
                {"ambientScreenBatterySaver", "ambientScreen", 1}, {"ambientScreenNormal", "ambientScreen", 0},
                {"interactivityOff", "interactivity", 0}, {"interactivityOn", "interactivity", 1},
                {"color1-16777216", "color1", -16777216}, {"color2-13235968", "color2", -13235968},
                {"color3-16766910", "color3", -16766910}, {"textColor-1", "textColor", -1},
                {"colorIndex3", "colorIndex", 3}};
        WearListenerService watch = create(WearListenerService.class);
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter(Intent.ACTION_SEND));

        for (Object[] setting : settings) {
            watch.onMessageReceived(message((String) setting[0]));
            assertEquals((String) setting[0], setting[2], preferences.getInt((String) setting[1], 12345));
        }
        // A message on another path is ignored, so interactivity keeps the 1 set by
        // interactivityOn.
        watch.onMessageReceived(new MessageEvent("/elsewhere", "interactivityOff".getBytes()));
        assertEquals(1, preferences.getInt("interactivity", 12345));
        // Battery and peer messages are rebroadcast through the local broadcast manager as
        // ACTION_SEND intents carrying the text, in arrival order.
        watch.onMessageReceived(message("battery42"));
        watch.onMessageReceived(message("peerConnected"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("battery42", "peerConnected"), broadcasts);
    }

    @Test
    @Config(application = WearApplication.class)
    public void aWatchCrashReachesThePhonesCrashReport() {
        IllegalStateException crash = new IllegalStateException("watch face crashed");
        WearApplication wear = (WearApplication) app;
        // The application's wrapped handler is swapped for a recorder so the crash is passed on
        // without ending the test run; finally puts back the handler the application had captured
        // as the thread default.
        Thread.UncaughtExceptionHandler saved = wear.defaultExceptionHandler;
        List<Throwable> passedOn = new ArrayList<>();
        wear.defaultExceptionHandler = (thread, ex) -> passedOn.add(ex);
        try {
            // The current default handler, installed by WearApplication, starts ErrorService with
            // the crash and hands it to the wrapped handler, as the next assertions show.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
        assertEquals(List.of(crash), passedOn);
        Intent report = nextStarted(ErrorService.class);
        assertEquals(crash, report.getSerializableExtra("exception"));
        // This run happens before the phone is paired, so the phone's first received message,
        // get(0), comes from the second run.
        create(ErrorService.class).onHandleIntent(report);
        TestWatch phone = new TestWatch();
        Wearable.pair("phone", true, phone);

        create(ErrorService.class).onHandleIntent(report);
        MessageEvent sent = phone.received.get(0);
        assertEquals("/wear/wear_error", sent.getPath());
        // The report is a DataMap whose device fields must each match the Build values listed in
        // keys.
        DataMap map = DataMap.fromByteArray(sent.getData());
        String keys = "board=" + Build.BOARD + ", fingerprint=" + Build.FINGERPRINT
                + ", manufacturer=" + Build.MANUFACTURER + ", model=" + Build.MODEL
                + ", product=" + Build.PRODUCT + ", wear_exception=true";
        for (String field : new String[] {"board", "fingerprint", "manufacturer", "model", "product"}) {
            // Each field is matched with its trailing comma, so a value that is only a prefix
            // fails.
            assertTrue(keys.contains(field + "=" + map.getString(field) + ","));
        }

        // Fabric.with sets Crashlytics up before the phone listener logs the watch crash through
        // it.
        Fabric.with(app, new Crashlytics());
        MobileListenerService listener = create(MobileListenerService.class);
        // The security manager allows everything but turns System.exit into an exception carrying
        // the status, so the test survives the listener's exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            listener.onMessageReceived(sent);
            fail("The phone listener did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removing it is allowed because checkPermission accepts every permission.
            System.setSecurityManager(null);
        }
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("CrashlyticsCore");
        ShadowLog.LogItem item = logged.get(logged.size() - 1);
        assertEquals(IllegalStateException.class, item.throwable.getClass());
        assertEquals("watch face crashed", item.throwable.getMessage());
        // The logged report carries the watch's exception and a message with the device fields and
        // wear_exception=true.
        assertTrue(item.msg.contains(keys));
        nextStarted(BatteryPhoneService.class);
    }

    @Test
    public void aSettingsClickReachesTheWatchWhichStoresIt() {
        WearListenerService watch = create(WearListenerService.class);
        SharedPreferences watchPreferences = app.getSharedPreferences("watch", Context.MODE_PRIVATE);
        // The watch gets its own preferences file; sharing the phone's default file would let the
        // phone's own write satisfy the check without any message.
        watch.preferences = watchPreferences;
        Wearable.pair("watch", true, watch);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        MainScreen.tab(activity, SettingsFragment.class).rootView.findViewById(R.id.rbActiveTime15).performClick();
        // Waits on the watch's file, which only the message path can change.
        TestWatch.idleUntil(() -> watchPreferences.getInt("watchActiveTime", 0) == 15000, "the watch to store it");
    }
}
