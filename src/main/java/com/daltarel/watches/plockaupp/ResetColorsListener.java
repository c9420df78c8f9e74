/*
 * Restores the four default colors, the same ones applyColors falls back to, saves them, selects
 * slot 1 and sends each value to the wearable.
 */
package com.daltarel.watches.plockaupp;

import android.graphics.Color;
import android.view.View;

class ResetColorsListener implements View.OnClickListener{
    final ColorsFragment fragment;

    ResetColorsListener(ColorsFragment cf){
        fragment=  cf;
    }

    @Override
    public void onClick(View v) {
        fragment.color1 = Color.parseColor("#000000");
        fragment.color2 = Color.parseColor("#360900");
        fragment.color3 = Color.parseColor("#002842");
        fragment.textColor = Color.parseColor("#FFFFFF");

        // Each key uses its own editor and apply call, so the writes are queued separately rather
        // than in one batch.
        fragment.prefs.edit().putInt("color1", fragment.color1).apply();
        fragment.prefs.edit().putInt("color2", fragment.color2).apply();
        fragment.prefs.edit().putInt("color3", fragment.color3).apply();
        fragment.prefs.edit().putInt("textColor", fragment.textColor).apply();

        fragment.colorIndex = 1;
        fragment.applyColors();

        // Each message is the key name followed by the color as a signed int; for example, white
        // becomes textColor-1.
        fragment.mobileConnect.sendData("color1" + fragment.color1);
        fragment.mobileConnect.sendData("color2" + fragment.color2);
        fragment.mobileConnect.sendData("color3" + fragment.color3);
        fragment.mobileConnect.sendData("textColor" + fragment.textColor);
        fragment.mobileConnect.sendData("colorIndex1");
    }
}
