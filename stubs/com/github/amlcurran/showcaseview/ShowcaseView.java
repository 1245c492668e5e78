// Stand-in for a showcase library's overlay: a dark layer over the activity's content with a
// title and a text at its centre, and at its bottom an "OK" button (id showcase_button) that
// hides it.
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoto.android.partycast.R;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ShowcaseView extends FrameLayout {

    private TextView titleView;
    private TextView textView;
    /**
     * Stored only: nothing is drawn around the target, unlike the library, which highlights it.
     */
    private ViewTarget target;
    private boolean hideOnTouchOutside;

    public ShowcaseView(Context context) {
        super(context);
        buildViews(context);
    }

    private void buildViews(Context context) {
        setBackgroundColor(0xDD000000);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(48, 48, 48, 48);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(22);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        Button button = new Button(context);
        button.setId(R.id.showcase_button);
        button.setText("OK");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        column.addView(titleView);
        column.addView(textView);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        buttonParams.setMargins(48, 48, 48, 48);
        addView(button, buttonParams);
    }

    /**
     * Hides the showcase.
     */
    private void hide() {
        setVisibility(GONE);
    }

    /**
     * Takes every touch, so the screen below stays untouched while the showcase shows; a touch
     * hides it when hide-on-touch-outside is set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hideOnTouchOutside && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    public static class Builder {

        private final Activity activity;
        private final ShowcaseView view;

        /**
         * The newStyle flag is ignored here.
         */
        public Builder(Activity activity, boolean newStyle) {
            this.activity = activity;
            this.view = new ShowcaseView(activity);
        }

        /**
         * Sets the view the showcase is about.
         */
        public Builder setTarget(ViewTarget target) {
            view.target = target;
            return this;
        }

        /**
         * Sets the title.
         */
        public Builder setContentTitle(int titleRes) {
            view.titleView.setText(titleRes);
            return this;
        }

        /**
         * Sets the text.
         */
        public Builder setContentText(int textRes) {
            view.textView.setText(textRes);
            return this;
        }

        /**
         * Applies a text style to the title and the text.
         */
        public Builder setStyle(int styleRes) {
            view.titleView.setTextAppearance(styleRes);
            view.textView.setTextAppearance(styleRes);
            return this;
        }

        /**
         * A touch outside the button hides the showcase.
         */
        public Builder hideOnTouchOutside() {
            view.hideOnTouchOutside = true;
            return this;
        }

        /**
         * Shows the showcase over the activity's content and returns it.
         */
        public ShowcaseView build() {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
