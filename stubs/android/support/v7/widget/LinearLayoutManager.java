// Stand-in for the support library's linear layout manager: rows one below the other, which is
// how the RecyclerView stand-in always lays them out.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The context is ignored, and this manager lays out nothing.
     */
    public LinearLayoutManager(Context context) {
    }
}
