/*
 * Colour picker screen. onCreate wires the cast button to the manager and fills a RecyclerView
 * from the colours the manager already holds. It then registers a cast listener that is removed
 * again in onDestroy. Taps go through SelectColorItemListener, which holds this activity.
 */
package com.elnoto.android.partycast.activities;

import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.adapter.ColorAdapter;
import com.elnoto.android.partycast.cast.CastListener;
import com.elnoto.android.partycast.pojos.ColorItem;

import java.util.ArrayList;

/**
 * Lists the colours the receiver offers; a pick is sent to the receiver and closes the screen.
 */
public class SelectColorActivity extends BaseToolbarActivity {

    /**
     * Set in onCreate from the shared PartyCastManager instance, and used again in onDestroy to
     * unregister the listener.
     */
    PartyCastManager castManager;
    MediaRouteButton mediaRouteButton;
    /**
     * The same instance must be passed to addListener and removeListener, so it is kept in a
     * field.
     */
    private CastListener castListener = new SelectColorCastListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        castManager = PartyCastManager.getInstance(this);
        mediaRouteButton = (MediaRouteButton) findViewById(R.id.toolbar_media_route_button);
        // Visibility follows the connection state at creation time only.
        mediaRouteButton.setVisibility(castManager.isConnected() ? View.VISIBLE : View.GONE);
        // The manager receives the button so it can drive the button itself after this point.
        castManager.setMediaRouteButton(mediaRouteButton);

        ColorAdapter colorAdapter = new ColorAdapter(new SelectColorItemListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.select_color_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(colorAdapter);
        // The adapter appends its "No" entry to the list it gets, so it gets a copy.
        ArrayList<ColorItem> colorItems = castManager.getColorItems();
        if (colorItems != null) {
            colorAdapter.setItems(new ArrayList<>(colorItems));
        }
        // Registered after the initial fill, so colours already known are shown at once and later
        // updates arrive through the listener.
        castManager.addListener(castListener);
    }

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_color;
    }

    @Override
    protected int getAdViewId() {
        return R.id.select_color_adview;
    }

    @Override
    protected String getScreenName() {
        return "SelectColorActivity";
    }
    // endregion

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown so the manager stops calling back into a destroyed
        // screen.
        castManager.removeListener(castListener);
        super.onDestroy();
    }
}
