/*
 * Lazily creates one Volley RequestQueue per process and returns that same queue on every later
 * call.
 */
package com.fenverex.apps.channel.storage;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueProvider {

    /**
     * volatile lets the double-checked lock below publish a fully built queue to other threads.
     */
    private static volatile RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context){
        if (requestQueue == null) {
            synchronized (RequestQueueProvider.class) {
                if (requestQueue == null) {
                    // Uses the application context so the queue never keeps an activity alive.
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }
}
