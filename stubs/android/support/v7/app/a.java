// Stand-in for the support library's action bar: hands on to the activity's action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class a {

    private final Activity activity;

    a(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets the bar's title; without a bar, the activity's title.
     */
    public void a(CharSequence title) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        } else {
            activity.setTitle(title);
        }
    }
}
