/*
 * Shows the no-Wear alert at most once at a time, and only while MainActivity is visible and not
 * finishing. The alert is posted to that activity's UI thread. dialogShowing is set here and
 * cleared by DialogOkListener.
 */
package com.daltarel.watches.plockaupp;

public class NoWearDialog {
    static boolean dialogShowing = false;
    static boolean pending = false;
    static boolean enabled = false;

    public static void showNoWearDialog(){
        if (!dialogShowing && MainActivity.isVisible() && !MainActivity.getInstance().isFinishing()){
            dialogShowing = true;
            MainActivity.getInstance().runOnUiThread(new NoWearDialogRunnable());
        }
    }
}
