/*
 * Turns battery-change broadcasts into a whole percentage and passes it to BatteryPhoneService as
 * a "setbattery" command; that service forwards it only when the value has changed. A broadcast
 * with no extras, or one reporting no battery present, starts nothing.
 */
package com.daltarel.watches.plockaupp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent i) {
        int percent = 0;
        int level = -1;
        int scale = -1;

        if (i.getExtras() != null) {
            boolean isPresent = i.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            if (isPresent) {
                level = i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                // Integer division truncates, so level 57 of scale 200 gives 5700 / 200 = 28. A
                // missing level (-1) or a scale of zero or less gives 0 and avoids dividing by
                // zero.
                percent = level >= 0 && scale > 0 ? (level * 100 / scale) : 0;

                Intent batteryService = new Intent(context, BatteryPhoneService.class);
                batteryService.putExtra("action", "setbattery");
                batteryService.putExtra("level", percent);
                context.startService(batteryService);
            }
        }
    }
}
