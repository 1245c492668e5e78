/*
 * Opens InAppBillingActivity with a billing service that answers unpaid. The test waits for the
 * owned-items check to reveal the buy button, then clicks it. It expects an error dialog, premium
 * still unset and the screen still open.
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.elnoto.android.partycast.activities.InAppBillingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PremiumTest extends AppTestBase {

    @Test
    public void buyingFromTheUnpaidStoreEndsWithoutPremiumAndShowsTheError() throws Exception {
        startApp();
        InAppBillingActivity screen = Robolectric.buildActivity(InAppBillingActivity.class).setup().get();
        View buy = screen.findViewById(R.id.in_app_activity_load_button);
        // Setup, then the owned-items query on its own thread; nothing owned shows the buy button.
        for (int i = 0; i < 500 && !visible(buy); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(visible(buy));

        // A failed purchase shows a dialog whose message starts with "Error: Error purchasing". It
        // leaves premium false and does not finish the activity.
        buy.performClick();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertTrue(org.robolectric.Shadows.shadowOf(error).getMessage().toString().startsWith("Error: Error purchasing"));
        assertFalse(AppPreferences.getInstance().isPremium(screen));
        assertFalse(screen.isFinishing());
    }
}
