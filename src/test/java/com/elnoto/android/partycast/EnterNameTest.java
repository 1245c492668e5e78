/*
 * Covers the first screen. It checks that the saved name is restored into the input and that the
 * continue button appears only once a device is discovered. It checks that connecting saves the
 * typed name and moves to game selection. It also covers the dismissible no-device card and the
 * analytics hit from the rate prompt. State the screen reads on launch is written before startApp
 * is called.
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.elnoto.android.partycast.activities.SelectGameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

public class EnterNameTest extends AppTestBase {

    @Test
    public void connectingSavesTheTypedNameAndOpensGameSelection() throws Exception {
        // Saved before startApp, so the name screen finds it when it loads.
        AppPreferences.getInstance().setName("Saved");
        Activity enterName = startApp();
        assertEquals("Saved", ((EditText) enterName.findViewById(R.id.enter_name_input)).getText().toString());
        // The continue button stays hidden until a device is announced.
        assertFalse(visible(enterName.findViewById(R.id.enter_name_button_container)));

        // A device appears: continue shows and the no-device hint goes.
        cast().announceDevice(true);
        assertTrue(visible(enterName.findViewById(R.id.enter_name_button_container)));
        assertFalse(visible(enterName.findViewById(R.id.enter_name_media_no_chromecast)));

        ((EditText) enterName.findViewById(R.id.enter_name_input)).setText("Alice");
        // The typed name, not "Saved", is what gets stored on connect.
        enterName.findViewById(R.id.enter_name_button_container).performClick();

        assertTrue(cast().isConnected());
        // follow builds the selection screen and destroys the finished name screen; enterName
        // still reports finishing afterwards.
        assertTrue(follow() instanceof SelectGameActivity);
        assertTrue(enterName.isFinishing());
        assertEquals("Alice", AppPreferences.getInstance().getName());
        // The version code goes to the receiver on connect.
        assertEquals("version_code:1", sentSimple().get(0));
    }

    @Test
    public void tappingTheNoDeviceHintDismissesItsCard() throws Exception {
        Activity enterName = startApp();
        android.view.View card = enterName.findViewById(R.id.enter_name_no_chromecast_card);
        assertTrue(visible(card));

        enterName.findViewById(R.id.enter_name_no_chromecast_container).performClick();
        // Advances the main looper clock by one second, which runs delayed work such as the card's
        // fade; idle alone would leave that work pending.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(0f, card.getAlpha(), 0.01f);
        assertFalse(visible(card));
    }

    @Test
    public void ratePromptShowsOnceDueAndReportsTheChoice() throws Exception {
        // Writes the prompt's stored state directly: an install time eight days ago (8 × 24 × 60 ×
        // 60 × 1000 ms) and six launches. The test expects the prompt to be due on this launch
        // with these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("rate_prompt", Context.MODE_PRIVATE).edit()
                .putLong("install_date", System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000)
                .putInt("launch_times", 6).commit();

        startApp();
        // The most recent dialog after launch is taken to be the rate prompt.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The choice is reported to analytics, with the label carrying the int value of
        // DialogInterface.BUTTON_NEUTRAL.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();

        Map<String, String> hit = lastHit();
        assertEquals("AppRate", hit.get("category"));
        assertEquals("which: " + DialogInterface.BUTTON_NEUTRAL, hit.get("label"));
    }

    static Map<String, String> lastHit() {
        // Hits recorded by the app tracker, in order; an empty list makes hits.get throw
        // IndexOutOfBoundsException.
        java.util.List<Map<String, String>> hits = PartyCastApp.getInstance().getTracker(TrackerType.APP_TRACKER).getHits();
        return hits.get(hits.size() - 1);
    }
}
