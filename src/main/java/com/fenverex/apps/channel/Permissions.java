/*
 * Builds the JPush message permission name from the application ID.
 */
package com.fenverex.apps.channel;

public final class Permissions {

    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }
}
