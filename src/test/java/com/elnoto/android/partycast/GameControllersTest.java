/*
 * Exercises four more controller screens through the same flow as the direction tests. A game is
 * opened with a given controller type, and game updates make the player alive or give them the
 * turn. The test then presses the screen's controls and checks either the simple messages or the
 * full sent JSON. Button, pawn and card states change only through receiver updates, so each state
 * assertion follows an update call.
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoto.android.partycast.enums.PlayerState;

import org.junit.Test;

/**
 * The digits, one-button, Ludo and Keezen controller screens.
 */
public class GameControllersTest extends AppTestBase {

    /**
     * Ordered so that index i holds the button for digit i + 1; the loop below relies on this to
     * expect "digit:1" through "digit:10".
     */
    private static final int[] DIGITS = {R.id.digits_ten_button_1, R.id.digits_ten_button_2, R.id.digits_ten_button_3,
            R.id.digits_ten_button_4, R.id.digits_ten_button_5, R.id.digits_ten_button_6, R.id.digits_ten_button_7,
            R.id.digits_ten_button_8, R.id.digits_ten_button_9, R.id.digits_ten_button_10};

    @Test
    public void eachDigitSendsItsOwnNumberWhileAlive() throws Exception {
        Activity screen = openGame("Quiz", "digits_ten");
        // The buttons start disabled until the color update makes the player alive.
        assertFalse(screen.findViewById(R.id.digits_ten_button_1).isEnabled());

        update("general", "color", "#4CAF50");
        for (int i = 0; i < DIGITS.length; i++) {
            assertTrue(screen.findViewById(DIGITS[i]).isEnabled());
            screen.findViewById(DIGITS[i]).performClick();
            assertEquals("digit:" + (i + 1), lastSimple());
        }

        // A died state disables the buttons again; only the tenth button is checked.
        update("general", "player_state", "died");
        assertFalse(screen.findViewById(R.id.digits_ten_button_10).isEnabled());
    }

    @Test
    public void oneButtonSendsThePendingUpdateOnce() throws Exception {
        Activity screen = openGame("Buzzer", "button_one");
        Button button = (Button) screen.findViewById(R.id.button_one_button);

        // The value of this update becomes the button label, and the update also enables the
        // button.
        update("button_one", "button_enabled", "Buzz!");
        assertTrue(button.isEnabled());
        assertEquals("Buzz!", button.getText().toString());

        button.performClick();
        // The click sends a game_update that echoes the variable and label, not a simple message,
        // so the raw last JSON is searched instead of sentSimple.
        String sent = cast().getSentMessages().get(cast().getSentMessages().size() - 1);
        assertTrue(sent, sent.contains("game_update") && sent.contains("button_enabled") && sent.contains("Buzz!"));
        assertFalse(button.isEnabled());
        assertEquals(screen.getString(R.string.controller_button_one_waiting), button.getText().toString());

        // The count taken here shows that a second click on the now disabled button sends nothing.
        int count = cast().getSentMessages().size();
        screen.findViewById(R.id.button_one_button).performClick();
        assertEquals(count, cast().getSentMessages().size());
    }

    @Test
    public void ludoSendsDiceThenTheEnabledPawns() throws Exception {
        // The snakes_stones controller uses the Ludo layout, so its views have ludo_ ids.
        Activity screen = openGame("Snakes and Ladders", "snakes_stones");
        update("general", "color", "#F44336");
        // With a color but no turn yet, the dice button is off.
        assertFalse(screen.findViewById(R.id.ludo_dice_button).isEnabled());

        update("general", "player_state", "begin_turn");
        assertTrue(screen.findViewById(R.id.ludo_dice_button).isEnabled());
        screen.findViewById(R.id.ludo_dice_button).performClick();
        assertEquals("dice:2000", lastSimple());
        assertFalse(screen.findViewById(R.id.ludo_dice_button).isEnabled());
        // Rolling sets the state to WAITING and disables the dice until pawn states arrive.
        assertEquals(PlayerState.WAITING, PartyCastManager.getInstance(screen).getPlayerState());

        int[] frames = {R.id.ludo_pawn_1_frame, R.id.ludo_pawn_2_frame, R.id.ludo_pawn_3_frame, R.id.ludo_pawn_4_frame};
        // pawn2 false disables its frame and shows the blue_grey_pawn drawable; with this color,
        // enabled pawns show red_pawn.
        update("ludo", "pawns", "{\"pawn1\":true,\"pawn2\":false,\"pawn3\":true,\"pawn4\":true}");
        assertFalse(screen.findViewById(R.id.ludo_pawn_2_frame).isEnabled());
        assertEquals(R.drawable.red_pawn, shadowOf(((ImageView) screen.findViewById(R.id.ludo_pawn_1_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.blue_grey_pawn, shadowOf(((ImageView) screen.findViewById(R.id.ludo_pawn_2_image)).getDrawable()).getCreatedFromResId());
        // All four frames are clicked, including the disabled pawn2. performClick calls the click
        // listener even on a disabled view, so "pawn:2" is expected as well.
        for (int pawn = 1; pawn <= 4; pawn++) {
            screen.findViewById(frames[pawn - 1]).performClick();
            assertEquals("pawn:" + pawn, lastSimple());
        }
        // After a pawn has been sent, the manager's stored button states are null.
        assertEquals(null, PartyCastManager.getInstance(screen).getButtonStates());
    }

    @Test
    public void keezenShowsTheHandAndSendsCardsAndPawns() throws Exception {
        Activity screen = openGame("Keezen", "keezen");
        update("general", "color", "#FF9800");

        // Two cards arrive, 13 enabled and 4 disabled, and the hand adds a third item of its own.
        update("keezen", "cards", "{\"cardItems\":[{\"id\":\"13\",\"isEnabled\":true},{\"id\":\"4\",\"isEnabled\":false}]}");
        RecyclerView hand = (RecyclerView) screen.findViewById(R.id.select_color_recyclerview);
        // getChildCount counts laid-out children, which equals the item count only while every
        // item fits on screen.
        assertEquals(3, hand.getChildCount());
        assertEquals(screen.getString(R.string.keezen_card_13_title), cardTitle(hand, 0));
        assertEquals(screen.getString(R.string.keezen_card_4_title), cardTitle(hand, 1));
        // The throw-away card is added last, enabled only when no other card is.
        assertEquals(screen.getString(R.string.keezen_card_throw_away_title), cardTitle(hand, 2));
        // Because card 13 is enabled, the throw-away card is disabled.
        assertFalse(((ViewGroup) hand.getChildAt(2)).findViewById(R.id.keezen_card_item_linearlayout).isEnabled());

        ((ViewGroup) hand.getChildAt(0)).findViewById(R.id.keezen_card_item_linearlayout).performClick();
        // The sent value is the card id from the JSON.
        assertEquals("card:13", lastSimple());

        // Only pawn4 is enabled, and with this color it shows the orange_pawn drawable.
        update("keezen", "pawns", "{\"pawn1\":false,\"pawn2\":false,\"pawn3\":false,\"pawn4\":true}");
        assertTrue(screen.findViewById(R.id.keezen_pawn_4_frame).isEnabled());
        assertEquals(R.drawable.orange_pawn, shadowOf(((ImageView) screen.findViewById(R.id.keezen_pawn_4_image)).getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.keezen_pawn_4_frame).performClick();
        assertEquals("pawn:4", lastSimple());
    }

    /**
     * position is a child index in the laid-out RecyclerView, not an adapter position.
     */
    private static String cardTitle(RecyclerView hand, int position) {
        return ((TextView) ((ViewGroup) hand.getChildAt(position)).findViewById(R.id.keezen_card_item_title)).getText().toString();
    }
}
