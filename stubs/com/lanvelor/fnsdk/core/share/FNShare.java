// Stand-in for the FN SDK's share service (com.lanvelor.fnsdk.core.share.FNShare). The share
// targets (WeChat and the like) are not rebuilt: the targets the platform offers are the list
// `targets` that the run sets; a share to targets all in that list succeeds, any other fails.
package com.lanvelor.fnsdk.core.share;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FNShare {

    public static final String TAG = "FNShare";

    public static List<String> targets = new ArrayList<String>();

    private static FNShare instance;

    public static FNShare getInstance() {
        if (instance == null) {
            instance = new FNShare();
        }
        return instance;
    }

    public void init(Activity activity) {
        Log.i(TAG, "init");
    }

    public void release(Activity activity) {
        Log.i(TAG, "release");
    }

    public List<String> getSurportList() {
        return new ArrayList<String>(targets);
    }

    public void share(Activity activity, String shareTo, FNShareItem item, FNShareListener listener) {
        share(activity, Collections.singletonList(shareTo), item, listener);
    }

    public void share(Activity activity, List<String> shareTo, FNShareItem item, FNShareListener listener) {
        Log.i(TAG, "share " + shareTo + " " + item.link + " " + item.imagePath);
        if (!shareTo.isEmpty() && targets.containsAll(shareTo)) {
            listener.onSucceed(item);
        } else {
            listener.onFail(item, "not supported: " + shareTo);
        }
    }
}
