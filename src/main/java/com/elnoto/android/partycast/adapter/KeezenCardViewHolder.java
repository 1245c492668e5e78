/*
 * Keeps references to a card row's views, looked up once when the row is created.
 * KeezenCardAdapter reads linearLayout, imageView, title and description from it when binding. It
 * reads position when a row is tapped.
 */
package com.elnoto.android.partycast.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoto.android.partycast.R;

public class KeezenCardViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public View linearLayout;
    public ImageView imageView;
    public TextView title;
    public TextView description;
    public View colorView;

    /**
     * Index of the bound card, written in onBindViewHolder and read by KeezenCardClickListener.
     */
    public int position;


    public KeezenCardViewHolder(View itemView) {
        super(itemView);

        this.root = itemView;

        linearLayout = root.findViewById(R.id.keezen_card_item_linearlayout);
        imageView = (ImageView) root.findViewById(R.id.keezen_card_item_imageview);
        title = (TextView) root.findViewById(R.id.keezen_card_item_title);
        description = (TextView) root.findViewById(R.id.keezen_card_item_description);
        colorView = root.findViewById(R.id.color_item_view);
    }
}
