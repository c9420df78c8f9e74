/*
 * Pressing OK on the no-Wear dialog clears NoWearDialog.dialogShowing, so a later showNoWearDialog
 * call can show the dialog again.
 */
package com.daltarel.watches.plockaupp;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final NoWearDialogRunnable parent;
    DialogOkListener(final NoWearDialogRunnable parent) {
        this.parent= parent;
    }
    @Override
    public void onClick(final DialogInterface dialog, int which) {
        NoWearDialog.dialogShowing = false;
    }
}
