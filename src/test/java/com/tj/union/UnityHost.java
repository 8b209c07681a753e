/*
 * Runs a scripted session without asserting anything. It signs the player in as tom, lets WeChat
 * accept shares and builds the activity. Then, for each line of the file named by the calls system
 * property, it calls the public activity method with that name and argument count. Each line is
 * echoed with "> " and any non-void result is printed with "= ". Logcat also goes to standard
 * output, so messages appear in between. After the last line the activity is paused, stopped and
 * destroyed.
 */
package com.tj.union;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.share.FNShare;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start, doing Unity's part: calls on UnityMainActivity each line of -Dcalls (see README). */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    /**
     * A word is either a double-quoted run, taken without its quotes and allowed to hold spaces or
     * be empty, or any run of non-space characters. For example, `share "a b" 3` gives share, a b
     * and 3.
     */
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // the platform this session plays on: the player signs in as tom, WeChat takes shares
        SsjjFNSDK.account = new SsjjFNUser();
        SsjjFNSDK.account.name = "tom";
        SsjjFNSDK.account.uid = "10001";
        SsjjFNSDK.account.ext = "example";
        FNShare.targets.add("wechat");
        ActivityController<UnityMainActivity> controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            List<String> words = new ArrayList<String>();
            for (Matcher m = WORD.matcher(line); m.find();)
                words.add(m.group(1) != null ? m.group(1) : m.group(2));
            // Blank lines and lines whose first word starts with # are skipped.
            if (words.isEmpty() || words.get(0).startsWith("#"))
                continue;
            System.out.println("> " + line.trim());
            Method method = null;
            // Methods match on name and parameter count only. When several match, the last one
            // returned by getMethods is used.
            for (Method m : UnityMainActivity.class.getMethods())
                if (m.getName().equals(words.get(0)) && m.getParameterCount() == words.size() - 1)
                    method = m;
            Object[] args = new Object[words.size() - 1];
            for (int i = 0; i < args.length; i++)
                args[i] = convert(words.get(i + 1), method.getParameterTypes()[i]);
            Object result = method.invoke(controller.get(), args);
            // Runs the work posted to the main looper, so each line's callbacks are printed before
            // the next line starts.
            shadowOf(Looper.getMainLooper()).idle();
            if (method.getReturnType() != void.class)
                System.out.println("= " + (result instanceof byte[] ? Arrays.toString((byte[]) result) : result));
        }
        controller.pause().stop().destroy();
    }

    /**
     * Parses int, long and boolean parameters; every other type receives the word unchanged.
     * Boolean.parseBoolean gives true only for "true" in any case, so any other word is false.
     */
    private static Object convert(String value, Class<?> type) {
        if (type == int.class)
            return Integer.parseInt(value);
        if (type == long.class)
            return Long.parseLong(value);
        if (type == boolean.class)
            return Boolean.parseBoolean(value);
        return value;
    }
}
