// Stand-in for the FN SDK's listener (com.lanvelor.fnsdk.core.listener.SsjjFNExitListener).
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitListener {
    void onCompleted();
}
