// Stand-in for the cast library's mini controller view: icon, title and subtitle, a play/pause
// button, a loading indicator, a progress bar and an "upcoming item" row, built in code. Its
// clicks go to the click handlers b_2, c, d and e; its icons are loaded by the tasks f and g.
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.cast.u;

public class MiniController extends LinearLayout implements a_2 {

    /**
     * The listener the click handlers call.
     */
    h g;

    /**
     * The icon.
     */
    ImageView a;

    /**
     * The upcoming item.
     */
    u w;

    /**
     * The task loading the icon.
     */
    com.google.android.libraries.cast.companionlibrary.d.a_2 m;

    /**
     * The task loading the upcoming item's icon.
     */
    com.google.android.libraries.cast.companionlibrary.d.a_2 u;

    private TextView titleView;
    private TextView subtitleView;
    private Button playPauseButton;
    private ProgressBar loadingView;
    private ProgressBar progressView;
    private LinearLayout upcomingContainer;
    private ImageView upcomingIcon;
    private TextView upcomingTitle;
    private int streamType;

    public MiniController(Context context) {
        super(context);
        buildViews(context);
    }

    public MiniController(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews(context);
    }

    private void buildViews(Context context) {
        setOrientation(VERTICAL);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(HORIZONTAL);
        a = new ImageView(context);
        container.addView(a, new LayoutParams(96, 96));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        texts.addView(titleView);
        texts.addView(subtitleView);
        container.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        container.addView(loadingView);
        playPauseButton = new Button(context);
        playPauseButton.setText("Play/Pause");
        container.addView(playPauseButton);
        container.setOnClickListener(new c(this));
        playPauseButton.setOnClickListener(new b_2(this));
        addView(container);

        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressView);

        upcomingContainer = new LinearLayout(context);
        upcomingContainer.setOrientation(HORIZONTAL);
        upcomingIcon = new ImageView(context);
        upcomingContainer.addView(upcomingIcon, new LayoutParams(96, 96));
        upcomingTitle = new TextView(context);
        upcomingContainer.addView(upcomingTitle,
                new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button upcomingPlay = new Button(context);
        upcomingPlay.setText("Play");
        upcomingPlay.setOnClickListener(new d(this));
        upcomingContainer.addView(upcomingPlay);
        Button upcomingStop = new Button(context);
        upcomingStop.setText("Stop");
        upcomingStop.setOnClickListener(new e(this));
        upcomingContainer.addView(upcomingStop);
        upcomingContainer.setVisibility(GONE);
        addView(upcomingContainer);
    }

    public void setLoadingVisibility(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setIcon(Bitmap bitmap) {
        a.setImageBitmap(bitmap);
    }

    /**
     * Sets the upcoming item's icon.
     */
    static void access$1600(MiniController controller, Bitmap bitmap) {
        controller.upcomingIcon.setImageBitmap(bitmap);
    }

    @Override
    public void setIcon(Uri iconUri) {
        m = new f(this);
        m.load(getContext(), iconUri);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    @Override
    public void setUpcomingItem(u item) {
        w = item;
        upcomingTitle.setText(item == null ? null : item.getTitle());
        if (item != null && item.getImageUri() != null) {
            u = new g(this);
            u.load(getContext(), item.getImageUri());
        }
    }

    @Override
    public void a(int progress, int duration) {
        progressView.setMax(duration);
        progressView.setProgress(progress);
    }

    @Override
    public void setOnMiniControllerChangedListener(h listener) {
        g = listener;
    }

    @Override
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public void setUpcomingVisibility(boolean show) {
        upcomingContainer.setVisibility(show ? VISIBLE : GONE);
    }
}
