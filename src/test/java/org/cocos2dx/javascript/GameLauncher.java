package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: runs AppActivity as Android would (create, start, resume), lets the
 * one-second preload run, then makes the bridge calls of -Dcalls="name(arg);..." as the game's
 * scripts do, printing each with what it returned. Run by: mvn -q test -Dtest=GameLauncher -Dcalls=...
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    private static final Pattern CALL = Pattern.compile("\\s*(\\w+)\\((.*)\\)\\s*");

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).create().start().resume();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            Matcher matcher = CALL.matcher(call);
            if (!matcher.matches()) {
                throw new IllegalArgumentException("not a bridge call: " + call);
            }
            Method method = bridgeMethod(matcher.group(1));
            Object[] args = new Object[method.getParameterCount()];
            if (args.length == 1) {
                String arg = matcher.group(2).trim();
                args[0] = method.getParameterTypes()[0] == int.class ? Integer.valueOf(arg) : arg;
            }
            Object result = method.invoke(null, args);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("bridge call " + call.trim() + " -> " + result);
        }
    }

    private static Method bridgeMethod(String name) {
        for (Method method : AppActivity.class.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        throw new IllegalArgumentException("AppActivity has no public static method " + name);
    }
}
