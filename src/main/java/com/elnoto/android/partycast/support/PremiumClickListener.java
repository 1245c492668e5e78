package com.elnoto.android.partycast.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.activities.InAppBillingActivity;

final class PremiumClickListener implements DialogInterface.OnClickListener {

	final Context context;
	final w tracker;

	PremiumClickListener(Context context, w tracker) {
		this.context = context;
		this.tracker = tracker;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (context != null) {
			tracker.a(new q().a(PartyCastApp.identity("PremiumDialog")).b(PartyCastApp.identity("Yes clicked")).a());
			context.startActivity(new Intent(context, InAppBillingActivity.class));
		}
	}
}
