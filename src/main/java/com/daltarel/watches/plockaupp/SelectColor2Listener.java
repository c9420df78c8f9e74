/*
 * Selects the second color slot: it stores index 2, redraws the outlined button and picker,
 * invalidates the root view held from construction, and tells the wearable with colorIndex2.
 */
package com.daltarel.watches.plockaupp;

import android.content.SharedPreferences;
import android.view.View;

class SelectColor2Listener implements View.OnClickListener{
    final ColorsFragment fragment;
    final View view;

    SelectColor2Listener(ColorsFragment cf, View v){
        fragment = cf;
        view = v;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putInt("colorIndex", 2).apply();
        fragment.colorIndex = 2;
        fragment.applyColors();
        view.invalidate();

        fragment.mobileConnect.sendData("colorIndex2");
    }
}
