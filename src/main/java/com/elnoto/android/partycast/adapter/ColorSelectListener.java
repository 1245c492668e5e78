/*
 * Callback that receives the ColorItem of the row the user tapped.
 */
package com.elnoto.android.partycast.adapter;

import com.elnoto.android.partycast.pojos.ColorItem;

public interface ColorSelectListener {
    void onColorSelected(ColorItem item);
}
