// Stand-in for the FN SDK's listener (com.lanvelor.fnsdk.core.listener.SsjjFNInitListener).
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNInitListener {
    void onSucceed();
    void onFailed(String msg);
}
