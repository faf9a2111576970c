package com.sydevan.me;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;


import com.ph.egypt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSetupTest {

    @Test
    public void splashLayoutInflatesWithItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(app).inflate(R.layout.activity_splash, null);
        assertNotNull(root.findViewById(R.id.lottie_view));
        assertNotNull(root.findViewById(R.id.fl_container));
    }
}
