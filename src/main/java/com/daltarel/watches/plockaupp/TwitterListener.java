/*
 * Opens a fixed Twitter page on click, started through the settings fragment.
 */
package com.daltarel.watches.plockaupp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the developer's Twitter page.
 */
class TwitterListener implements View.OnClickListener {
    final SettingsFragment fragment;

    TwitterListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_VIEW lets the system pick any app that handles this https link; if none does,
        // startActivity throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/DEVELOPER_ID"));
        fragment.startActivity(intent);
    }
}
