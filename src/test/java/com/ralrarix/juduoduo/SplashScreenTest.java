package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ralrarix.juduoduo.app.MvpApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @After
    public void tearDown() {
        AppHost.endProcess();
    }

    @Test
    public void launcherOpensSplashLayoutInsideTheApplication() throws Exception {
        MvpApplication app = (MvpApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        String launcher = launch.getComponent().getClassName();
        assertEquals("com.ralrarix.juduoduo.activity.SplashActivity", launcher);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher);
        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();

        assertTrue(MvpApplication.getInstance() == app);
        assertNotNull(splash.findViewById(R.id.container));
        assertNotNull(splash.findViewById(R.id.progress));
        assertNotNull(splash.findViewById(R.id.tv_tips));
    }
}
