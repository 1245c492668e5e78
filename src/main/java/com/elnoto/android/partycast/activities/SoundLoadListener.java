/*
 * Marks the game activity's sounds as loaded when a load completes. Every callback sets the same
 * flag, whatever its sample or status, so a failed load also counts.
 */
package com.elnoto.android.partycast.activities;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    final BaseGameActivity activity;

    SoundLoadListener(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundsLoaded = true;
    }
}
