/*
 * Moves from the welcome screen to MainActivity. It uses NEW_TASK with CLEAR_TASK so the welcome
 * activity is cleared from the task and Back cannot return to it.
 */
package com.daltarel.watches.plockaupp;

import android.content.Intent;
import android.view.View;

class WelcomeOkClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeOkClickListener(WelcomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
