// Stand-in for a rate-this-app library: counts launches and, once the app was installed long
// enough and launched often enough, asks the user to rate it in the store. "Rate" and "never" stop
// the prompts, "later" waits the remind interval again. State is kept in SharedPreferences.
package hotchemi.android.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.elnoto.android.partycast.R;

public class AppRate {

    private static final String PREFS_NAME = "rate_prompt";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_REMIND_DATE = "remind_date";
    private static final String KEY_DONE = "done";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static AppRate instance;

    private Context context;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindIntervalDays = 1;
    private boolean showLaterButton = true;
    private boolean debug;
    private OnClickButtonListener listener;

    private AppRate(Context context) {
        this.context = context;
    }

    /**
     * The instance, now bound to this context's application.
     */
    public static synchronized AppRate with(Context context) {
        if (instance == null) {
            instance = new AppRate(context.getApplicationContext());
        } else {
            // The library creates its single instance once and keeps that first application
            // context. This stub rebinds the context on every call.
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Days since install before the first prompt.
     */
    public AppRate setInstallDays(int days) {
        installDays = days;
        return this;
    }

    /**
     * Launches before the first prompt.
     */
    public AppRate setLaunchTimes(int times) {
        launchTimes = times;
        return this;
    }

    /**
     * Days to wait after "later".
     */
    public AppRate setRemindInterval(int days) {
        remindIntervalDays = days;
        return this;
    }

    /**
     * Whether the dialog has a "later" button.
     */
    public AppRate setShowLaterButton(boolean show) {
        showLaterButton = show;
        return this;
    }

    /**
     * Debug: the dialog shows on every call, whatever the counts.
     */
    public AppRate setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Sets the listener told of each button click.
     */
    public AppRate setOnClickButtonListener(OnClickButtonListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Counts this launch; the first one also stores the install date.
     */
    public void monitor() {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /**
     * Shows the dialog when it is due and returns whether it showed.
     */
    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        AppRate prompt = with(activity);
        if (!prompt.debug && !prompt.isDue()) {
            return false;
        }
        prompt.showDialog(activity);
        return true;
    }

    private boolean isDue() {
        SharedPreferences prefs = prefs();
        long now = System.currentTimeMillis();
        long remindDate = prefs.getLong(KEY_REMIND_DATE, 0);
        return !prefs.getBoolean(KEY_DONE, false)
                && prefs.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes
                && now - prefs.getLong(KEY_INSTALL_DATE, now) >= installDays * DAY_MILLIS
                && (remindDate == 0 || now - remindDate >= remindIntervalDays * DAY_MILLIS);
    }

    private void showDialog(final Activity activity) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    prefs().edit().putBoolean(KEY_DONE, true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                    prefs().edit().putLong(KEY_REMIND_DATE, System.currentTimeMillis()).apply();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    prefs().edit().putBoolean(KEY_DONE, true).apply();
                }
                if (listener != null) {
                    listener.onClickButton(which);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_rate, clickListener)
                .setNegativeButton(R.string.rate_dialog_never, clickListener);
        if (showLaterButton) {
            builder.setNeutralButton(R.string.rate_dialog_later, clickListener);
        }
        builder.show();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
