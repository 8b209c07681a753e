/*
 * Drives the activity's image upload, image check and report, image picking and video recording
 * calls against the SsjjFNSDK stub, and checks what the activity sends for each outcome. Most
 * tests set an answer with answer() before calling the activity. Two tests instead install their
 * own SsjjFNSDK.platform lambda so they can keep the listeners and call them later. Video calls
 * are expected to reach the platform only after their function names are added to
 * SsjjFNSDK.supported.
 */
package com.tj.union;

import static org.junit.Assert.*;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ImageVideoTest extends ActivityCase {

    /**
     * The eleven video function names. videoRecordingStates expects the first eight,
     * setRecordListener through stopUploadFile, to be exactly the calls made and in this order.
     * The last three, configRecord, chooseFile and startUploadFile, are made in
     * videoSettingsUploadAndChoose.
     */
    private static final List<String> VIDEO = Arrays.asList("ssjjrec_setRecordListener", "ssjjrec_startRecord",
            "ssjjrec_stopRecord", "ssjjrec_pauseRecord", "ssjjrec_resumeRecord", "ssjjrec_showRecFloatBar",
            "ssjjrec_hideRecFloatBar", "ssjjrec_stopUploadFile", "ssjjrec_configRecord", "ssjjrec_chooseFile",
            "ssjjrec_startUploadFile");

    @Test
    public void eachUploadAnswersWithItsOwnImagePath() {
        // Keeps each upload's listener in call order without answering it, so pending.get(0)
        // belongs to /a.jpg and pending.get(1) to /b.jpg.
        final List<SsjjFNListener> pending = new ArrayList<SsjjFNListener>();
        SsjjFNSDK.platform = (funcName, params, listener) -> pending.add(listener);
        activity.setOauthData("token");
        activity.upLoadImage("/a.jpg", "1");
        activity.upLoadImage("/b.jpg", null);
        SsjjFNParams data = new SsjjFNParams();
        data.add("url", "http://img/b");
        // The later upload is answered first. On success the activity is expected to send the
        // answered url followed by that upload's own path.
        pending.get(1).onCallback(0, "", data);
        assertEquals("http://img/b,/b.jpg", sent("OnUploadImageSucc"));
        // The earlier upload is answered last. Its failure must still carry /a.jpg, which a single
        // path slot overwritten by the second upload would not give.
        pending.get(0).onCallback(3, "too big", new SsjjFNParams());
        assertEquals("too big,/a.jpg", sent("OnUploadImageFailure"));
        // The stub logs each call as its name plus Arrays.toString of its arguments, so one
        // argument appears as "setOauthData[token]".
        assertTrue(logged(SsjjFNSDK.TAG).contains("setOauthData[token]"));
    }

    @Test
    public void checkAndReportImages() {
        // An answer with code 0, state -1 and an imageUrl is expected to produce "imageUrl,state"
        // on OnCheckImageState.
        answer(0, "", "state", "-1", "imageUrl", "http://img/a");
        activity.CheckImageState("http://img/a");
        assertEquals("http://img/a,-1", sent("OnCheckImageState"));
        assertEquals("checkImage http://img/a", asked.get(0) + " " + given.get(0).get("imageUrl"));
        // A successful report reuses the OnCheckImageState event, sending the url followed by
        // "true". The uid and reason params come from the first and fourth arguments.
        activity.ReportImage("42", "1", "http://img/a", "spam");
        assertEquals("http://img/a,true", sent("OnCheckImageState"));
        assertEquals("42 spam", lastGiven().get("uid") + " " + lastGiven().get("reason"));
        // Any non-zero code, here 2, turns the report result into "false".
        answer(2, "no");
        activity.ReportImage("42", "1", "http://img/a", "spam");
        assertEquals("http://img/a,false", sent("OnCheckImageState"));
    }

    @Test
    public void pickImages() {
        answer(0, "", "outputPath", "/p.jpg");
        activity.pickImageFromCamera(false);
        assertEquals("/p.jpg", sent("OnPickImageFromCamera"));
        // The camera pick must pass an output path under DCIM/Camera named with eight digits, an
        // underscore, six digits and .jpg.
        assertTrue(given.get(0).get("outputPath").matches(".*/DCIM/Camera/\\d{8}_\\d{6}\\.jpg"));
        activity.pickImageFromLocal(false);
        assertEquals("/p.jpg", sent("OnPickImageFromLocal"));
        // With crop requested, the successful local pick (the third call) is followed by a fourth
        // call, pickImageFromCrop. Its outputPath is the picked path plus "_crop.jpg", so "/p.jpg"
        // becomes "/p.jpg_crop.jpg".
        activity.pickImageFromLocal(true);
        assertEquals("pickImageFromCrop /p.jpg_crop.jpg", asked.get(3) + " " + lastGiven().get("outputPath"));
        assertEquals("/p.jpg", sent("OnPickImageFromCrop"));
        // Code 2 sends each pick's Cancel event with the answer's message, for camera, local and
        // crop alike.
        answer(2, "cancelled");
        activity.pickImageFromCamera(true);
        assertEquals("cancelled", sent("OnPickImageFromCameraCancel"));
        activity.pickImageFromLocal(true);
        assertEquals("cancelled", sent("OnPickImageFromLocalCancel"));
        activity.pickImageFromCrop("/q.jpg");
        assertEquals("cancelled", sent("OnPickImageFromCropCancel"));
    }

    @Test
    public void videoAsksNothingOfAPlatformWithoutIt() {
        // The supported set is still empty here, so none of these video calls may invoke the
        // platform, even though an answer is ready.
        answer(0, "");
        activity.AddVedioEventListener();
        activity.configVedioSettings("1", "0", "720", "wm");
        activity.startRecord();
        activity.chooseVedioPath();
        activity.uploadVedio("t", "/v.mp4", "42", "tom", "5");
        assertTrue(asked.isEmpty());
    }

    @Test
    public void videoRecordingStates() {
        SsjjFNSDK.supported.addAll(VIDEO);
        final SsjjFNListener[] recorder = new SsjjFNListener[1];
        // This lambda records each function name itself and keeps the last non-null listener. That
        // listener is the one registered by AddVedioEventListener.
        SsjjFNSDK.platform = (funcName, params, listener) -> {
            asked.add(funcName);
            if (listener != null)
                recorder[0] = listener;
        };
        activity.AddVedioEventListener();
        String[] events = { "OnVedioRecordStart", "OnVedioRecordStop", "OnVedioRecordPause", "OnVedioRecordResume" };
        // States 0 to 3 map to start, stop, pause and resume in the events array. Only stop (state
        // 1) is expected to send recordPath. The others send the message, for example state 2
        // sends "s2" on OnVedioRecordPause.
        for (int state = 0; state < 4; state++) {
            SsjjFNParams data = new SsjjFNParams();
            data.add("state", "" + state);
            data.add("recordPath", "/rec.mp4");
            recorder[0].onCallback(0, "s" + state, data);
            assertEquals(state == 1 ? "/rec.mp4" : "s" + state, sent(events[state]));
        }
        activity.startRecord();
        activity.stopRecord();
        activity.pauseRecord();
        activity.resumeRecord();
        activity.showVedioFloatBar();
        activity.hideVedioFloatBar();
        activity.stopUploadVedio();
        // AddVedioEventListener plus the seven control calls must produce VIDEO's first eight
        // names, one call each, in order.
        assertEquals(VIDEO.subList(0, 8), asked);
    }

    @Test
    public void videoSettingsUploadAndChoose() {
        SsjjFNSDK.supported.addAll(VIDEO);
        answer(0, "set");
        // Code 0 sends the message on OnVedioSettingsSucc. The third argument, "720", is passed as
        // the resolution param.
        activity.configVedioSettings("1", "0", "720", "wm");
        assertEquals("set", sent("OnVedioSettingsSucc"));
        assertEquals("720", given.get(0).get("resolution"));
        answer(1, "bad");
        activity.configVedioSettings("1", "0", "720", "wm");
        assertEquals("bad", sent("OnVedioSettingsFailure"));
        // Upload state 0 means progress: "uploadedSize|totalFileSize", here "5|10". State 1 sends
        // the url, and a non-zero code sends the failure message.
        answer(0, "", "state", "0", "uploadedSize", "5", "totalFileSize", "10");
        activity.uploadVedio("t", "/v.mp4", "42", "tom", "5");
        assertEquals("5|10", sent("OnVedioUploading"));
        // filePath and username come from the second and fourth upload arguments.
        assertEquals("/v.mp4 tom", lastGiven().get("filePath") + " " + lastGiven().get("username"));
        answer(0, "", "state", "1", "url", "http://v");
        activity.uploadVedio("t", "/v.mp4", "42", "tom", "5");
        assertEquals("http://v", sent("OnVedioUploadSucc"));
        answer(1, "");
        activity.uploadVedio("t", "/v.mp4", "42", "tom", "5");
        assertEquals("", sent("OnVedioUploadFailure"));
        answer(0, "", "filePath", "/chosen.mp4");
        activity.chooseVedioPath();
        assertEquals("/chosen.mp4", sent("OnChooseVedioPath"));
    }
}
