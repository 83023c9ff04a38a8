/*
 * Launches the app with nothing granted and prints the application class, the NeneLog lines, the
 * splash texts and the permissions asked for. It then asserts that the payment SDK initialised and
 * that all three permissions are asked for in App.PERMISSIONS order.
 */
package silica.xianyou.fallingshapes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import silica.xianyou.fallingshapes.activity.SplashAc;
import silica.xianyou.fallingshapes.base.BaseApplication;

/**
 * The app's start as Android's launcher makes it; prints what shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsTheAppWhichAsksForThePermissions() throws Exception {
        Activity splash = App.launch();
        // The lines are printed before the assertions, so they appear even when an assertion
        // fails.
        System.out.println("application: " + App.app().getClass().getName() + ", log: " + App.logs("NeneLog"));
        System.out.println(splash.getClass().getSimpleName() + " shows: "
                + App.texts(splash.getWindow().getDecorView()));
        System.out.println("asks Android for: " + Arrays.toString(App.asked(splash)));

        assertTrue(App.app() instanceof BaseApplication);
        assertTrue(App.logs("NeneLog").contains("小米单机支付 SDK 初始化完成"));
        assertTrue(splash instanceof SplashAc);
        assertArrayEquals(App.PERMISSIONS, App.asked(splash));
    }
}
