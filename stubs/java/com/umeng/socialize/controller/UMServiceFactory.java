// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.controller;

/**
 * Hands out social services.
 */
public class UMServiceFactory {

    /**
     * A new service for the descriptor, with its own settings and listeners.
     */
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
