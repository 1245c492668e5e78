/*
 * Container whose single field holds a list of color items.
 */
package com.elnoto.android.partycast.pojos;

import java.util.ArrayList;

public class ColorItems {

    public ArrayList<ColorItem> colorItems;

}
