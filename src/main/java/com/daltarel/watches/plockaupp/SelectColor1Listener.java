/*
 * Selects the first color slot: it stores index 1, redraws the outlined button and picker,
 * invalidates the root view held from construction, and tells the wearable with colorIndex1.
 */
package com.daltarel.watches.plockaupp;

import android.content.SharedPreferences;
import android.view.View;

class SelectColor1Listener implements View.OnClickListener{
    final ColorsFragment fragment;
    final View view;

    SelectColor1Listener(ColorsFragment cf, View v){
        fragment = cf;
        view = v;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putInt("colorIndex", 1).apply();
        fragment.colorIndex = 1;
        fragment.applyColors();
        view.invalidate();

        fragment.mobileConnect.sendData("colorIndex1");
    }
}
