// Stand-in for the FN SDK's share content (com.lanvelor.fnsdk.core.share.FNShareItem).
package com.lanvelor.fnsdk.core.share;

import java.util.HashMap;

public class FNShareItem {
    public String title;
    public String desc;
    public String link;
    public String imagePath;
    public String uid;
    public String roleId;
    public String roleName;
    public String serverId;
    public String shareScene;
    public String action;
    public HashMap<String, String> params = new HashMap<String, String>();

    public void add(String key, String value) {
        params.put(key, value);
    }
}
