// Stand-in for the support library's media route controller dialog base: a plain DialogFragment.
package android.support.v7.app;

import android.app.DialogFragment;

/**
 * Empty: unlike the library, it builds no controller dialog.
 */
public class MediaRouteControllerDialogFragment extends DialogFragment {
}
