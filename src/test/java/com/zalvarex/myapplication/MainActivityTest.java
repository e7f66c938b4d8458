/*
 * Drives MainActivity under Robolectric with a member chosen through the sdk.mem_id system
 * property before the activity is built. Each test lets the main looper run past sign-in, then
 * acts through the page's JavaScript bridge, the SDK, or the back key. Results are read from the
 * WebView's last loaded URL, from log output, or from the latest alert dialog.
 */
package com.zalvarex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.c3733.sdk.GameSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;

    /**
     * System properties are shared by the whole JVM, so clearing this keeps one test's member from
     * reaching the next.
     */
    @After
    public void clearMember() {
        System.clearProperty("sdk.mem_id");
    }

    private void start(String memId) {
        // A null member leaves the property untouched, which gives the unset case only because
        // clearMember ran after the previous test.
        if (memId != null) {
            System.setProperty("sdk.mem_id", memId);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idlePastSignIn();
        webView = activity.findViewById(R.id.root_web_view);
    }

    private void idlePastSignIn() {
        // Advances the main looper's clock three seconds, running every task posted with a delay
        // inside that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private String lastLoadedUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void callPage(String method, String... args) throws Exception {
        // Each bridge method is looked up with all-String parameters, so the argument count must
        // match exactly; for example, pay takes seven.
        Object bridge = shadowOf(webView).getJavascriptInterface("android");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
    }

    private boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // This is a substring match, so any message under the tag that contains the text
            // passes.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signInLoadsTheGameForTheMember() {
        start("1001");
        // For member 1001 the expected URL is the zy_app_url string followed by "?user_id=1001".
        assertEquals(activity.getString(R.string.zy_app_url) + "?user_id=1001", lastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void payFromThePageReachesTheListener() throws Exception {
        start("1001");
        // The fifth argument, "order-42", is the order number that must appear in the failure
        // message.
        callPage("pay", "r1", "6.0", "600", "s1", "order-42", "gems", "http://localhost/pay");
        assertTrue(logged("Demo", "支付失败：order order-42"));
    }

    @Test
    public void uploadFromThePageSubmitsTheRole() throws Exception {
        start("1001");
        // Traced to the expected log: "12" is the level, "r9" the role id, "Hero" the role name,
        // and "s1" the server.
        callPage("upload", "p1", "12", "r9", "Hero", "s1");
        assertTrue(logged("GameSDK", "role r9 Hero on server s1, level 12"));
    }

    @Test
    public void logoutFromThePageShowsANoticeThatStays() throws Exception {
        start("1001");
        callPage("logout");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的账号在其他设备上登录,点击确定退出游戏", shadowOf(dialog).getMessage().toString());
        // Because the dialog is not cancelable, the back key cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void sdkLogoutSignsInAgainBeforeReloadingTheGame() {
        start("1001");
        String appUrl = activity.getString(R.string.zy_app_url);
        // The blank page serves as a marker, showing whether a reload has happened since.
        webView.loadUrl("about:blank");
        System.setProperty("sdk.mem_id", "1002");
        GameSDK.defaultSDK().logout();
        // Right after logout nothing has reloaded yet; the game loads only after the looper idles,
        // and then for the new member 1002.
        assertEquals("about:blank", lastLoadedUrl());
        idlePastSignIn();
        assertEquals(appUrl + "?user_id=1002", lastLoadedUrl());
    }

    @Test
    public void backKeyAsksAndCancelKeepsTheGame() {
        start("1001");
        // A true result means the activity consumed the key instead of leaving it to the default
        // handling.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button click posts the dismissal to the main looper, so that queue must run before
        // the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nothingLoadsWithoutAMember() {
        start(null);
        assertTrue(logged("Demo", "登录失败"));
        assertNull(lastLoadedUrl());

        // An empty member is set explicitly here, unlike the unset case above, and still no page
        // may load.
        start("");
        assertNull(lastLoadedUrl());
    }
}
