/*
 * Checks the activity's WeChat, FN and share-URL sharing paths. FNShare.targets decides which
 * targets accept a share, and FNShare logs each share under its tag. Files the activity prepares
 * for sharing are checked on external storage through external().
 */
package com.tj.union;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.lanvelor.fnsdk.core.share.FNShare;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class ShareTest extends ActivityCase {

    /**
     * Resolves a path under the shadowed external storage directory, where the activity writes its
     * share images.
     */
    private static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Test
    public void shareURLToWeiXinWritesTheBannerAndSharesTheLink() {
        // Before "wechat" is a target the share fails, with a message beginning "分享失败" on
        // OnShareError. Success also uses OnShareError, with "分享成功", followed by an empty
        // OnShareBack.
        activity.shareURLToWeiXin("http://game/x", "t", "d");
        assertTrue(sent("OnShareError").startsWith("分享失败"));
        FNShare.targets.add("wechat");
        activity.shareURLToWeiXin("http://game/x", "t", "d");
        assertEquals("分享成功", sent("OnShareError"));
        assertEquals("", sent("OnShareBack"));
        File icon = external("XSZTShare/icon.png");
        assertTrue(icon.length() > 0);
        // The icon written to XSZTShare/icon.png must be non-empty, and its path is logged after
        // the link.
        assertTrue(logged(FNShare.TAG).endsWith("share [wechat] http://game/x " + icon.getPath() + "\n"));
    }

    @Test
    public void sharePhotoToWeiXinSharesACopyOfTheImage() throws Exception {
        File shot = new File(activity.getFilesDir(), "shot.png");
        // A 40x40 PNG in the files dir stands for the screenshot. Sharing must copy it to
        // XianWuShare/screenShot.png.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(shot));
        FNShare.targets.add("wechat");
        activity.sharePhotoToWeiXin(shot.getPath());
        assertEquals("", sent("OnShareBack"));
        assertTrue(external("XianWuShare/screenShot.png").length() > 0);
    }

    @Test
    public void shareThroughFN() throws Exception {
        FNShare.targets.add("qq");
        activity.sharePhotoUseFN("qq", "/x.png");
        assertEquals("", sent("OnShareSucceed"));
        // "weibo" is not in targets, so the failure message must name it.
        activity.sharePhotoUseFN("weibo", "/x.png");
        assertTrue(sent("OnShareFailed").contains("weibo"));
        byte[] icon = "icon bytes".getBytes();
        activity.shareLinkUseFN("42", "r1", "tom", "s1", "scene", "act", "pvp", "http://game/l", "t", "d", serve(icon), "qq");
        // split(...).length - 1 counts the occurrences of OnShareSucceed: one from the photo share
        // and one from the link share.
        assertEquals(2, logged(UnityPlayer.TAG).split("OnShareSucceed").length - 1);
        // The icon bytes from the link share must be saved unchanged to
        // CheCheXiaShare/shareIcon.png.
        assertArrayEquals(icon, Files.readAllBytes(external("CheCheXiaShare/shareIcon.png").toPath()));
    }


    @Test
    public void shareUrlThenItsGettersAndTheQrDataOnce() {
        answer(0, "", "url", "u", "fullurl", "fu", "iconurl", "iu", "title", "t", "desc", "d",
                "qrdata", Base64.encodeToString(new byte[] { 1, 2, 3 }, Base64.DEFAULT));
        activity.getShareUrl("42", "r1", "tom", "3", "s1", "One");
        assertEquals("u", sent("OnGetShareUrl"));
        // callbackInfo joins the third and fourth arguments with a comma, giving "tom,3".
        assertEquals("tom,3", given.get(0).get("callbackInfo"));
        assertEquals("u fu t d iu", activity.getShareUrl() + " " + activity.getShareFullUrl() + " "
                + activity.getShareTitle() + " " + activity.getShareDesc() + " " + activity.getShareIconUrl());
        // The QR data decodes from Base64 on the first read. The second read gives an empty array,
        // so it can be taken only once.
        assertArrayEquals(new byte[] { 1, 2, 3 }, activity.getShareQRData());
        assertEquals(0, activity.getShareQRData().length);
        answer(-1, "no share");
        activity.getShareUrl("42", "r1", "tom", "3", "s1", "One");
        assertEquals("no share", sent("OnGetShareUrlFailed"));
    }

    @Test
    public void sharePuzzleUrl() {
        answer(0, "", "url", "pu", "qrdata", "AQID", "title", "pt");
        activity.getSharePuzzleUrl("42", "r1", "tom", "3", "s1", "One", "7");
        assertEquals("pu", sent("OnGetSharePuzzleUrl"));
        // The seventh argument is passed as puzzleType, and the answer's title is kept for
        // getShareTitle.
        assertEquals("getPuzzleUrl 7 pt", asked.get(0) + " " + given.get(0).get("puzzleType") + " " + activity.getShareTitle());
    }

    @Test
    public void loadShareConfigAndCombineImages() {
        answer(0, "", "savePath", "/made.jpg");
        activity.loadShareConfig("42", "r1", "tom", "3", "s1", "One");
        // Code 0 reports "true", and code 1 later reports "false".
        assertEquals("true", sent("OnLoadShareCfg"));
        activity.shareCombineImage();
        assertEquals("/made.jpg", sent("OnShareCombineImage"));
        // The combined image is saved to fnshare/testshare.jpg on external storage. The answer's
        // savePath is what gets sent back.
        assertEquals(external("fnshare/testshare.jpg").getPath(), lastGiven().get("savePath"));
        activity.shareCombineImageText();
        assertEquals("/made.jpg", sent("OnShareCombineImageText"));
        // The third call, mergeTextToImage, must ask for at most 6 characters of text.
        assertEquals("mergeTextToImage 6", asked.get(2) + " " + lastGiven().get("maxTextCount"));
        answer(1, "");
        activity.loadShareConfig("42", "r1", "tom", "3", "s1", "One");
        assertEquals("false", sent("OnLoadShareCfg"));
    }
}
