/*
 * Listens for broadcasts for SettingsFragment. It calls the fragment's refreshView only when the
 * intent's "message" extra equals "updateLocation"; a null, empty or other message does nothing.
 */
package com.daltarel.watches.plockaupp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class UpdateLocationReceiver extends BroadcastReceiver {
    final SettingsFragment fragment;

    UpdateLocationReceiver(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SettingsFragment", "Broadcast received");
        // getExtras() is used directly, so an intent delivered here must carry extras.
        String message = intent.getExtras().getString("message");
        if (message != null && !message.isEmpty()){
            if (message.equals("updateLocation")){
                fragment.refreshView();
            }
        }
    }
}
