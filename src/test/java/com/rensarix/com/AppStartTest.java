package com.rensarix.com;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.tab1.fg.FgNew1;
import com.rensarix.com.ui.tab3.fg.FgNew3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainWithHomeTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = c.get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(FgNew1.class.getName());
        assertNotNull(home);
        assertTrue(home.isVisible());
        main.findViewById(R.id.tab2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment my = main.getSupportFragmentManager().findFragmentByTag(FgNew3.class.getName());
        assertTrue(my.isVisible());
        assertFalse(home.isVisible());
    }
}
