// Stand-in for the FN SDK's share content factory (com.lanvelor.fnsdk.core.share.FNShareFactory).
package com.lanvelor.fnsdk.core.share;

public class FNShareFactory {

    public static FNShareItem createLink(String title, String desc, String link, String imagePath) {
        FNShareItem item = new FNShareItem();
        item.title = title;
        item.desc = desc;
        item.link = link;
        item.imagePath = imagePath;
        return item;
    }

    public static FNShareItem createImage(String imagePath) {
        FNShareItem item = new FNShareItem();
        item.imagePath = imagePath;
        return item;
    }
}
