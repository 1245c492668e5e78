/*
 * Shows the player color choices in a RecyclerView, each row a player name beside a color swatch,
 * and reports taps to a ColorSelectListener. setItems keeps the caller's list, appends one extra
 * enabled entry named "No" and refreshes. onBindViewHolder disables rows whose item is not
 * playable and saves the row index in the holder. The shared ColorClickListener reads that saved
 * index when a row is tapped and hands the matching item from items to the listener.
 */
package com.elnoto.android.partycast.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.pojos.ColorItem;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {

    /**
     * May be null; ColorClickListener reads this field directly and ignores taps while it is null.
     */
    ColorSelectListener listener;
    /**
     * Read by index from ColorClickListener, so it must stay in step with the indexes saved at
     * bind time; setItems replaces the reference rather than copying.
     */
    ArrayList<ColorItem> items = new ArrayList<>();

    public ColorAdapter(ColorSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        ColorViewHolder pvh = new ColorViewHolder(v);
        // The holder is tagged on the row root so ColorClickListener can reach it from the tapped
        // view's parent.
        v.setTag(pvh);
        // One listener instance serves every row; it tells rows apart through the holder tag, not
        // through its own state.
        pvh.linearLayout.setOnClickListener(clickListener);
        return pvh;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        final ColorItem item = items.get(position);
        // A disabled row delivers no clicks, so an item that is not playable cannot be picked.
        holder.linearLayout.setEnabled(item.playable);
        holder.playerName.setText(item.player);
        holder.colorView.setBackgroundColor(holder.colorView.getResources().getColor(getColorResource(item.color)));
        // Saved for ColorClickListener, and overwritten each time a recycled holder is bound to
        // another row.
        holder.position = position;
    }

    /**
     * Exact, case-sensitive match of a color string to a color resource, e.g. "#F44336" gives
     * R.color.color_player_red; null or any other string, such as lowercase "#f44336", falls back
     * to R.color.primary.
     */
    private int getColorResource(String item) {
        int resource = R.color.primary;
        if (item != null) {
            if (item.equals("#3F51B5")) {
                resource = R.color.color_player_blue;
            } else if (item.equals("#F44336")) {
                resource = R.color.color_player_red;
            } else if (item.equals("#4CAF50")) {
                resource = R.color.color_player_green;
            } else if (item.equals("#FFEB3B")) {
                resource = R.color.color_player_yellow;
            } else if (item.equals("#00BCD4")) {
                resource = R.color.color_player_cyan;
            } else if (item.equals("#9C27B0")) {
                resource = R.color.color_player_purple;
            } else if (item.equals("#FF9800")) {
                resource = R.color.color_player_orange;
            } else if (item.equals("#795548")) {
                resource = R.color.color_player_brown;
            } else if (item.equals("#009688")) {
                resource = R.color.color_player_teal;
            } else if (item.equals("#CDDC39")) {
                resource = R.color.color_player_lime;
            }
        }
        return resource;
    }

    private View.OnClickListener clickListener = new ColorClickListener(this);

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<ColorItem> items) {
        if (items != null) {
            this.items = items;
            ColorItem keezenColorItem = new ColorItem();
            keezenColorItem.player = "No";
            keezenColorItem.playable = true;
            // The entry is added to the very list that was passed in, so the caller's list grows
            // by one, and passing the same list again adds a second "No" entry.
            this.items.add(keezenColorItem);
            // Redraws every row, since the whole list may have changed.
            notifyDataSetChanged();
        }
    }
}
