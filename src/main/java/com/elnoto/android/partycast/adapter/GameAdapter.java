/*
 * Lists games in a RecyclerView with an image, name, player count and a free or premium label, and
 * reports a tapped game to a GameSelectListener. setGames swaps in the caller's list and refreshes
 * all rows. onBindViewHolder fills a row and saves its index in the holder. GameClickListener
 * later uses that index to pick the game from games.
 */
package com.elnoto.android.partycast.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.pojos.ChromecastGame;

import java.util.ArrayList;

public class GameAdapter extends RecyclerView.Adapter<GameViewHolder> {

    /**
     * May be null; GameClickListener checks it on every tap and does nothing while it is null.
     */
    GameSelectListener listener;
    ArrayList<ChromecastGame> games = new ArrayList<>();

    public GameAdapter(GameSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        GameViewHolder pvh = new GameViewHolder(v);
        // The tag lets GameClickListener reach this holder from the parent of the tapped frame.
        v.setTag(pvh);
        pvh.frameLayout.setOnClickListener(clickListener);
        return pvh;
    }


    private View.OnClickListener clickListener = new GameClickListener(this);

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        final ChromecastGame game = games.get(position);

        int pixelSize = (int) holder.imageView.getContext().getResources()
                .getDimension(R.dimen.item_game_image_size);
        // Picasso loads the image asynchronously from a fixed base address with game.imageUrl
        // appended, scaled to fit the image view.
        Picasso.with(PartyCastApp.getInstance()).load("https://game-images.example/" + game.imageUrl).fit().into(holder.imageView);
        holder.title.setText(game.name);
        // For example, players 4 shows "4 players".
        holder.players.setText(game.players + " players");
        // Exact, case-sensitive name match: these five names get the free label, and every other
        // name gets the premium one.
        if (game.name.equals("Snake") || game.name.equals("Snakes and Ladders") || game.name.equals("Get The Picture") || game.name.equals("Connect 4") || game.name.equals("Tic-Tac-Toe")) {
            holder.freeOrPremium.setText(holder.freeOrPremium.getResources().getString(R.string.select_game_free_game));
        } else {
            holder.freeOrPremium.setText(holder.freeOrPremium.getResources().getString(R.string.select_game_premium_game));
        }
        // Saved for GameClickListener; rebinding a recycled holder overwrites it.
        holder.position = position;
    }

    public void setGames(ArrayList<ChromecastGame> games) {
        // Null is ignored and the current list stays on screen.
        if (games != null) {
            this.games = games;
            notifyDataSetChanged();
        }
    }
}
