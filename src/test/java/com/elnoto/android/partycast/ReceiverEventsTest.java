/*
 * Opens a game screen and sends it receiver messages. The tests check the colour of the bars, the
 * sound and vibration for each event, the answers to name and update requests, what happens when a
 * games list arrives or the device disconnects, and the colour picker. Sounds are read from
 * BaseGameActivity's private SoundPool through its shadow, and vibration from the Vibrator shadow.
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnoto.android.partycast.activities.BaseGameActivity;
import com.elnoto.android.partycast.activities.EnterNameActivity;
import com.elnoto.android.partycast.activities.SelectColorActivity;
import com.elnoto.android.partycast.activities.SelectGameActivity;
import com.elnoto.android.partycast.enums.GameState;
import com.elnoto.android.partycast.pojos.ChromecastGames;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/**
 * Receiver events on a game screen: colour, feedback, name and update requests, the end of a game
 * and a disconnect.
 */
public class ReceiverEventsTest extends AppTestBase {

    /**
     * soundPool is private in BaseGameActivity, so reflection fetches it on every call. The shadow
     * records which resources were played.
     */
    private static ShadowSoundPool sounds(Activity screen) throws Exception {
        Field field = BaseGameActivity.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(screen));
    }

    /**
     * The shadow returns the duration in milliseconds of the most recent vibrate call.
     */
    private static long vibration(Activity screen) {
        return shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void colourTintsTheBarsAndEventsGiveTheirFeedback() throws Exception {
        Activity screen = openGame("Snake", "direction_four");

        // One colour update tints the toolbar with the player colour and the status bar with its
        // dark variant.
        update("general", "color", "#F44336");
        assertEquals(screen.getResources().getColor(R.color.color_player_red),
                ((ColorDrawable) screen.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(screen.getResources().getColor(R.color.color_player_red_dark), screen.getWindow().getStatusBarColor());

        // Each row holds the update key, its value, the sound resource expected and the vibration
        // length in ms. For example, "captured" plays game_over and vibrates for 500.
        Object[][] events = {
                {"player_state", "died", R.raw.game_over, 250L},
                {"player_state", "captured", R.raw.game_over, 500L},
                {"player_state", "ladder", R.raw.ladder, 750L},
                {"player_state", "snake", R.raw.snake, 750L},
                {"player_state", "drop", R.raw.connect, 100L},
                {"score", "+1", R.raw.point, 100L},
                {"wrong", "-1", R.raw.game_over, 250L}};
        for (Object[] event : events) {
            // Played sounds are cleared before each event so wasResourcePlayed only sees the sound
            // of this event. Vibration needs no reset, because it reports the last duration, which
            // each event overwrites.
            sounds(screen).clearPlayed();
            update("general", (String) event[0], (String) event[1]);
            assertTrue(event[1] + " plays its sound", sounds(screen).wasResourcePlayed((Integer) event[2]));
            assertEquals(event[1] + " vibrates", event[3], vibration(screen));
        }
        // For a win only the victory sound is checked, not the vibration.
        update("general", "player_state", "won");
        assertTrue(sounds(screen).wasResourcePlayed(R.raw.gamevictory));
    }

    @Test
    public void nameAndUpdateRequestsAreAnswered() throws Exception {
        // The name is stored before the screen opens, so the "get_name" request is answered with
        // "name:Alice".
        AppPreferences.getInstance().setName("Alice");
        openGame("Snake", "direction_four");

        receive("simple", SimpleChromecastMessage.getJson("general", "get_name"));
        assertEquals("name:Alice", lastSimple());

        // "update_app" shows a dialog. Its positive button starts an activity whose data is the
        // store's details URI for this package.
        receive("simple", SimpleChromecastMessage.getJson("general", "update_app"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.elnoto.android.partycast",
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aNewGamesListEndsTheGameAndADisconnectReturnsToTheNameScreen() throws Exception {
        Activity screen = openGame("Snake", "direction_four");

        // A games list arriving while a game screen is open finishes that screen, resets the game
        // state to NONE and opens SelectGameActivity. A disconnect then finishes that screen too
        // and opens EnterNameActivity.
        receive("games", ChromecastGames.getJson(games(game("Snake", "direction_four")).games));
        assertTrue(screen.isFinishing());
        assertEquals(GameState.NONE, PartyCastManager.getInstance(screen).getGameState());
        Activity selectGame = follow();
        assertTrue(selectGame instanceof SelectGameActivity);

        cast().disconnectDevice();
        assertTrue(selectGame.isFinishing());
        assertTrue(follow() instanceof EnterNameActivity);
    }

    @Test
    public void colourChoicesOpenTheColourListAndAPickIsSent() throws Exception {
        openGame("Snake", "direction_four");
        // The first colour is taken (not playable, with a player name) and the second is free
        // (playable, no name).
        receive("color_items", "{\"colorItems\":[{\"color\":\"#3F51B5\",\"player\":\"Ann\",\"playable\":false},"
                + "{\"color\":\"#CDDC39\",\"player\":\"\",\"playable\":true}]}");
        Activity colours = follow();
        assertTrue(colours instanceof SelectColorActivity);

        RecyclerView list = (RecyclerView) colours.findViewById(R.id.select_color_recyclerview);
        // The two colours and the "No" entry the adapter adds.
        assertEquals(3, list.getChildCount());
        // A taken colour row shows the player's name and is disabled, and its swatch uses the
        // colour resource the app maps that hex value to.
        ViewGroup taken = (ViewGroup) list.getChildAt(0);
        assertEquals("Ann", ((TextView) taken.findViewById(R.id.color_item_textview)).getText().toString());
        assertEquals(false, taken.findViewById(R.id.color_item_linearlayout).isEnabled());
        assertEquals(colours.getResources().getColor(R.color.color_player_blue),
                ((ColorDrawable) taken.findViewById(R.id.color_item_view).getBackground()).getColor());

        ((ViewGroup) list.getChildAt(1)).findViewById(R.id.color_item_linearlayout).performClick();
        assertEquals("color:#CDDC39", lastSimple());
        assertTrue(colours.isFinishing());
    }
}
