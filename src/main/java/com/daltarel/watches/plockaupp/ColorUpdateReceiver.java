/*
 * Refreshes the colors screen when a local broadcast carries the message updateColorsFragment, by
 * reloading the selected slot from shared preferences and redrawing the buttons.
 */
package com.daltarel.watches.plockaupp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class ColorUpdateReceiver extends BroadcastReceiver {
    final ColorsFragment fragment;

    ColorUpdateReceiver(ColorsFragment cf){
        fragment = cf;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String message = bundle.getString("message");

        if (message != null && !message.isEmpty()) {
            if (message.equals("updateColorsFragment")) {
                // Falls back to slot 1 when no index is stored, the same default ColorsFragment
                // uses.
                fragment.colorIndex = fragment.prefs.getInt("colorIndex", 1);

                fragment.applyColors();
            }
        }
    }
}
