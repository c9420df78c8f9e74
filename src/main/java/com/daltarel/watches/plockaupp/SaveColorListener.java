/*
 * Saves the picker's current color into the slot chosen by colorIndex, redraws the fragment and
 * sends the new value to the wearable.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class SaveColorListener implements View.OnClickListener{
    final ColorsFragment fragment;

    SaveColorListener(ColorsFragment cf){
        fragment = cf;
    }

    @Override
    public void onClick(View v) {
        fragment.pickedColor = fragment.colorPicker.getColor();

        // For slots 1 to 3 the index is also stored and sent as colorIndexN. Slot 4, the text
        // color, stores and sends only the color, so the stored index stays at the last chosen of
        // slots 1 to 3.
        if (fragment.colorIndex == 1) {
            fragment.prefs.edit().putInt("color1", fragment.pickedColor).apply();
            fragment.prefs.edit().putInt("colorIndex", 1).apply();
            // apply updates the in-memory preferences at once, so applyColors reads the new color
            // straight away.
            fragment.applyColors();
            // The message is the key plus the color as a signed int; for example, opaque black
            // gives color1-16777216.
            fragment.mobileConnect.sendData("color1" + fragment.pickedColor);
            fragment.mobileConnect.sendData("colorIndex1");
        }
        else if (fragment.colorIndex == 2){
            fragment.prefs.edit().putInt("color2", fragment.pickedColor).apply();
            fragment.prefs.edit().putInt("colorIndex", 2).apply();
            fragment.applyColors();
            fragment.mobileConnect.sendData("color2" + fragment.pickedColor);
            fragment.mobileConnect.sendData("colorIndex2");
        }
        else if (fragment.colorIndex == 3){
            fragment.prefs.edit().putInt("color3", fragment.pickedColor).apply();
            fragment.prefs.edit().putInt("colorIndex", 3).apply();
            fragment.applyColors();
            fragment.mobileConnect.sendData("color3" + fragment.pickedColor);
            fragment.mobileConnect.sendData("colorIndex3");
        }
        else if (fragment.colorIndex == 4){
            fragment.prefs.edit().putInt("textColor", fragment.pickedColor).apply();
            fragment.applyColors();
            fragment.mobileConnect.sendData("textColor" + fragment.pickedColor);
        }
    }
}
