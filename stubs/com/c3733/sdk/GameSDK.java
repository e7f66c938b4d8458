// Stand-in for the game platform's SDK (sign-in and billing), which no registry serves.
// Sign-in takes the member from the system property sdk.mem_id; billing always answers unpaid.
package com.c3733.sdk;

import android.app.Activity;
import android.util.Log;

import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;

import java.util.UUID;

public class GameSDK {
    private static final String TAG = "GameSDK";
    private static final GameSDK SDK = new GameSDK();

    private OnLogoutNotifyListener logoutNotifyListener;

    public static GameSDK defaultSDK() {
        return SDK;
    }

    public void init(Activity activity, OnInitListener listener) {
        listener.initSuccess();
    }

    public void login(Activity activity, OnLoginListener listener) {
        String memId = System.getProperty("sdk.mem_id");
        if (memId == null) {
            listener.loginError("nobody signed in (sdk.mem_id is not set)");
            return;
        }
        LoginCallback callback = new LoginCallback();
        callback.mem_id = memId;
        callback.user_token = UUID.randomUUID().toString();
        listener.loginSuccess(callback);
    }

    public void registerOnLogoutNotifyListener(OnLogoutNotifyListener listener) {
        logoutNotifyListener = listener;
    }

    public void logout() {
        if (logoutNotifyListener != null) {
            logoutNotifyListener.onLogout();
        }
    }

    public void pay(Activity activity, PayParams params, OnPaymentListener listener) {
        listener.payError("order " + params.orderNo + " not paid: billing is not available");
    }

    public void submitRoleInfo(RoleInfo role) {
        Log.i(TAG, "role " + role.roleId + " " + role.roleName + " on server " + role.serverName
                + ", level " + role.level);
    }

    public void exit(Activity activity, OnExitListener listener) {
        listener.onExit();
    }
}
