package com.rensarix.com;

import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: the backend stand-in, then the launcher under Robolectric, as the demo member
 * of stubs/server/data.json; prints the visible texts of the main screen's Home and My tabs.
 * Not part of the test run (no Test suffix): mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        login("13900000000");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = next(welcome, MainActivity.class);
        show(main, "Home");
        click(main, R.id.tab2);
        show(main, "My");
    }

    private static void show(MainActivity main, String tab) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(20);
        }
        System.out.println("==== main screen, " + tab + " tab ====");
        for (String text : texts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
