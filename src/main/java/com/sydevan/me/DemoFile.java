/*
 * An activity that runs its parent activity's onCreate first and then shows the demofile layout.
 */
package com.sydevan.me;

import android.os.Bundle;

import com.ph.egypt.R;

import app.core.common.support.internal.misc.ParentActivity;

public class DemoFile extends ParentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demofile);
    }
}
