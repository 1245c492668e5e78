/*
 * Forwards a tap on a color row to the adapter's listener: it takes the holder from the tag on the
 * clicked view's parent and uses the index saved at bind time to pick the item.
 */
package com.elnoto.android.partycast.adapter;

import android.view.View;

class ColorClickListener implements View.OnClickListener{
    final ColorAdapter adapter;

    ColorClickListener(ColorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            View parent = (View) v.getParent();
            ColorViewHolder holder = (ColorViewHolder) parent.getTag();
            adapter.listener.onColorSelected(adapter.items.get(holder.position));
        }
    }
}
