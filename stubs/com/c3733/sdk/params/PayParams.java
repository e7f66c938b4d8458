// Stand-in for the game platform's SDK (sign-in and billing), which no registry serves.
package com.c3733.sdk.params;

public class PayParams {
    public final String orderNo;

    public PayParams(String serverId, double amount, String goodName, String roleId, String orderNo, String money) {
        this.orderNo = orderNo;
    }
}
