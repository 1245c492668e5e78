// Stand-in for the support library's activity base: a plain Activity whose action bar is the
// screen's Toolbar (the theme has no action bar of its own).
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    private ActionBar actionBar;

    /**
     * Makes the toolbar this screen's action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * The action bar.
     */
    public ActionBar getSupportActionBar() {
        // Never null here; AppCompatActivity itself may return null.
        if (actionBar == null) {
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }
}
