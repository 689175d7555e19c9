package com.ralrarix.juduoduo;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the server stand-in, then the app from its launcher, accepts the consent dialog as a person
 * would, runs until the start settles and prints the activity reached and its visible texts (and
 * those of the activities still open below it).
 * -Dopen=ActivityName (a class in activity/) opens one more activity from there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            host.launch();
            host.settle(1500, 10000);
            Screens.acceptConsent();
            Activity top = host.settle(3000, 30000);
            String open = System.getProperty("open", "");
            if (!open.isEmpty()) {
                top = host.start(new Intent(host.app, Class.forName("com.ralrarix.juduoduo.activity." + open)));
                top = host.settle(2000, 15000);
            }
            // Each activity still open, bottom to top: the last is the one reached.
            for (Activity a : host.open()) {
                System.out.println((a == top ? "Activity reached: " : "Open below it: ") + a.getClass().getName());
                for (String text : AppHost.visibleTexts(a)) {
                    System.out.println("  " + text);
                }
            }
        } finally {
            host.stop();
        }
    }
}
