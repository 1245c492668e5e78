// Stand-in for a showcase library's target: the view a showcase points at.
package com.github.amlcurran.showcaseview.targets;

import android.view.View;

public class ViewTarget {

    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }
}
