/*
 * Keeps references to a score row's views, looked up once when the row is created.
 * PictureScoreAdapter fills place, name, score and newScore from it, and recolors newScore on each
 * bind. Unlike the other holders it has no position field, because these rows take no taps.
 */
package com.elnoto.android.partycast.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elnoto.android.partycast.R;

public class PictureScoreViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public View linearLayout;
    public TextView place;
    public TextView name;
    public TextView score;
    public TextView newScore;

    public PictureScoreViewHolder(View itemView) {
        super(itemView);

        this.root = itemView;

        linearLayout = root.findViewById(R.id.picture_score_item_linearlayout);
        place = (TextView) root.findViewById(R.id.picture_score_item_place);
        name = (TextView) root.findViewById(R.id.picture_score_item_name);
        score = (TextView) root.findViewById(R.id.picture_score_item_score);
        newScore = (TextView) root.findViewById(R.id.picture_score_item_new_score);
    }
}
