/*
 * Handles the update dialog's button by opening the store's details page for this package, using
 * the application context that PartyCastManager holds rather than the dialog's activity.
 */
package com.elnoto.android.partycast;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the update dialog: opens this app's store page, so the user can install the
 * version the receiver asks for.
 */
class UpdateDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + PartyCastManager.appContext.getPackageName()));
        // Starting an activity from a non-activity context needs a new task, and without this flag
        // the call throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PartyCastManager.appContext.startActivity(intent);
    }
}
