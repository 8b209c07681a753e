// Stand-in for the FN SDK's listener (com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener).
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitDialogListener {
    void onExit();
    void onCancel();
}
