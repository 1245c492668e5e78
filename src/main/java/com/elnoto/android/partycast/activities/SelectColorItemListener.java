/*
 * Sends the tapped color to the receiver as a "simple" cast message under the key "color". The
 * picker closes right away, without waiting for a reply.
 */
package com.elnoto.android.partycast.activities;

import com.elnoto.android.partycast.pojos.ColorItem;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;

class SelectColorItemListener implements com.elnoto.android.partycast.adapter.ColorSelectListener {

    final SelectColorActivity activity;

    SelectColorItemListener(SelectColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(ColorItem colorItem) {
        // The color string is sent unchanged, exactly as the color item holds it.
        String json = SimpleChromecastMessage.getJson("color", colorItem.color);
        activity.castManager.sendMessage("simple", json);
        activity.finish();
    }
}
