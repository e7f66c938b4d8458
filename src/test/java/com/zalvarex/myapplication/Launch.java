/*
 * Builds and resumes MainActivity under Robolectric, lets three seconds of main-looper time pass,
 * and prints the URL the root WebView last loaded, asserting nothing.
 */
package com.zalvarex.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The app's start: does the host's part, starting MainActivity (mvn -B test -Dtest=Launch -Dsdk.mem_id=1001). */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // Routes android.util.Log output to standard output so the app's log lines show in the
        // console.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Work posted with a delay runs only as the paused main looper's clock advances, so
        // without this the URL could still be unloaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        WebView webView = activity.findViewById(R.id.root_web_view);
        System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
    }
}
