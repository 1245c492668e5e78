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

import com.google.android.gms.cast.u;
import com.google.android.libraries.cast.companionlibrary.a.c.b_2;
import com.google.android.libraries.cast.companionlibrary.a.c.d;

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

    static class Recorder implements h {
        Exception toThrow;
        final List<String> calls = new ArrayList<String>();

        @Override
        public void a(int resId, int status) {
            calls.add("failed " + resId + " " + status);
        }

        @Override
        public void a(Context context) throws b_2, d {
            calls.add("open");
            throwIfSet();
        }

        @Override
        public void a(View view, u mediaInfo) {
            calls.add("upcoming play");
        }

        @Override
        public void b(View view, u mediaInfo) {
            calls.add("upcoming stop");
        }

        @Override
        public void a(View view) throws b_2, d {
            calls.add("play/pause");
            throwIfSet();
        }

        private void throwIfSet() throws b_2, d {
            if (toThrow instanceof b_2) {
                throw (b_2) toThrow;
            } else if (toThrow instanceof d) {
                throw (d) toThrow;
            }
        }
    }

    @Test
    public void clickFailuresMapToTheirMessages() {
        MiniController controller = new MiniController(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        controller.setOnMiniControllerChangedListener(recorder);
        ViewGroup container = (ViewGroup) controller.getChildAt(0);
        View playPause = container.getChildAt(container.getChildCount() - 1);

        recorder.toThrow = new d();
        playPause.performClick();
        recorder.toThrow = new b_2();
        playPause.performClick();
        container.performClick();
        recorder.toThrow = null;
        playPause.performClick();

        assertEquals(java.util.Arrays.asList(
                "play/pause", "failed " + com.google.android.libraries.cast.companionlibrary.h.ccl_failed_no_connection_trans + " -1",
                "play/pause", "failed " + com.google.android.libraries.cast.companionlibrary.h.ccl_failed_no_connection + " -1",
                "open", "failed " + com.google.android.libraries.cast.companionlibrary.h.ccl_failed_perform_action + " -1",
                "play/pause"), recorder.calls);
    }

    @Test
    public void anIconThatCannotBeFetchedShowsThePlaceholder() throws Exception {
        MiniController controller = new MiniController(RuntimeEnvironment.getApplication());
        controller.setIcon(Uri.parse("http://127.0.0.1:9/icon.png"));
        assertNotNull(controller.m);
        for (int i = 0; i < 1000 && controller.m != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(controller.m);
        assertTrue(((ImageView) controller.a).getDrawable() != null);
    }
}
