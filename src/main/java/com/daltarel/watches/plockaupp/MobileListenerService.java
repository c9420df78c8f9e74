/*
 * Receives Wearable API messages on the phone and replays the stored settings through
 * MobileConnect. A peer connection or a "ready" message triggers sendSettingsToWatch, which first
 * asks BatteryPhoneService for a battery reading, then sends one message per setting, the four
 * colors and finally "peerConnected". A "colorIndex" message is saved and announced by local
 * broadcast. Crash reports arriving on the wear error path are deserialized and logged to
 * Crashlytics. The preferences read here use the same keys and int codes the settings click
 * listeners write.
 */
package com.daltarel.watches.plockaupp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class MobileListenerService extends com.google.android.gms.wearable.WearableListenerService {
    private static String TAG = "MobileListenerService";
    /**
     * Static and assigned on each onCreate, so other code can reach the application context
     * without a service reference.
     */
    static Context appContext;
    SharedPreferences preferences;
    MobileConnect sender;

    public void onCreate(){
        Log.d(TAG, "Created");
        super.onCreate();
        appContext = getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sender = MobileConnect.INSTANCE;
    }

    public void onPeerConnected(com.google.android.gms.wearable.Node peer){
        Log.d(TAG, "Peer Connected");
        super.onPeerConnected(peer);

        sendSettingsToWatch();
    }

    public void onMessageReceived(com.google.android.gms.wearable.MessageEvent messageEvent) {
        // Only this path and "/wear/wear_error" are handled; a message on any other path is
        // dropped without action.
        if (messageEvent.getPath().equals("/com.daltarel.watches.plockaupp")) {

            // The bytes are decoded with the platform default charset.
            String message = new String(messageEvent.getData());
            Log.d(TAG, "Message received on phone: " + message);

            if (message.equals("ready")){
                sendSettingsToWatch();
            } else if (message.startsWith("colorIndex")){
                // 10 is the length of the "colorIndex" prefix, so "colorIndex3" stores 3. A
                // remainder that is not a number makes parseInt throw NumberFormatException.
                int index = Integer.parseInt(message.substring(10, message.length()));
                preferences.edit().putInt("colorIndex", index).apply();

                // ask the ColorsFragment to refresh
                Intent colorsFragmentUpdate = new Intent();
                colorsFragmentUpdate.setAction(Intent.ACTION_SEND);
                colorsFragmentUpdate.putExtra("message", "updateColorsFragment");
                // LocalBroadcastManager delivers only inside this app's process, and the "message"
                // extra tells receivers which update this is.
                android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(colorsFragmentUpdate);
            } else if (message.equals("dailyActive")){
                // Each such message counts as one Watch/Activity "Daily Active" event with value
                // 1.
                Analytics.INSTANCE.sendEvent("Watch", "Activity", "Daily Active", 1);
            } else {
                // Any other message on this path is passed to the base class handler.
                super.onMessageReceived(messageEvent);
            }
        } else if (messageEvent.getPath().equals("/wear/wear_error")){
            Log.d(TAG, "Crash message received from watch");

            // The payload is a DataMap holding the serialized exception under "exception", plus
            // device build strings.
            com.google.android.gms.wearable.DataMap map = com.google.android.gms.wearable.DataMap.fromByteArray(messageEvent.getData());

            ByteArrayInputStream stream = new ByteArrayInputStream(map.getByteArray("exception"));

            try {
                ObjectInputStream objectStream = new ObjectInputStream(stream);
                // If deserialization throws IOException or ClassNotFoundException, all reporting
                // below is skipped and only the stack trace is printed.
                Throwable throwable = (Throwable) objectStream.readObject();
                Log.d("ErrorListener", Log.getStackTraceString(throwable));

                // These keys are attached to the crash report so watch crashes can be told apart
                // from phone crashes and grouped by device.
                Crashlytics.setBool("wear_exception", true);
                Crashlytics.setString("board", map.getString("board"));
                Crashlytics.setString("fingerprint", map.getString("fingerprint"));
                Crashlytics.setString("model", map.getString("model"));
                Crashlytics.setString("manufacturer", map.getString("manufacturer"));
                Crashlytics.setString("product", map.getString("product"));

                Crashlytics.getInstance().core.logException(throwable);

                // BatteryPhoneService is started just before System.exit(0) ends the process.
                // After that exit, nothing later in this handler runs.
                Intent batteryService = new Intent(getApplicationContext(), BatteryPhoneService.class);
                getApplicationContext().startService(batteryService);

                System.exit(0);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each setting is read with a default, so an unset key still yields one message; for example,
     * with no "watchActiveTime" stored, 5000 is used and "watchActiveTime5" is sent. A stored
     * value outside the handled codes sends nothing for that setting.
     */
    private void sendSettingsToWatch(){
        // The battery is requested first, through the "getbattery" action, which always sends the
        // current percent regardless of what was sent before.
        Intent getBattery = new Intent(getApplicationContext(), BatteryPhoneService.class);
        getBattery.putExtra("action", "getbattery");
        getApplicationContext().startService(getBattery);

        // settings fragment
        if (preferences.getInt("secondHandMovement", 0) == 0){ // sweep
            sender.sendMessage("secondHandMovementSweep");
        } else if (preferences.getInt("secondHandMovement", 0) == 1) { // tick
            sender.sendMessage("secondHandMovementTick");
        }

        if (preferences.getInt("dayOfMonthFloats", 0) == 1){ // on
            sender.sendMessage("dayOfMonthFloatsOn");
        } else if (preferences.getInt("dayOfMonthFloats", 0) == 0) { // off
            sender.sendMessage("dayOfMonthFloatsOff");
        }

        if (preferences.getInt("watchActiveTime", 5000) == 5000){ // 5 seconds
            sender.sendMessage("watchActiveTime5");
        } else if (preferences.getInt("watchActiveTime", 5000) == 10000){ // 10 seconds
            sender.sendMessage("watchActiveTime10");
        } else if (preferences.getInt("watchActiveTime", 5000) == 15000){ // 15 seconds
            sender.sendMessage("watchActiveTime15");
        } else if (preferences.getInt("watchActiveTime", 5000) == 20000){ // 20 seconds
            sender.sendMessage("watchActiveTime20");
        }

        // Defaults differ per key. With nothing stored, this sends translucent background, solid
        // ambient background, small size, interruptive visibility, normal ambient screen and
        // interactivity on.
        if (preferences.getInt("notificationsBackground", 1) == 1) { // translucent
            sender.sendMessage("notificationsBackgroundTranslucent");
        } else if (preferences.getInt("notificationsBackground", 1) == 0) { // solid
            sender.sendMessage("notificationsBackgroundSolid");
        }

        if (preferences.getInt("notificationsAmbientBackground", 1) == 0) { // transparent
            sender.sendMessage("notificationsAmbientBackgroundTransparent");
        } else if (preferences.getInt("notificationsAmbientBackground", 1) == 1) { // solid
            sender.sendMessage("notificationsAmbientBackgroundSolid");
        }

        if (preferences.getInt("notificationsSize", 1) == 1) {   // small
            sender.sendMessage("notificationSizeSmall");
        } else if (preferences.getInt("notificationsSize", 1) == 0) {  // large
            sender.sendMessage("notificationsSizeLarge");
        }

        if (preferences.getInt("notificationsVisibility", 0) == 0) { // interruptive
            sender.sendMessage("notificationsVisibilityInterruptive");
        } else if (preferences.getInt("notificationsVisibility", 0) == 1) { // persistent
            sender.sendMessage("notificationsVisibilityPersistent");
        }

        if (preferences.getInt("ambientScreen", 0) == 0){ // normal
            sender.sendMessage("ambientScreenNormal");
        } else if (preferences.getInt("ambientScreen", 0) == 1) { // battery saver
            sender.sendMessage("ambientScreenBatterySaver");
        }

        if (preferences.getInt("interactivity", 1) == 0){ // off
            sender.sendMessage("interactivityOff");
        } else if (preferences.getInt("interactivity", 1) == 1) { // on
            sender.sendMessage("interactivityOn");
        }

        // Each color is sent as its prefix followed by the stored int in decimal. The defaults
        // come from six-digit hex strings, which parseColor turns into opaque ARGB ints, so the
        // number is negative and begins with a minus sign.
        sender.sendMessage("color1" + preferences.getInt("color1", Color.parseColor("#000000")));
        sender.sendMessage("color2" + preferences.getInt("color2", Color.parseColor("#360900")));
        sender.sendMessage("color3" + preferences.getInt("color3", Color.parseColor("#002842")));
        sender.sendMessage("textColor" + preferences.getInt("textColor", Color.parseColor("#FFFFFF")));
        sender.sendMessage("peerConnected");
    }
}
