/*
 * Selects the third color slot: it stores index 3, redraws the outlined button and picker,
 * invalidates the root view held from construction, and tells the wearable with colorIndex3.
 */
package com.daltarel.watches.plockaupp;

import android.content.SharedPreferences;
import android.view.View;

class SelectColor3Listener implements View.OnClickListener{
    final ColorsFragment fragment;
    final View view;

    SelectColor3Listener(ColorsFragment cf, View v){
        fragment = cf;
        view = v;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putInt("colorIndex", 3).apply();
        fragment.colorIndex = 3;
        fragment.applyColors();
        view.invalidate();

        fragment.mobileConnect.sendData("colorIndex3");
    }
}
