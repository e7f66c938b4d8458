/*
 * Hosts a web game in a WebView and bridges it to the game SDK. onCreate inflates the layout,
 * configures the WebView and exposes a JavaScript object named "android", then initializes the
 * SDK. A successful init schedules a login two seconds later, and a successful login stores the
 * token and uid and loads the game URL carrying that uid. Page scripts call back into pay, upload
 * and logout. An SDK logout notice clears uid and logs in again, and the back key asks before
 * exiting.
 */
package com.zalvarex.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.zalvarex.myapplication.utils.ResourcesUtil;

public class MainActivity extends Activity {
    private static String TAG = "MainActivity";

    /**
     * Holds this activity so the anonymous listeners below can hand it to the SDK without
     * qualifying the outer instance.
     */
    private Activity activity = this;
    private Context mContext;
    private ImageView gameBgImageView;
    private WebView webView;
    /**
     * Both are filled only by loginSuccess, and uid is cleared on SDK logout. loadGame reads uid
     * as its gate, so a null or empty uid means no page is loaded.
     */
    private String token, uid;
    private String ext;
    private String subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used only for looking up resource ids by name through
        // ResourcesUtil.
        mContext = this.getApplicationContext();
        setContentView(ResourcesUtil.getLayoutId(mContext, "my_activity_main"));
        // Must run before sdkInit, because a quick login success calls loadGame, which
        // dereferences webView.
        initView();
        sdkInit();
    }

    private void initView() {
        gameBgImageView = findViewById(ResourcesUtil.getViewId(mContext, "gameBg"));
        webView = findViewById(ResourcesUtil.getViewId(mContext, "root_web_view"));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用JS交互
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许JS自动打开窗口
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
        webSettings.setEnableSmoothTransition(true);
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setBuiltInZoomControls(true); // 展示出缩放图标
        // 允许视频进行自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The guard keeps this call off devices older than API 17.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Page scripts reach these methods as window.android. WebView calls them on a background
        // thread, not the UI thread, which is why each SDK call is posted with runOnUiThread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void pay(String roleId , String amount,String money,String serverId, String orderNo,String goodName,String payUrl) {
                // amount must be a decimal string, and Double.parseDouble throws on bad input here
                // in the bridge thread, before anything is posted. money is passed through
                // unchanged as text.
                final PayParams tempPayParams = new PayParams(serverId, Double.parseDouble(amount), goodName,
                        roleId, orderNo, money);
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every pay outcome is only logged, so the page gets no result back
                        // through this bridge.
                        GameSDK.defaultSDK().pay(activity, tempPayParams, new OnPaymentListener() {
                            @Override
                            public void paySuccess(PaymentInfo info) {
                                Log.w(TAG, "支付成功:" + info.msg);

                            }
                            @Override
                            public void payError(final String error) {
                                Log.e("Demo", "支付失败：" + error);
                            }

                            @Override
                            public void payCancel() {
                                Log.e("Demo", "取消支付");
                            }
                        });
                    }
                });
            }

            @JavascriptInterface
            public void upload(String playerId,String level, String player_id, String nickname,String server) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // level must parse as a long, and server fills two RoleInfo fields. The
                        // timestamp is in whole seconds with integer truncation: 5,250 ms gives 5.
                        GameSDK.defaultSDK().submitRoleInfo(new RoleInfo(player_id, nickname,
                                server, server, Long.parseLong(level),System.currentTimeMillis() / 1000));
                    }
                });
            }

            @JavascriptInterface
            public void logout() {
                Log.w(TAG, "logout--------------->");
                // setCancelable(false) stops the back key from dismissing the dialog, so its
                // single button is the only way out.
                new AlertDialog.Builder(MainActivity.this).setCancelable(false).setTitle("温馨提示").setMessage("您的账号在其他设备上登录,点击确定退出游戏").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.this.finish();
                                // Ends the whole process after finish(), not just this activity.
                                System.exit(0);
                            }
                        }).show();
            }
        }, "android");
    }

    private void sdkInit() {

        // Only initSuccess leads on to login. After initFailure the user sees a toast and no login
        // is attempted.
        GameSDK.defaultSDK().init(this, new OnInitListener() {
            @Override
            public void initSuccess() {
                sdkLogin();
                // 初始化成功
            }

            @Override
            public void initFailure(final String error) {
                Log.e("Demo", "初始化失败:" + error);
                Toast.makeText(MainActivity.this.getApplicationContext(), "初始化失败:" + error, Toast.LENGTH_SHORT).show();
                // 初始化失败，包含错误信息
            }
        });
        // Registered right after init is requested, whatever its outcome.
        GameSDK.defaultSDK().registerOnLogoutNotifyListener(new OnLogoutNotifyListener() {
            @Override
            public void onLogout() {
                // SDK已注销：清除旧账号，重新登录后再加载游戏
                uid = null;
                // uid has just been set to null, so this call returns at once. The game loads
                // again only from the next loginSuccess.
                loadGame();
                sdkLogin();
            }
        });
    }

    private void sdkLogin() {
        // The SDK login starts 2000 ms after this call. The Handler uses the calling thread's
        // Looper, and the inner runOnUiThread puts the login on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameSDK.defaultSDK().login(MainActivity.this.activity, new OnLoginListener() {
                            @Override
                            public void loginSuccess(final LoginCallback loginCallback) {
                                // Both fields are set before loadGame is posted, because loadGame
                                // reads uid. WebView work must happen on the UI thread, hence the
                                // post.
                                token = loginCallback.user_token;
                                uid = loginCallback.mem_id;
                                MainActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadGame();
                                    }
                                });
                            }

                            @Override
                            public void loginError(final String error) {
                                // Neither an error nor a cancel retries, so the WebView stays
                                // unloaded until a later login succeeds.
                                Log.e("Demo", "登录失败：" + error);
                            }

                            @Override
                            public void loginCancel() {
                            }
                        });
                    }
                });
            }
        }, 2000);
    }

    private void loadGame() {
        // A null or empty uid skips loading entirely.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        String appUrl = getString(ResourcesUtil.getStringId(mContext, "zy_app_url"));
        // uid is appended as is, without URL encoding. A base B and uid 42 give B?user_id=42.
        String url = appUrl + "?user_id=" + uid;
        webView.loadUrl(url);
    }

    private void sdkLogout() {
        GameSDK.defaultSDK().logout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the activity is not closed directly. Every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The SDK exit is requested, and then the activity finishes and the process
                    // exits at once, without waiting for either exit callback.
                    sdkExit();
                    finish();
                    System.exit(0);
                }
            }).setNegativeButton("取消", null).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void sdkExit() {
        // Both callbacks are empty, so the actual shutdown is left to the caller.
        GameSDK.defaultSDK().exit(this, new OnExitListener() {
            @Override
            public void onBackGame() {
            }

            @Override
            public void onExit() {
            }
        });
    }
}
