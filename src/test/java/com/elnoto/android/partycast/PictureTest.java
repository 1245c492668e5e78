/*
 * Drives the picture game screen that openGame opens. A "pictures" update puts each item into the
 * slot matching its id and gives the player the turn. A click sends "picture:<id>" and puts the
 * player into WAITING with the slots disabled. Score and wrong updates share one text view but
 * colour it differently. A "scores" update shows a ranking and moves the player to wait for a new
 * round. The last test sorts PictureScore objects directly, without a screen.
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.pojos.picture.PictureScore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

public class PictureTest extends AppTestBase {

    /**
     * Slots are numbered from 1 and ids from 0. So id 3 lands in picture_picture_4, and clicking
     * that slot sends "picture:3". After the click every slot is disabled, including slot 1, which
     * holds id 0.
     */
    @Test
    public void picturesArePickedByIdAndScoresShownHighestFirst() throws Exception {
        Activity screen = openGame("Get The Picture", "picture");
        update("general", "color", "#9C27B0");

        // Items go to the slot of their id; the loader is pointed at a closed local port.
        update("picture", "pictures", "[{\"id\":3,\"url\":\"http://127.0.0.1:9/a.png\"},{\"id\":0,\"url\":\"http://127.0.0.1:9/b.png\"}]");
        assertEquals(PlayerState.OWN_TURN, PartyCastManager.getInstance(screen).getPlayerState());
        assertTrue(screen.findViewById(R.id.picture_picture_4).isEnabled());

        screen.findViewById(R.id.picture_picture_4).performClick();
        assertEquals("picture:3", lastSimple());
        assertEquals(PlayerState.WAITING, PartyCastManager.getInstance(screen).getPlayerState());
        assertFalse(screen.findViewById(R.id.picture_picture_1).isEnabled());

        // Both messages write to picture_score: a score shows its text in green, and a "wrong"
        // update turns the same view red.
        update("general", "score", "+3 points");
        TextView score = (TextView) screen.findViewById(R.id.picture_score);
        assertEquals("+3 points", score.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.green_500), score.getCurrentTextColor());
        update("general", "wrong", "Wrong!");
        assertEquals(screen.getResources().getColor(R.color.red_500), score.getCurrentTextColor());

        // Bob is listed second in the update but ends up in row 0 with place "1.", because the
        // ranking is sorted by score from highest (12 before 5).
        update("picture", "scores", "[{\"name\":\"Ann\",\"score\":\"5\",\"newScore\":\"+1\"},"
                + "{\"name\":\"Bob\",\"score\":\"12\",\"newScore\":\"0\"}]");
        RecyclerView ranking = (RecyclerView) screen.findViewById(R.id.picture_recyclerview);
        assertTrue(visible(ranking));
        assertEquals("Bob", ((TextView) ((ViewGroup) ranking.getChildAt(0)).findViewById(R.id.picture_score_item_name)).getText().toString());
        assertEquals("1.", ((TextView) ((ViewGroup) ranking.getChildAt(0)).findViewById(R.id.picture_score_item_place)).getText().toString());
        assertEquals(PlayerState.WAITING_FOR_NEW_ROUND, PartyCastManager.getInstance(screen).getPlayerState());
    }

    /**
     * The pictures are resent before every click because a click disables all slots. With ids 0 to
     * 7 sent in order, slot index n (view picture_picture_n+1) must send "picture:n".
     */
    @Test
    public void everySlotSendsTheIdOfItsPicture() throws Exception {
        Activity screen = openGame("Get The Picture", "picture");
        int[] slots = {R.id.picture_picture_1, R.id.picture_picture_2, R.id.picture_picture_3, R.id.picture_picture_4,
                R.id.picture_picture_5, R.id.picture_picture_6, R.id.picture_picture_7, R.id.picture_picture_8};
        StringBuilder pictures = new StringBuilder("[");
        for (int id = 0; id < 8; id++) {
            pictures.append(id == 0 ? "" : ",").append("{\"id\":").append(id).append(",\"url\":\"http://127.0.0.1:9/").append(id).append(".png\"}");
        }
        String json = pictures.append("]").toString();
        for (int slot = 0; slot < 8; slot++) {
            update("picture", "pictures", json);
            screen.findViewById(slots[slot]).performClick();
            assertEquals("picture:" + slot, lastSimple());
        }
    }

    /**
     * An unreadable score such as "x" gets scoreInt 0. The sorted order is therefore 12, 5 and
     * then the two zero scores, whose relative order is not checked.
     */
    @Test
    public void scoresSortHighestFirstAndUnreadableScoresCountAsZero() {
        ArrayList<PictureScore> scores = new ArrayList<PictureScore>();
        for (String value : new String[]{"5", "x", "12", "0"}) {
            PictureScore score = new PictureScore();
            score.score = value;
            scores.add(score);
        }
        Collections.sort(scores);
        assertEquals("12", scores.get(0).score);
        assertEquals("5", scores.get(1).score);
        assertEquals(0, scores.get(3).scoreInt);
    }
}
