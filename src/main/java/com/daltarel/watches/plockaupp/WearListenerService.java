/*
 * Turns settings messages from the paired device into stored watch-face preferences. Only messages
 * on path "/com.daltarel.watches.plockaupp" are handled here: the payload is read as text, and an
 * exact-match command writes a fixed integer to default SharedPreferences. A command that starts
 * with a colour prefix instead stores the integer parsed from the rest of the text. Messages
 * starting with "battery" and the "peerConnected" message are relayed as in-process broadcasts,
 * and any other text is ignored.
 */
package com.daltarel.watches.plockaupp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

public class WearListenerService extends WearableListenerService
{
    private String logTag = "WearListenerService";
    /**
     * Assigned in onCreate, which the framework calls before any message callback, so
     * onMessageReceived can use it without a null check.
     */
    SharedPreferences preferences;
    /**
     * Holds only the latest payload text; each message overwrites it.
     */
    String lastMessage;

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d(logTag, "Created");
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        // Messages on any other path go to the superclass unchanged.
        if (!messageEvent.getPath().equals("/com.daltarel.watches.plockaupp")) {
            super.onMessageReceived(messageEvent);
            return;
        }

        // Decodes the payload bytes with the platform default charset.
        lastMessage = new String(messageEvent.getData());
        Log.v(logTag, "Message received on watch: " + lastMessage);

        // An empty payload matches no command and is dropped here.
        if(lastMessage == null || lastMessage.isEmpty()) return;

        if(lastMessage.equals("secondHandMovementSweep"))
        {
            // secondHandMovement uses 0 for the sweep motion and 1 for the tick motion.
            preferences.edit().putInt("secondHandMovement", 0).apply();
            return;
        }
        if(lastMessage.equals("dayOfMonthFloatsOn"))
        {
            preferences.edit().putInt("dayOfMonthFloats", 1).apply();
            return;
        }
        if(lastMessage.equals("dayOfMonthFloatsOff"))
        {
            preferences.edit().putInt("dayOfMonthFloats", 0).apply();
            return;
        }
        if(lastMessage.equals("secondHandMovementTick"))
        {
            preferences.edit().putInt("secondHandMovement", 1).apply();
            return;
        }
        if(lastMessage.equals("watchActiveTime5"))
        {
            // watchActiveTime is stored in milliseconds, so "watchActiveTime5" becomes 5 * 1000 =
            // 5000.
            preferences.edit().putInt("watchActiveTime", 5 * 1000).apply();
            return;
        }
        if(lastMessage.equals("watchActiveTime10"))
        {
            preferences.edit().putInt("watchActiveTime", 10 * 1000).apply();
            return;
        }
        if(lastMessage.equals("watchActiveTime15"))
        {
            preferences.edit().putInt("watchActiveTime", 15 * 1000).apply();
            return;
        }
        if(lastMessage.equals("watchActiveTime20"))
        {
            preferences.edit().putInt("watchActiveTime", 20 * 1000).apply();
            return;
        }
        if(lastMessage.equals("notificationsBackgroundTranslucent"))
        {
            preferences.edit().putInt("notificationsBackground", 1).apply();
            return;
        }
        if(lastMessage.equals("notificationsBackgroundSolid"))
        {
            preferences.edit().putInt("notificationsBackground", 0).apply();
            return;
        }
        if(lastMessage.equals("notificationsAmbientBackgroundTransparent"))
        {
            preferences.edit().putInt("notificationsAmbientBackground", 0).apply();
            return;
        }
        if(lastMessage.equals("notificationsAmbientBackgroundSolid"))
        {
            preferences.edit().putInt("notificationsAmbientBackground", 1).apply();
            return;
        }
        // Small stores 1 and large stores 0 under notificationsSize; the two command strings are
        // matched exactly as written.
        if(lastMessage.equals("notificationSizeSmall"))
        {
            preferences.edit().putInt("notificationsSize", 1).apply();
            return;
        }
        if(lastMessage.equals("notificationsSizeLarge"))
        {
            preferences.edit().putInt("notificationsSize", 0).apply();
            return;
        }
        if(lastMessage.equals("notificationsVisibilityInterruptive"))
        {
            preferences.edit().putInt("notificationsVisibility", 0).apply();
            return;
        }
        if(lastMessage.equals("notificationsVisibilityPersistent"))
        {
            preferences.edit().putInt("notificationsVisibility", 1).apply();
            return;
        }
        if(lastMessage.equals("ambientScreenNormal"))
        {
            preferences.edit().putInt("ambientScreen", 0).apply();
            return;
        }
        if(lastMessage.equals("ambientScreenBatterySaver"))
        {
            preferences.edit().putInt("ambientScreen", 1).apply();
            return;
        }
        if(lastMessage.equals("interactivityOn"))
        {
            preferences.edit().putInt("interactivity", 1).apply();
            return;
        }
        if(lastMessage.equals("interactivityOff"))
        {
            preferences.edit().putInt("interactivity", 0).apply();
            return;
        }
        // The exact-match commands above are checked first, so they cannot be caught by a prefix
        // here. substring(6) drops the six characters of "color1", so "color1-16777216" stores
        // -16777216. An empty or non-numeric suffix makes parseInt throw NumberFormatException,
        // and nothing here catches it.
        if(lastMessage.startsWith("color1"))
        {
            int colorValue = Integer.parseInt(lastMessage.substring(6, lastMessage.length()));
            preferences.edit().putInt("color1", colorValue).apply();
            return;
        }
        if(lastMessage.startsWith("color2"))
        {
            int colorValue = Integer.parseInt(lastMessage.substring(6, lastMessage.length()));
            preferences.edit().putInt("color2", colorValue).apply();
            return;
        }
        if(lastMessage.startsWith("color3"))
        {
            int colorValue = Integer.parseInt(lastMessage.substring(6, lastMessage.length()));
            preferences.edit().putInt("color3", colorValue).apply();
            return;
        }
        if(lastMessage.startsWith("textColor"))
        {
            // "textColor" is nine characters long, so the number starts at index 9.
            int colorValue = Integer.parseInt(lastMessage.substring(9, lastMessage.length()));
            preferences.edit().putInt("textColor", colorValue).apply();
            return;
        }
        if(lastMessage.startsWith("colorIndex"))
        {
            // "colorIndex" is ten characters long; it does not start with "color1", "color2" or
            // "color3", so it reaches this branch.
            int colorValue = Integer.parseInt(lastMessage.substring(10, lastMessage.length()));
            preferences.edit().putInt("colorIndex", colorValue).apply();
            return;
        }
        // The whole text, prefix included, is forwarded, so receivers must strip "battery"
        // themselves.
        if(lastMessage.startsWith("battery"))
        {
            //Forward this as a local broadcast.
            broadcastMessage(lastMessage);
            return;
        }
        if(lastMessage.equals("peerConnected"))
        {
            //Forward this as a local broadcast.
            broadcastMessage(lastMessage);
            return;
        }
    }

    /**
     * Wraps the text in an ACTION_SEND intent under the "message" extra and sends it through
     * LocalBroadcastManager, so only receivers registered in this process get it.
     */
    private void broadcastMessage(String message)
    {
        Intent localIntent = new Intent();
        localIntent.setAction(Intent.ACTION_SEND);
        localIntent.putExtra("message", message);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

}
