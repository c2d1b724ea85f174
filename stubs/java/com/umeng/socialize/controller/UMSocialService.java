// Stand-in for the Umeng social service, not the real SDK: it uses no network and shows nothing.
// A sign-in succeeds as this device's user of the platform, and a share succeeds on the platform
// asked. Results reach the listeners on the main thread, after the calling code has returned.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Sign-in, platform profile and share for one descriptor.
 */
public class UMSocialService {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity = new SocializeEntity();

    public SocializeConfig getConfig() {
        return config;
    }

    /**
     * Sets what the next share posts; the stand-in posts nowhere, so it keeps nothing.
     */
    public void setShareMedia(UMediaObject media) {
    }

    /**
     * Signs in with the platform. The bundle holds the user's id under "uid" and "openid".
     */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        final Bundle value = new Bundle();
        String id = userId(context, platform);
        value.putString("uid", id);
        value.putString("openid", id);
        listener.onStart(platform);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(value, platform);
            }
        });
    }

    /**
     * Answers with status 200 and the signed-in user's profile, under the platform's own keys.
     */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
                                final SocializeListeners.UMDataListener listener) {
        String id = userId(context, platform);
        boolean male = Character.digit(id.charAt(0), 16) % 2 == 0;
        final Map<String, Object> info = new HashMap<>();
        if (platform == SHARE_MEDIA.WEIXIN) {
            info.put("openid", id);
            info.put("nickname", "微信用户" + id.substring(0, 4));
            info.put("headimgurl", "");
            info.put("sex", male ? 1 : 0);
        } else if (platform == SHARE_MEDIA.QQ) {
            info.put("screen_name", "QQ用户" + id.substring(0, 4));
            info.put("profile_image_url", "");
            info.put("gender", male ? "男" : "女");
        } else {
            info.put("uid", id);
            info.put("screen_name", "微博用户" + id.substring(0, 4));
            info.put("profile_image_url", "");
            info.put("gender", male ? 1 : 0);
        }
        listener.onStart();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(200, info);
            }
        });
    }

    /**
     * Posts the share media to the platform.
     */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        share(platform, listener);
    }

    /**
     * Opens the share panel, where the platform offered first is picked. Only the registered
     * listeners hear of it.
     */
    public void openShare(Activity activity, boolean closeAfterShare) {
        SHARE_MEDIA platform = config.firstPlatform();
        if (platform != null) {
            share(platform, null);
        }
    }

    private void share(final SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        final Set<SocializeListeners.SnsPostListener> listeners = new LinkedHashSet<>();
        if (listener != null) {
            listeners.add(listener);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                // Listeners registered after the share started still hear of it.
                listeners.addAll(config.getListeners());
                for (SocializeListeners.SnsPostListener l : listeners) {
                    l.onStart();
                    l.onComplete(platform, 200, entity);
                }
            }
        });
    }

    /**
     * A stable id of this device's user on the platform: 32 hex digits derived from the platform
     * and the device's ANDROID_ID, or an id kept for this install when there is none.
     */
    private static String userId(Context context, SHARE_MEDIA platform) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(device)) {
            SharedPreferences preferences = context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
            device = preferences.getString("install_id", null);
            if (device == null) {
                device = UUID.randomUUID().toString();
                preferences.edit().putString("install_id", device).apply();
            }
        }
        byte[] seed = (platform.name() + ":" + device).getBytes(Charset.forName("UTF-8"));
        return UUID.nameUUIDFromBytes(seed).toString().replace("-", "");
    }
}
