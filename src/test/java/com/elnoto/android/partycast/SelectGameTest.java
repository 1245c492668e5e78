/*
 * Covers the game selection screen. Received games are listed with a Free or Premium label, and
 * picking a free game sends "game:<name>" once. A premium game without premium shows a dialog that
 * leads to InAppBillingActivity, while premium set beforehand lets the pick through. A "game"
 * message opens the controller screen for its type. The tests read sent messages through
 * sentSimple and opened screens through follow or the application shadow.
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnoto.android.partycast.activities.DirectionFourActivity;
import com.elnoto.android.partycast.activities.InAppBillingActivity;
import com.elnoto.android.partycast.activities.SelectGameActivity;
import com.elnoto.android.partycast.pojos.ChromecastGame;
import com.elnoto.android.partycast.pojos.ChromecastGames;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SelectGameTest extends AppTestBase {

    /**
     * getChildAt only returns rows that are laid out, so this is only used for positions that are
     * on screen.
     */
    private static ViewGroup row(SelectGameActivity activity, int position) {
        return (ViewGroup) ((RecyclerView) activity.findViewById(R.id.select_game_recyclerview)).getChildAt(position);
    }

    @Test
    public void receivedGamesAreListedAndAFreePickIsSent() throws Exception {
        SelectGameActivity selectGame = connectToGameSelection();
        // Snake is expected to be labelled Free and Keezen Premium. Row order follows the order of
        // the games in the list.
        receive("games", ChromecastGames.getJson(games(game("Snake", "direction_four"), game("Keezen", "keezen")).games));

        RecyclerView list = (RecyclerView) selectGame.findViewById(R.id.select_game_recyclerview);
        assertTrue(visible(list));
        assertEquals(2, list.getChildCount());
        assertEquals("Snake", ((TextView) row(selectGame, 0).findViewById(R.id.game_item_title)).getText().toString());
        assertEquals("Free", ((TextView) row(selectGame, 0).findViewById(R.id.game_item_free_premium)).getText().toString());
        assertEquals("Premium", ((TextView) row(selectGame, 1).findViewById(R.id.game_item_free_premium)).getText().toString());

        // A double tap sends one pick.
        row(selectGame, 0).findViewById(R.id.game_item_framelayout).performClick();
        row(selectGame, 0).findViewById(R.id.game_item_framelayout).performClick();
        // Both clicks land, yet only one "game:Snake" is counted among the sent messages.
        assertEquals(1, sentSimple().stream().filter(s -> s.equals("game:Snake")).count());
    }

    @Test
    public void aPremiumGameWithoutPremiumOpensThePurchaseScreen() throws Exception {
        SelectGameActivity selectGame = connectToGameSelection();
        // Without premium, clicking Keezen shows a dialog and sends no pick. The dialog's positive
        // button then opens the purchase screen.
        receive("games", ChromecastGames.getJson(games(game("Keezen", "keezen")).games));

        row(selectGame, 0).findViewById(R.id.game_item_framelayout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(sentSimple().contains("game:Keezen"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(follow() instanceof InAppBillingActivity);
    }

    @Test
    public void premiumSetBehindTheCheckUnlocksPremiumGames() throws Exception {
        SelectGameActivity selectGame = connectToGameSelection();
        // Premium is set after the selection screen is up but before the list arrives. That is
        // enough for the click to send the pick with no dialog.
        AppPreferences.getInstance().setPremiumPurchased(RuntimeEnvironment.getApplication());
        receive("games", ChromecastGames.getJson(games(game("Keezen", "keezen")).games));

        row(selectGame, 0).findViewById(R.id.game_item_framelayout).performClick();

        assertTrue(sentSimple().contains("game:Keezen"));
    }

    @Test
    public void theReceiversGameOpensOneControllerScreenEachTime() throws Exception {
        SelectGameActivity selectGame = connectToGameSelection();
        // A game message opens the controller screen and finishes the selection screen.
        receive("game", ChromecastGame.getJson("Snake", "direction_four", "4", "snake.png"));
        assertTrue(follow() instanceof DirectionFourActivity);
        assertTrue(selectGame.isFinishing());

        // The game ends, the list comes back, and the next game opens one screen.
        receive("games", ChromecastGames.getJson(games(game("Snake", "direction_four")).games));
        assertTrue(follow() instanceof SelectGameActivity);
        receive("game", ChromecastGame.getJson("Snake", "direction_four", "4", "snake.png"));
        assertTrue(follow() instanceof DirectionFourActivity);
        // After one game, a new list and another game, no further screen was started. The manager
        // keeps a single listener, so the earlier screens have unregistered themselves.
        assertNull(follow());
        // Only that game screen is left listening.
        assertEquals(1, PartyCastManager.getInstance(selectGame).listeners.size());
    }

    @Test
    public void eachControllerTypeOpensItsScreen() throws Exception {
        connectToGameSelection();
        // Each row maps a controller type to the activity class expected. ludo and snakes_stones
        // share LudoActivity2. Each getNextStartedActivity call consumes one started intent, so
        // each check sees only the screen its own message opened.
        String[][] screens = {
                {"direction_four", "DirectionFourActivity"},
                {"direction_four_button_one", "DirectionFourButtonOneActivity"},
                {"digits_ten", "DigitsTenActivity"},
                {"button_one", "ButtonOneActivity"},
                {"ludo", "LudoActivity2"},
                {"snakes_stones", "LudoActivity2"},
                {"keezen", "KeezenActivity"},
                {"picture", "PictureActivity"}};
        for (String[] screen : screens) {
            receive("game", ChromecastGame.getJson("Game", screen[0], "4", "game.png"));
            assertEquals(screen[0], "com.elnoto.android.partycast.activities." + screen[1],
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // An unknown type opens nothing.
        receive("game", ChromecastGame.getJson("Game", "unknown", "4", "game.png"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
