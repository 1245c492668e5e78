/*
 * Handles the premium dialog's positive button: it logs a click event with the tracker captured
 * when the dialog was built, then starts the in-app billing screen from the stored context.
 */
package com.elnoto.android.partycast.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.activities.InAppBillingActivity;

final class PremiumClickListener implements DialogInterface.OnClickListener {

	final Context context;
	final Tracker tracker;

	PremiumClickListener(Context context, Tracker tracker) {
		this.context = context;
		this.tracker = tracker;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// With a null context, neither the event nor the screen start happens.
		if (context != null) {
			tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("PremiumDialog")).setAction(PartyCastApp.identity("Yes clicked")).build());
			context.startActivity(new Intent(context, InAppBillingActivity.class));
		}
	}
}
