package com.tj.union;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The activity as Unity starts it, over a platform that answers nothing until a test sets it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityCase {

    /**
     * Built fresh before each test.
     */
    protected ActivityController<UnityMainActivity> controller;
    protected UnityMainActivity activity;
    /** What the platform was asked through invoke: the functions, and their params. */
    protected final List<String> asked = new ArrayList<String>();
    protected final List<SsjjFNParams> given = new ArrayList<SsjjFNParams>();
    private HttpServer server;

    @Before
    public void startActivity() {
        // These SDK fields are static and outlive a test, so they are reset before the activity is
        // built.
        SsjjFNSDK.initError = SsjjFNSDK.loginError = null;
        SsjjFNSDK.account = null;
        SsjjFNSDK.paid = false;
        SsjjFNSDK.supported.clear();
        SsjjFNSDK.platform = null;
        FNShare.targets.clear();
        FNInfo.fnPid = FNInfo.fnPTag = "";
        // Puts the Unity object name back, since a test may rename it.
        UnityCallBack.getInstance().Init("GameStarter");
        // A test that turns logging off would otherwise leave it off for the rest.
        Config.isLogEnabled = true;
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop(0);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The platform answers each invoke with this code, message and data (key, value, ...). */
    protected void answer(final int code, final String msg, final String... keyValues) {
        // Replaces the platform for every later invoke and records each call. The listener is
        // answered at once, inside invoke.
        SsjjFNSDK.platform = (funcName, params, listener) -> {
            asked.add(funcName);
            given.add(params);
            SsjjFNParams data = new SsjjFNParams();
            // keyValues are taken in pairs; an odd count throws when the platform is invoked.
            for (int i = 0; i < keyValues.length; i += 2)
                data.add(keyValues[i], keyValues[i + 1]);
            if (listener != null)
                listener.onCallback(code, msg, data);
        };
    }

    protected SsjjFNParams lastGiven() {
        return given.get(given.size() - 1);
    }

    /** The param of the last Unity message to this method, null when none was sent. */
    protected static String sent(String method) {
        String param = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // Messages are logged as object, method and param joined by tabs. The limit of 3 keeps
            // tabs inside the param.
            String[] parts = item.msg.split("\t", 3);
            // Later matches overwrite earlier ones, so the last message wins.
            if (parts[1].equals(method))
                param = parts[2];
        }
        return param;
    }

    /** The logcat lines written under a tag, each ended by a newline. */
    protected static String logged(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            lines.append(item.msg).append('\n');
        return lines.toString();
    }

    /** A page served on 127.0.0.1 with this body; its URL. */
    protected String serve(final byte[] body) throws IOException {
        // Port 0 takes any free port on loopback. The server is stopped after the test.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length is sent up front, so exactly the whole body follows.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The "/" context answers every path; "/icon" only names the page in the URL.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/icon";
    }
}
