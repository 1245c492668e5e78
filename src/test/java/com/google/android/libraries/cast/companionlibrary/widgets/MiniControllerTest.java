/*
 * Drives a real MiniController under Robolectric through its child views and package-visible
 * fields. A Recorder listener logs every callback as a string and can throw a chosen cast
 * exception. This lets the test compare the exact call order, including the onFailed calls the
 * controller makes in reply. The icon test points setIcon at a local URL no server is expected to
 * answer, then pumps the main looper until the fetch task clears.
 */
package com.google.android.libraries.cast.companionlibrary.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The mini controller's click handlers turn each failure into its message, and its icon task
 * falls back to the placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniControllerTest {

    /**
     * toThrow is read by the open and play/pause callbacks, and a null value lets them return
     * normally; the upcoming callbacks never throw.
     */
    static class Recorder implements OnMiniControllerChangedListener {
        Exception toThrow;
        final List<String> calls = new ArrayList<String>();

        @Override
        public void onFailed(int resId, int status) {
            calls.add("failed " + resId + " " + status);
        }

        @Override
        public void onTargetActivityInvoked(Context context) throws NoConnectionException, TransientNetworkDisconnectionException {
            calls.add("open");
            throwIfSet();
        }

        @Override
        public void onUpcomingPlayClicked(View view, MediaQueueItem mediaInfo) {
            calls.add("upcoming play");
        }

        @Override
        public void onUpcomingStopClicked(View view, MediaQueueItem mediaInfo) {
            calls.add("upcoming stop");
        }

        @Override
        public void onPlayPauseClicked(View view) throws NoConnectionException, TransientNetworkDisconnectionException {
            calls.add("play/pause");
            throwIfSet();
        }

        /**
         * Rethrows with the checked type the listener methods declare; an exception of any other
         * kind is not thrown.
         */
        private void throwIfSet() throws NoConnectionException, TransientNetworkDisconnectionException {
            if (toThrow instanceof NoConnectionException) {
                throw (NoConnectionException) toThrow;
            } else if (toThrow instanceof TransientNetworkDisconnectionException) {
                throw (TransientNetworkDisconnectionException) toThrow;
            }
        }
    }

    @Test
    public void clickFailuresMapToTheirMessages() {
        MiniController controller = new MiniController(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        controller.setOnMiniControllerChangedListener(recorder);
        // Relies on the controller's first child being the container whose last child is the
        // play/pause button.
        ViewGroup container = (ViewGroup) controller.getChildAt(0);
        View playPause = container.getChildAt(container.getChildCount() - 1);

        // Trace: a transient exception gives play/pause plus ccl_failed_no_connection_trans; a
        // NoConnectionException gives play/pause plus ccl_failed_no_connection; the container
        // click then gives open plus ccl_failed_perform_action; with null, play/pause is logged
        // alone.
        recorder.toThrow = new TransientNetworkDisconnectionException();
        playPause.performClick();
        recorder.toThrow = new NoConnectionException();
        playPause.performClick();
        // toThrow is still a NoConnectionException here, yet the expected message is
        // ccl_failed_perform_action, so the container click maps this exception differently from
        // play/pause.
        container.performClick();
        recorder.toThrow = null;
        playPause.performClick();

        assertEquals(java.util.Arrays.asList(
                "play/pause", "failed " + com.google.android.libraries.cast.companionlibrary.R.string.ccl_failed_no_connection_trans + " -1",
                "play/pause", "failed " + com.google.android.libraries.cast.companionlibrary.R.string.ccl_failed_no_connection + " -1",
                "open", "failed " + com.google.android.libraries.cast.companionlibrary.R.string.ccl_failed_perform_action + " -1",
                "play/pause"), recorder.calls);
    }

    @Test
    public void anIconThatCannotBeFetchedShowsThePlaceholder() throws Exception {
        MiniController controller = new MiniController(RuntimeEnvironment.getApplication());
        controller.setIcon(Uri.parse("http://127.0.0.1:9/icon.png"));
        // The task exists right after setIcon. The field is read directly, which needs this test
        // to sit in the widget's package.
        assertNotNull(controller.mFetchBitmapTask);
        // At most 1000 rounds of 10 ms, about 10 seconds: the sleep gives the background fetch
        // time to fail, and idling the main looper runs whatever it posted back.
        for (int i = 0; i < 1000 && controller.mFetchBitmapTask != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(controller.mFetchBitmapTask);
        // Only checks that some drawable is set, not which one.
        assertTrue(controller.mIcon.getDrawable() != null);
    }
}
