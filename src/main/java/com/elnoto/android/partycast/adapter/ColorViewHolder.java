/*
 * Keeps references to a color row's views, looked up once when the row is created so that each
 * later bind skips the layout search.
 */
package com.elnoto.android.partycast.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elnoto.android.partycast.R;

public class ColorViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public View linearLayout;
    public TextView playerName;
    public View colorView;

    /**
     * Index of the bound item, written in onBindViewHolder and read by ColorClickListener to find
     * the tapped item.
     */
    public int position;


    public ColorViewHolder(View itemView) {
        super(itemView);

        this.root = itemView;

        linearLayout = root.findViewById(R.id.color_item_linearlayout);
        playerName = (TextView) root.findViewById(R.id.color_item_textview);
        colorView = root.findViewById(R.id.color_item_view);
    }
}
