/*
 * Starts the app through AppTestBase's startApp and checks what the splash leaves behind. A
 * premium flag written beforehand to default shared preferences must be gone afterwards, both when
 * the store owns nothing and when it reports a purchase with a wrong signature. The cast link must
 * start at GameState NONE and count as connected only after a device is announced.
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.preference.PreferenceManager;

import com.elnoto.android.partycast.activities.EnterNameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    /**
     * Rebuilds the preference key the assertions read: "P" followed by the hashCode of ANDROID_ID
     * with "Premium89" appended, so each device id gives its own key. If getString returns null,
     * string concatenation makes the text "nullPremium89", and the key is still stable.
     */
    private static String premiumKey() {
        return "P" + (Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID) + "Premium89").hashCode();
    }

    @Test
    public void startChecksPremiumWithTheStoreAndLandsOnTheNameScreen() throws Exception {
        // A premium flag left from before: the unpaid store owns nothing, so the splash removes it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean(premiumKey(), true).commit();

        // commit, unlike apply, finishes the write before returning, so the splash started here
        // already sees the stale flag.
        Activity screen = startApp();

        assertTrue(screen instanceof EnterNameActivity);
        // No device has been announced in this test, so the name screen has to show its
        // no-Chromecast view.
        assertTrue(visible(screen.findViewById(R.id.enter_name_media_no_chromecast)));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean(premiumKey(), false));
    }

    @Test
    public void purchaseWithAWrongSignatureIsNotOwned() throws Exception {
        store.addOwnedPurchase("{\"productId\":\"com.elnoto.android.partycast.premium\",\"developerPayload\":\"\"}",
                "bm90IGEgc2lnbmF0dXJl");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean(premiumKey(), true).commit();

        startApp();

        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean(premiumKey(), false));
        // Checks the app's own premium query as well as the raw preference, so both paths have to
        // agree.
        assertFalse(AppPreferences.getInstance().isPremium(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void startRegistersTheReceiverLinkWithStatesAtNone() throws Exception {
        startApp();
        // Connection comes only from announceDevice(true), which proves that starting the app
        // alone does not connect.
        assertEquals(com.elnoto.android.partycast.enums.GameState.NONE,
                PartyCastManager.getInstance(RuntimeEnvironment.getApplication()).getGameState());
        cast().announceDevice(true);
        assertTrue(PartyCastManager.getInstance(RuntimeEnvironment.getApplication()).isConnected());
    }
}
