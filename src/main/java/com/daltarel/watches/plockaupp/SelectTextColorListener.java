/*
 * Selects the text color slot in memory only: it sets index 4 and redraws, but neither stores the
 * index nor tells the wearable.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class SelectTextColorListener implements View.OnClickListener{
    final ColorsFragment fragment;
    final View view;

    SelectTextColorListener(ColorsFragment cf, View v){
        fragment = cf;
        view = v;
    }

    @Override
    public void onClick(View v) {
        fragment.colorIndex = 4;
        fragment.applyColors();
        view.invalidate();
    }
}
