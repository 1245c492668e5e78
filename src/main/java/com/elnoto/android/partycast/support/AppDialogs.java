package com.elnoto.android.partycast.support;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;

public class AppDialogs {

	public static void showPremiumDialog(final Context context, final w t) {
		if (context != null) {
			t.a(new q().a(PartyCastApp.identity("PremiumDialog")).b(PartyCastApp.identity("Show")).a());
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getString(R.string.dialog_no_premium_title));
			builder.setMessage(context.getString(R.string.dialog_no_premium_message));
			builder.setNegativeButton(android.R.string.cancel, null);
			builder.setPositiveButton(context.getString(R.string.dialog_no_premium_positive_button), new PremiumClickListener(context, t));
			builder.create().show();
		}
	}

	public static void showNoServicesDialog(Context context) {
		if (context != null) {
			AlertDialog.Builder errorDialog = new AlertDialog.Builder(context);
			errorDialog.setMessage(R.string.in_app_no_services_message);
			errorDialog.setNeutralButton("OK", new FinishClickListener(context));
			errorDialog.create().show();
		}
	}
}
