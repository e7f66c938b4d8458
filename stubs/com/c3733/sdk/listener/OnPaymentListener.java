// Stand-in for the game platform's SDK (sign-in and billing), which no registry serves.
package com.c3733.sdk.listener;

public interface OnPaymentListener {
    void paySuccess(PaymentInfo info);

    void payError(String error);

    void payCancel();
}
