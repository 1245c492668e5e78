package com.elnoto.android.partycast.activities;

import com.google.gson.reflect.TypeToken;
import com.elnoto.android.partycast.pojos.picture.PictureItem;

import java.util.ArrayList;

/**
 * Gson type token for ArrayList<PictureItem>, needed because generic types are erased at runtime.
 */
class PictureItemListType extends TypeToken<ArrayList<PictureItem>> {

    final PictureActivity activity;

    PictureItemListType(PictureActivity activity) {
        this.activity = activity;
    }
}
