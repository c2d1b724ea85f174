/*
 * Click handler that forwards a tap to AgreementActivity.back(); the debouncing base class calls
 * doClick, and the injector is only stored beside the activity.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AgreementBackClickListener extends DebouncingOnClickListener {

    final AgreementActivity$$ViewInjector injector ;
    final AgreementActivity activity;

    AgreementBackClickListener(AgreementActivity$$ViewInjector injector, AgreementActivity activity){
        this.injector=injector;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}
