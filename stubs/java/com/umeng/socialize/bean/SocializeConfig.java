// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Settings of one social service: the share panel's platforms and the registered share listeners.
 * The stand-in shows no toast and starts no sign-in screen, so toast, SSO and callback URL settings
 * have no effect.
 */
public class SocializeConfig {

    private final List<SHARE_MEDIA> platforms = new ArrayList<>();
    private final Set<SocializeListeners.SnsPostListener> listeners = new LinkedHashSet<>();

    public void closeToast() {
    }

    public void setSinaCallbackUrl(String url) {
    }

    public void setSsoHandler(UMSsoHandler handler) {
    }

    /**
     * No sign-in screen is started for a result, so no request code belongs to a handler.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    /**
     * Sets the platforms of the share panel, in order.
     */
    public void setPlatformOrder(SHARE_MEDIA... order) {
        platforms.clear();
        platforms.addAll(Arrays.asList(order));
    }

    /**
     * Drops platforms from the share panel.
     */
    public void removePlatform(SHARE_MEDIA... removed) {
        platforms.removeAll(Arrays.asList(removed));
    }

    /**
     * Adds a listener told of every share of this service.
     */
    public void registerListener(SocializeListeners.SnsPostListener listener) {
        listeners.add(listener);
    }

    /**
     * The platform the share panel offers first, or null when it offers none.
     */
    public SHARE_MEDIA firstPlatform() {
        return platforms.isEmpty() ? null : platforms.get(0);
    }

    /**
     * The registered share listeners.
     */
    public Set<SocializeListeners.SnsPostListener> getListeners() {
        return listeners;
    }
}
