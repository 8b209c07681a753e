// Stand-in for the FN SDK's listener (com.lanvelor.fnsdk.core.listener.SsjjFNPayListener).
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNPayListener {
    void onSucceed();
    void onFailed(String errorMsg);
    void onCancel();
}
