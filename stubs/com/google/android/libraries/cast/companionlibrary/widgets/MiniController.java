// Stand-in for the cast library's mini controller view: icon, title and subtitle, a play/pause
// button, a loading indicator, a progress bar and an "upcoming item" row, built in code. Its
// clicks go to PlayPauseClickListener, ContainerClickListener, UpcomingPlayClickListener and
// UpcomingStopClickListener; its icons are loaded by IconFetchTask and UpcomingIconFetchTask.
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

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.libraries.cast.companionlibrary.utils.FetchBitmapTask;

public class MiniController extends LinearLayout implements IMiniController {

    /**
     * The listener the click handlers call.
     */
    OnMiniControllerChangedListener mListener;

    /**
     * The icon.
     */
    ImageView mIcon;

    /**
     * The upcoming item.
     */
    MediaQueueItem mUpcomingItem;

    /**
     * The task loading the icon.
     */
    FetchBitmapTask mFetchBitmapTask;

    /**
     * The task loading the upcoming item's icon.
     */
    FetchBitmapTask mFetchUpcomingBitmapTask;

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

    /**
     * The library's MiniController inflates its views from an XML layout and reads its styled
     * attributes. This stub builds plain views in code and ignores any AttributeSet passed to the
     * constructor.
     */
    private void buildViews(Context context) {
        setOrientation(VERTICAL);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(HORIZONTAL);
        mIcon = new ImageView(context);
        container.addView(mIcon, new LayoutParams(96, 96));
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
        container.setOnClickListener(new ContainerClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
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
        upcomingPlay.setOnClickListener(new UpcomingPlayClickListener(this));
        upcomingContainer.addView(upcomingPlay);
        Button upcomingStop = new Button(context);
        upcomingStop.setText("Stop");
        upcomingStop.setOnClickListener(new UpcomingStopClickListener(this));
        upcomingContainer.addView(upcomingStop);
        upcomingContainer.setVisibility(GONE);
        addView(upcomingContainer);
    }

    public void setLoadingVisibility(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setIcon(Bitmap bitmap) {
        mIcon.setImageBitmap(bitmap);
    }

    /**
     * Sets the upcoming item's icon.
     */
    void setUpcomingIcon(Bitmap bitmap) {
        upcomingIcon.setImageBitmap(bitmap);
    }

    @Override
    public void setIcon(Uri iconUri) {
        mFetchBitmapTask = new IconFetchTask(this);
        mFetchBitmapTask.load(getContext(), iconUri);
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
    public void setUpcomingItem(MediaQueueItem item) {
        mUpcomingItem = item;
        upcomingTitle.setText(item == null ? null : item.getTitle());
        if (item != null && item.getImageUri() != null) {
            mFetchUpcomingBitmapTask = new UpcomingIconFetchTask(this);
            mFetchUpcomingBitmapTask.load(getContext(), item.getImageUri());
        }
    }

    @Override
    public void setProgress(int progress, int duration) {
        progressView.setMax(duration);
        progressView.setProgress(progress);
    }

    @Override
    public void setOnMiniControllerChangedListener(OnMiniControllerChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void setStreamType(int streamType) {
        // This stub only stores the type and nothing here reads it, while the library uses it to
        // show a stop button instead of play/pause for live streams.
        this.streamType = streamType;
    }

    @Override
    public void setUpcomingVisibility(boolean show) {
        upcomingContainer.setVisibility(show ? VISIBLE : GONE);
    }
}
