/*
 * Handles a tap on a game in the list. Users who are neither premium nor beta get the premium
 * dialog for any game outside the five free names. Otherwise only the first tap sends the game
 * name to the receiver.
 */
package com.elnoto.android.partycast.activities;

import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.pojos.ChromecastGame;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;
import com.elnoto.android.partycast.support.AppDialogs;

class SelectGameItemListener implements com.elnoto.android.partycast.adapter.GameSelectListener {

    final SelectGameActivity activity;

    SelectGameItemListener(SelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameSelected(ChromecastGame game) {
        // Only these games are free; others require premium or beta
        if (!AppPreferences.getInstance().isPremium(activity) && !AppPreferences.getInstance().isBeta(activity)
                && !game.name.equals("Snake") && !game.name.equals("Snakes and Ladders")
                && !game.name.equals("Get The Picture") && !game.name.equals("Connect 4")
                && !game.name.equals("Tic-Tac-Toe")) {
            // The dialog is shown and the tap ends here, so nothing is sent.
            AppDialogs.showPremiumDialog(activity, activity.tracker);
            return;
        }
        // Names must match exactly, since equals is case-sensitive, e.g. "snake" is not free.
        // gameLaunched is set before sending, so any later tap, even on another game, sends
        // nothing; nothing here clears it again.
        if (!activity.gameLaunched) {
            activity.gameLaunched = true;
            String json = SimpleChromecastMessage.getJson("game", game.name);
            activity.castManager.sendMessage("simple", json);
        }
    }
}
