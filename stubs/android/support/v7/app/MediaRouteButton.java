// Stand-in for the support library's cast route button: a Button with the word "Cast". The cast
// manager stand-in (companionlibrary.cast.VideoCastManager) sets what a click does.
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MediaRouteButton extends Button {

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The real button shows an icon, not text.
        setText("Cast");
    }
}
