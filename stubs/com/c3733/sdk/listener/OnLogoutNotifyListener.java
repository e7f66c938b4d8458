// Stand-in for the game platform's SDK (sign-in and billing), which no registry serves.
package com.c3733.sdk.listener;

public interface OnLogoutNotifyListener {
    void onLogout();
}
