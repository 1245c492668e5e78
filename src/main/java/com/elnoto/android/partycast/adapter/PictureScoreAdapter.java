/*
 * Displays a ranked score table for the picture game: each row shows its place, the player's name,
 * the total score and the latest change, colored by its sign. Rows have no click handling.
 * setScores swaps in the caller's list and redraws everything.
 */
package com.elnoto.android.partycast.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.pojos.picture.PictureScore;

import java.util.ArrayList;

public class PictureScoreAdapter extends RecyclerView.Adapter<PictureScoreViewHolder> {

    private ArrayList<PictureScore> scores = new ArrayList<>();

    @Override
    public PictureScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_score, parent, false);
        PictureScoreViewHolder pvh = new PictureScoreViewHolder(v);
        v.setTag(pvh);
        return pvh;
    }

    @Override
    public void onBindViewHolder(PictureScoreViewHolder holder, int position) {
        final PictureScore score = scores.get(position);
        // Integer addition runs before string concatenation, so position 0 shows "1." rather than
        // "01.".
        holder.place.setText(position + 1 + ".");
        holder.name.setText(score.name);
        holder.score.setText(score.score);
        holder.newScore.setText(score.newScore);
        // Only a leading "+" counts as a gain: "+3" turns green, while "-2", "0" or an empty
        // string turn red.
        if (score.newScore.startsWith("+")){
            holder.newScore.setTextColor(holder.newScore.getResources().getColor(R.color.green_500));
        } else {
            holder.newScore.setTextColor(holder.newScore.getResources().getColor(R.color.red_500));
        }
    }

    @Override
    public int getItemCount() {
        return scores.size();
    }

    public void setScores(ArrayList<PictureScore> scores) {
        // Null is ignored and the current scores stay on screen.
        if (scores != null) {
            this.scores = scores;
            this.notifyDataSetChanged();
        }
    }
}
