package com.fenverex.apps.channel.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On any request error this hides the fragment's progress wheel and ends the load as failed. No
 * message is shown and the error is not read.
 */
class PersonalProgressErrorListener implements Response.ErrorListener {

    final PersonalFragment fragment;

    PersonalProgressErrorListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Callback method that an error has been occurred with the
     * provided error code and optional user-readable message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressWheel.setVisibility(View.GONE);
        fragment.loadFailed();
    }
}
