/*
 * Builds and shows the alert saying no Wear device was found, using MainActivity's current
 * instance. Because setCancelable(false) is set, Back and outside taps do not close it, so OK is
 * the only way out; its listener resets NoWearDialog.dialogShowing.
 */
package com.daltarel.watches.plockaupp;

import android.app.AlertDialog;

final class NoWearDialogRunnable
        implements Runnable {
    @Override
    public void run() {
        new AlertDialog.Builder(MainActivity.getInstance()).setCancelable(false)
                .setTitle("No Android Wear devices found")
                .setMessage("Ensure Bluetooth is turned on and your wearable is connected to the phone in the Android Wear application." +
                        "\n\nThis app only supports Android Wear devices. Samsung Tizen, Pebble, and Fitbit watches are not supported.")
                .setPositiveButton("OK", new DialogOkListener(this))
                .show();
    }
}
