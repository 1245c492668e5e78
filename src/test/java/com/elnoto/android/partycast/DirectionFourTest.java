/*
 * Drives the direction controllers end to end. Each test opens a game through AppTestBase, makes
 * the player alive with a color update, sends synthetic touches and checks the simple messages
 * sent. Touch points are fractions of the pad's measured size, so they depend on the layout having
 * been measured during setup. The menu tests open the cast button's dialog and pick rows by their
 * displayed text.
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elnoto.android.partycast.activities.EnterNameActivity;
import com.elnoto.android.partycast.fragments.JoystickFragment;
import com.elnoto.android.partycast.fragments.SwipeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The D-pad screen and its three controllers, the D-pad with a centre button, and the game menu.
 */
public class DirectionFourTest extends AppTestBase {

    static void touch(View view, int action, float x, float y) {
        // Both timestamps are the current uptime, so each call looks like a separate gesture. The
        // coordinates are in the view's own frame.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        // recycle hands the event back to the pool, so it must not be used after this line.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Touches near each edge of the pad: up, right, down, left.
     */
    static void pressFourWays(View frame) {
        float w = frame.getWidth();
        float h = frame.getHeight();
        // On a 400 by 400 pad the four touches land at (240,40), (360,180), (240,360) and
        // (40,160). Each is well away from the centre lines, and the tests expect up, right, down
        // and left in that order.
        touch(frame, MotionEvent.ACTION_DOWN, w * 0.6f, h * 0.1f);
        touch(frame, MotionEvent.ACTION_DOWN, w * 0.9f, h * 0.45f);
        touch(frame, MotionEvent.ACTION_DOWN, w * 0.6f, h * 0.9f);
        touch(frame, MotionEvent.ACTION_DOWN, w * 0.1f, h * 0.4f);
    }

    @Test
    public void dpadSendsEachDirectionOnceThePlayerIsAlive() throws Exception {
        Activity screen = openGame("Snake", "direction_four");
        View frame = screen.findViewById(R.id.arrows_button_frame);
        // Guards the fractional touches: on a zero-size frame every touch would land at (0,0).
        assertTrue(frame.getWidth() > 0);

        // Not alive yet: the pad is disabled and sends nothing.
        pressFourWays(frame);
        assertFalse(sentSimple().contains("direction:up"));

        // The color update is what enables the pad.
        update("general", "color", "#3F51B5");
        pressFourWays(frame);
        // Compares only the last four simple messages, so earlier ones such as the version code
        // sent on connect do not affect the check.
        assertEquals(java.util.Arrays.asList("direction:up", "direction:right", "direction:down", "direction:left"),
                sentSimple().subList(sentSimple().size() - 4, sentSimple().size()));

        // A touch exactly on the horizontal middle line presses nothing.
        int sent = sentSimple().size();
        // The touch is 20 percent of the width from the left edge, at exactly half the height.
        touch(frame, MotionEvent.ACTION_DOWN, frame.getWidth() * 0.2f, frame.getHeight() / 2);
        assertEquals(sent, sentSimple().size());

        // Down on the player's own turn ends input until the next state change.
        update("general", "player_state", "begin_turn");
        // At 0.9 of the height this touch is in the down area.
        touch(frame, MotionEvent.ACTION_DOWN, frame.getWidth() * 0.6f, frame.getHeight() * 0.9f);
        assertFalse(frame.isEnabled());
    }

    @Test
    public void gameMenuSwitchesToJoystickAndSwipeAndDisconnects() throws Exception {
        Activity screen = openGame("Snake", "direction_four");
        update("general", "color", "#3F51B5");

        // Picks the Joystick row. The choice is saved in AppPreferences, and the fragment in
        // controller_container is replaced.
        chooseController(screen, "Joystick");
        Fragment joystick = screen.getFragmentManager().findFragmentById(R.id.controller_container);
        assertTrue(joystick instanceof JoystickFragment);
        assertEquals("Joystick", AppPreferences.getInstance().getDirectionFourController());
        View stick = screen.findViewById(R.id.joystick_button_frame);
        // The same fractional touches on the joystick frame must give the same four directions as
        // the pad.
        pressFourWays(stick);
        assertEquals(java.util.Arrays.asList("direction:up", "direction:right", "direction:down", "direction:left"),
                sentSimple().subList(sentSimple().size() - 4, sentSimple().size()));

        chooseController(screen, "Swipe");
        assertTrue(screen.getFragmentManager().findFragmentById(R.id.controller_container) instanceof SwipeFragment);
        View swipe = screen.findViewById(R.id.swipe_button_frame);
        // Moves under 100 pixels send nothing; the larger axis decides.
        touch(swipe, MotionEvent.ACTION_DOWN, 200, 300);
        touch(swipe, MotionEvent.ACTION_MOVE, 250, 220);
        assertEquals("direction:left", lastSimple());
        // From either earlier point, the upward change (200 or 120 pixels) is larger than the
        // sideways one (40 or 10), so up is expected.
        touch(swipe, MotionEvent.ACTION_MOVE, 240, 100);
        assertEquals("direction:up", lastSimple());

        // The menu's disconnect returns to the name screen.
        screen.findViewById(R.id.toolbar_media_route_button).performClick();
        idle();
        // The negative button is the menu's disconnect, wired to DisconnectClickListener.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(cast().isConnected());
        assertTrue(screen.isFinishing());
        // Disconnecting finishes the controller screen; follow then tears it down and builds the
        // name screen that was started.
        assertTrue(follow() instanceof EnterNameActivity);
    }

    /**
     * Opens the game menu through the toolbar's cast button and clicks the row whose text equals
     * controller.
     */
    static void chooseController(Activity screen, String controller) {
        screen.findViewById(R.id.toolbar_media_route_button).performClick();
        idle();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Stays -1 when no row matches; when names repeat, the last matching row wins.
        int index = -1;
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            // The rows come from a String array, so comparing the item to controller with equals
            // matches the displayed text.
            if (controller.equals(menu.getListView().getItemAtPosition(i))) {
                index = i;
            }
        }
        // clickOnItem fires the dialog's item listener, which is ControllerChoiceListener, with
        // the index found above.
        org.robolectric.Shadows.shadowOf(menu).clickOnItem(index);
        idle();
    }

    @Test
    public void centrePadSendsOkAndEndsTheTurn() throws Exception {
        // This controller type adds a centre button to the same arrows frame.
        Activity screen = openGame("Tic-Tac-Toe", "direction_four_button_one");
        update("general", "color", "#3F51B5");
        View frame = screen.findViewById(R.id.arrows_button_frame);

        pressFourWays(frame);
        assertEquals(java.util.Arrays.asList("direction:up", "direction:right", "direction:down", "direction:left"),
                sentSimple().subList(sentSimple().size() - 4, sentSimple().size()));

        update("general", "player_state", "begin_turn");
        // The exact centre is the ok area on this pad; on the plain pad a touch on the middle line
        // sends nothing.
        touch(frame, MotionEvent.ACTION_DOWN, frame.getWidth() / 2, frame.getHeight() / 2);
        assertEquals("direction:ok", lastSimple());
        assertEquals(com.elnoto.android.partycast.enums.PlayerState.OTHER_TURN,
                PartyCastManager.getInstance(screen).getPlayerState());
        assertFalse(frame.isEnabled());
    }
}
