// Stand-in for the FN SDK's share callback (com.lanvelor.fnsdk.core.share.FNShareListener).
package com.lanvelor.fnsdk.core.share;

public interface FNShareListener {
    void onCancel(FNShareItem item);
    void onFail(FNShareItem item, String error);
    void onSucceed(FNShareItem item);
}
