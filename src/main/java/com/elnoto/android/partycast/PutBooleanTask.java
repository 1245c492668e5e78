/*
 * Writes one boolean into the SharedPreferences held by AppPreferences, queued on its
 * single-thread executor.
 */
package com.elnoto.android.partycast;

import android.content.SharedPreferences;

class PutBooleanTask
        implements Runnable
{

    final AppPreferences preferences;
    final String key;
    final boolean value;

    PutBooleanTask(AppPreferences appPreferences, String key, boolean value)
    {
        super();
        preferences = appPreferences;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run()
    {
        SharedPreferences.Editor editor = preferences.preferences.edit();
        editor.putBoolean(key, value);
        // commit blocks until the write finishes, but only the executor thread waits.
        editor.commit();
    }
}
