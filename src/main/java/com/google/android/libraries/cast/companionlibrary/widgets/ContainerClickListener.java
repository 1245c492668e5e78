/*
 * Click handler for the mini controller's container. It reads the controller's mListener and mIcon
 * fields at click time, so it always uses the current values. With no listener set, a click does
 * nothing.
 */
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.view.View;

import com.google.android.libraries.cast.companionlibrary.R;

/**
 * Click handler that hides the loading indicator, then invokes the listener's target activity with
 * the icon's context.
 */
class ContainerClickListener implements View.OnClickListener {

    final MiniController miniController;

    ContainerClickListener(MiniController controller) {
        this.miniController = controller;
    }

    @Override
    public void onClick(View view) {
        if (this.miniController.mListener != null) {
            // The indicator is hidden before the call, unlike the play/pause handler, so it is
            // already hidden whether the call succeeds or throws.
            this.miniController.setLoadingVisibility(false);
            try {
                // mIcon only supplies a Context here; nothing else from the icon is used.
                this.miniController.mListener.onTargetActivityInvoked(this.miniController.mIcon.getContext());
            } catch (Exception e) {
                // Any exception from the call shows the generic failed-action message.
                this.miniController.mListener.onFailed(R.string.ccl_failed_perform_action, -1);
            }
        }
    }
}
