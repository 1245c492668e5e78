package com.elnoto.android.partycast.activities;

import com.google.gson.reflect.TypeToken;
import com.elnoto.android.partycast.pojos.picture.PictureScore;

import java.util.ArrayList;

/**
 * Gson type token for ArrayList<PictureScore>, needed because generic types are erased at runtime.
 */
class PictureScoreListType extends TypeToken<ArrayList<PictureScore>> {

    final PictureActivity activity;

    PictureScoreListType(PictureActivity activity) {
        this.activity = activity;
    }
}
