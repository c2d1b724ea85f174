package com.fenverex.apps.channel.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date formats. They are not thread-safe, so use them on the main thread only.
 */
public class DateUtil {
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final DateFormat noticeTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
}
