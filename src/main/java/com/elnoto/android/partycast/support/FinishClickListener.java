/*
 * Handles a dialog button by closing the screen whose context it holds. The context is cast to
 * Activity and finished, so any other kind of context fails the cast.
 */
package com.elnoto.android.partycast.support;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {

	final Context context;

	FinishClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		((Activity) context).finish();
	}
}
