/*
 * Starts an email draft to one fixed address when its view is clicked, launched through the
 * settings fragment.
 */
package com.daltarel.watches.plockaupp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Writes an email to the developer.
 */
class EmailListener implements View.OnClickListener {
    final SettingsFragment fragment;

    EmailListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // SENDTO with a mailto URI offers only apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:developer@studio.example"));
        fragment.startActivity(intent);
    }
}
