/*
 * Keeps references to a game row's views, looked up once when the row is created, so that binding
 * only sets image, title, player count and the free or premium label.
 */
package com.elnoto.android.partycast.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoto.android.partycast.R;

public class GameViewHolder extends RecyclerView.ViewHolder {
    public View root;
    /**
     * The tap target; GameAdapter attaches the shared click listener to it.
     */
    public View frameLayout;
    public ImageView imageView;
    public TextView title;
    public TextView players;
    public TextView freeOrPremium;

    /**
     * Index of the bound game, written in onBindViewHolder and read by GameClickListener.
     */
    public int position;


    public GameViewHolder(View v) {
        super(v);
        this.root = v;

        frameLayout = root.findViewById(R.id.game_item_framelayout);
        imageView = (ImageView) root.findViewById(R.id.game_item_imageview);
        title = (TextView) root.findViewById(R.id.game_item_title);
        players = (TextView) root.findViewById(R.id.game_item_players);
        freeOrPremium = (TextView) root.findViewById(R.id.game_item_free_premium);
    }
}
