/*
 * Writes one string into the SharedPreferences held by AppPreferences, queued on its single-thread
 * executor.
 */
package com.elnoto.android.partycast;

import android.content.SharedPreferences;

class PutStringTask
        implements Runnable
{
    final AppPreferences settings;
    final String key;
    final String value;

    PutStringTask(AppPreferences appPreferences, String key, String value)
    {
        super();
        settings = appPreferences;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run()
    {
        SharedPreferences.Editor editor = settings.preferences.edit();
        editor.putString(key, value);
        // commit blocks until the write finishes, but only the executor thread waits.
        editor.commit();
    }
}
