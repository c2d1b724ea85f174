/*
 * Static helpers shared across screens: a click throttle backed by one static timestamp,
 * reflective disabling of over-scroll, formatting of a second count as clock text, toasts, and a
 * jump to the login screen. The helpers do not depend on each other, but the throttle's timestamp
 * is shared by every caller in the process.
 */
package com.fenverex.apps.channel.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenverex.apps.channel.ui.LoginActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Common utils
 */
public class CommonUtils {
    // 上次点击时间
    private static long lastClickTime;

    /**
     * 防止快速点击按钮
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only accepted clicks move the timestamp, so the 500 ms window counts from the last
        // accepted click; for example, taps at t, t+300 and t+600 give accepted, rejected,
        // accepted. A gap of zero, as with two calls in the same millisecond, is accepted.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 关闭过度滚动
     */
    public static void setOverScrollNever(Class<?> c, Object listView) {
        try {
            // Looked up by reflection, so a missing method is only logged.
            Method method = c.getMethod("setOverScrollMode", int.class);
            // The method is looked up on the given class and invoked on listView, so the object
            // must be an instance of that class.
            method.invoke(listView, View.OVER_SCROLL_NEVER);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 时分秒
     */
    public static String formatHms(int second) {
        StringBuffer stringBuffer = new StringBuffer();
        // Example: 3725 gives 1 hour, (3725-3600)/60 = 2 minutes and 5 seconds, written as 1:2:5
        // with no zero padding.
        int hours = second / 3600;
        int minutes = (second - 60 * 60 * hours) / 60;
        int seconds = (second - 60 * 60 * hours - 60 * minutes);
        stringBuffer.append(hours).append(":").append(minutes).append(":").append(seconds);
        return stringBuffer.toString();
    }

    /**
     * 分秒
     */
    public static String formatMs(int second) {
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer preMinutes = new StringBuffer();
        StringBuffer preSeconds = new StringBuffer();
        // Example: 125 gives 02:05; minutes are not capped at 59, so 3725 gives 62:05.
        int minutes = second / 60;
        int seconds = second - 60 * minutes;
        if (minutes < 10)
            preMinutes.append(0);
        if (seconds < 10)
            preSeconds.append(0);
        stringBuffer.append(preMinutes.toString()).append(minutes).append(":")
                .append(preSeconds.toString()).append(seconds);
        return stringBuffer.toString();
    }

    public static void showLongToast(Context context, String toastText) {
        Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String toastText) {
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
    }

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
