/*
 * Shared parent of the About, Agreement and Comment screens; onCreate only calls Activity's.
 */
package com.fenverex.apps.channel.ui;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
