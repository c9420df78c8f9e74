/*
 * Keeps a battery message of the form "battery" plus the phone's percent flowing out through
 * MobileConnect. onCreate registers a BatteryChangedReceiver, and that receiver restarts this
 * service with action "setbattery" and a level. sendSettingsToWatch in MobileListenerService sends
 * action "getbattery" to force a fresh reading. Both paths build currentBattery the same way, but
 * only the setbattery path checks lastSentBattery to skip unchanged values.
 */
package com.daltarel.watches.plockaupp;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.util.Log;

public class BatteryPhoneService extends Service {
    private BroadcastReceiver batteryReceiver;
    /**
     * Static and assigned on each onCreate, so other code can reach the application context
     * without a service reference.
     */
    public static Context appContext;
    private static MobileConnect sender;
    /**
     * Holds the last message sent, for example "battery57". Repeated broadcasts with the same
     * level compare equal to it and send nothing.
     */
    private String lastSentBattery = "";
    private String currentBattery = "";

    public BatteryPhoneService() {
    }

    public void onCreate(){
        Log.d("BatteryPhoneService", "Created");
        super.onCreate();

        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryChangedReceiver();
        registerReceiver(batteryReceiver, batteryFilter);

        appContext = getApplicationContext();

        sender = MobileConnect.INSTANCE;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent i, int flags, int startid){
        Log.d("BatteryPhoneService", "Started");
        if (i != null){
            String action = i.getStringExtra("action");
            if (action != null) {
                if (action.equals("getbattery")) { // get the battery from the phone
                    Log.d("BatteryPhoneService", "Getting battery from phone");
                    // Sent without comparing against lastSentBattery, so every getbattery request
                    // produces a message even when the level is unchanged.
                    currentBattery = "battery" + readBatteryPercent();
                    sender.sendMessage(currentBattery);
                    lastSentBattery = currentBattery;
                } else if (action.equals("setbattery")){ // set the battery from the mBatInfoReceiver and send it for the watch
                    Log.d("BatteryPhoneService", "Setting battery from mBatInfoReceiver");
                    int batteryLevel = i.getIntExtra("level", -1);

                    // -1 is the default when the intent has no "level" extra, so such a command
                    // sends nothing.
                    if (batteryLevel != -1){
                        currentBattery = "battery" + batteryLevel;

                        if (!currentBattery.equals(lastSentBattery)){
                            sender.sendMessage(currentBattery);
                            lastSentBattery = currentBattery;
                        }
                    }
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. It is then
        // restarted with a null intent, which the null check above skips.
        return START_STICKY;
    }

    public void onDestroy(){
        Log.d("BatteryPhoneService", "Destroyed");
        super.onDestroy();

        // unregisterReceiver throws IllegalArgumentException if the receiver is no longer
        // registered; that case is ignored so shutdown continues.
        if (batteryReceiver != null) {
            try {
                unregisterReceiver(batteryReceiver);
            } catch ( IllegalArgumentException ex ) {
                // ignore
            }
        }
    }

    /**
     * Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its last
     * intent without subscribing. For example, level 45 of scale 100 gives 45, while a level of 0
     * or a non-positive scale gives 0.
     */
    private int readBatteryPercent() {
        Intent batIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int batteryLevel = batIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int batteryScale = batIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        return batteryLevel > 0 && batteryScale > 0 ? batteryLevel * 100 / batteryScale : 0;
    }
}
