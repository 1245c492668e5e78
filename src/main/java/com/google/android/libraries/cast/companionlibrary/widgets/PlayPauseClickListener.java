/*
 * Handles a tap on the mini controller's play/pause control. It reads the controller's listener at
 * click time, so a listener set after construction still takes effect. The three declared checked
 * exceptions reach the user only through the listener's onFailed; they are not rethrown.
 */
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.view.View;

import com.google.android.libraries.cast.companionlibrary.R;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

/**
 * Play/pause click handler: forwards the view to the controller's listener and turns each failure
 * type into a message resource.
 */
class PlayPauseClickListener implements View.OnClickListener {

    final MiniController miniController;

    PlayPauseClickListener(MiniController controller) {
        this.miniController = controller;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click does nothing at all, not even the loading indicator.
        if (this.miniController.mListener != null) {
            // The loading indicator is shown before the call, so it is visible while the call
            // runs.
            this.miniController.setLoadingVisibility(true);
            // Only the three checked exceptions are caught; a runtime exception from the listener
            // propagates out of onClick with the indicator still shown.
            try {
                // This handler never hides the loading indicator again, neither on success nor on
                // failure.
                this.miniController.mListener.onPlayPauseClicked(view);
            } catch (CastException e) {
                // Each caught exception type picks its own message resource; all three pass -1.
                this.miniController.mListener.onFailed(R.string.ccl_failed_perform_action, -1);
            } catch (TransientNetworkDisconnectionException e) {
                this.miniController.mListener.onFailed(R.string.ccl_failed_no_connection_trans, -1);
            } catch (NoConnectionException e) {
                this.miniController.mListener.onFailed(R.string.ccl_failed_no_connection, -1);
            }
        }
    }
}
