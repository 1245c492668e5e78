/*
 * Builds and shows two alert dialogs on a caller's context; each does nothing when that context is
 * null. The premium dialog logs a show event, closes on Cancel and hands its positive button to
 * PremiumClickListener. The no-services dialog's only button goes to FinishClickListener, which
 * ends the activity.
 */
package com.elnoto.android.partycast.support;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;

public class AppDialogs {

	public static void showPremiumDialog(final Context context, final Tracker tracker) {
		if (context != null) {
			// The tracker is used without a null check, so it must be non-null whenever context
			// is.
			tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("PremiumDialog")).setAction(PartyCastApp.identity("Show")).build());
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getString(R.string.dialog_no_premium_title));
			builder.setMessage(context.getString(R.string.dialog_no_premium_message));
			builder.setNegativeButton(android.R.string.cancel, null);
			builder.setPositiveButton(context.getString(R.string.dialog_no_premium_positive_button), new PremiumClickListener(context, tracker));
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
