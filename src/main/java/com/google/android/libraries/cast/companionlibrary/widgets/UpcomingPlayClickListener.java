/*
 * Reads mListener and mUpcomingItem from the controller when clicked, so the listener gets
 * whichever item is current at that moment. With no listener set, the click is ignored.
 */
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.view.View;

/**
 * Click handler that passes the view and the controller's upcoming item to the listener's
 * onUpcomingPlayClicked.
 */
class UpcomingPlayClickListener implements View.OnClickListener {

    final MiniController miniController;

    UpcomingPlayClickListener(MiniController controller) {
        this.miniController = controller;
    }

    @Override
    public void onClick(View view) {
        if (this.miniController.mListener != null) {
            this.miniController.mListener.onUpcomingPlayClicked(view, this.miniController.mUpcomingItem);
        }
    }
}
