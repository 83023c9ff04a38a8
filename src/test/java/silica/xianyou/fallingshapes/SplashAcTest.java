/*
 * Checks SplashAc's permission gate through App's launch and answer helpers, with the
 * XXPermissions stub asking Android through a fragment. The helpers assert the outcomes: MainAc
 * started with the splash finishing, the app's details settings opened, or MainAc never started.
 */
package silica.xianyou.fallingshapes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import silica.xianyou.fallingshapes.activity.MainAc;

/**
 * The permission gate: MainAc starts only once all three permissions are held.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAcTest {

    private static void assertStartsMainAndFinishes(Activity splash) {
        assertEquals(MainAc.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static void assertOpensSettings(Activity splash) {
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:silica.xianyou.fallingshapes", settings.getDataString());
    }

    private static void assertMainNotStarted(Activity splash) {
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; )
            assertNotEquals(MainAc.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void allHeldStartsMainWithoutAsking() throws Exception {
        shadowOf(App.app()).grantPermissions(App.PERMISSIONS);
        Activity splash = App.launch();
        // No permission is missing, so no request intent is queued.
        assertNull(App.asked(splash));
        assertStartsMainAndFinishes(splash);
    }

    @Test
    public void asksOnlyForTheMissingAndStartsMainWhenAllAreGranted() throws Exception {
        shadowOf(App.app()).grantPermissions(App.PERMISSIONS[0]);
        Activity splash = App.launch();
        // Only the two not yet held are asked for, in their original order.
        assertArrayEquals(new String[]{App.PERMISSIONS[1], App.PERMISSIONS[2]}, App.asked(splash));
        App.answer(splash, true, true);
        assertStartsMainAndFinishes(splash);
    }

    @Test
    public void partialGrantOpensSettingsAndShowsTheDenialDialog() throws Exception {
        Activity splash = App.launch();
        // Two grants and one denial still count as a denial.
        App.answer(splash, true, false, true);
        assertOpensSettings(splash);
        assertTrue(App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("必要权限申请"));
        assertMainNotStarted(splash);
    }

    @Test
    public void denialDialogStaysForSettingsAndRetryAsksAgain() throws Exception {
        Activity splash = App.launch();
        App.answer(splash, false, false, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(App.texts(dialog.getWindow().getDecorView()).contains("必要权限申请"));
        // The dialog cannot be cancelled, so only its buttons close it.
        assertFalse(shadowOf((Dialog) dialog).isCancelable());

        // The positive button opens settings but leaves the dialog showing.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertOpensSettings(splash);
        assertTrue(dialog.isShowing());

        // answer took the first request off the queue. A null here shows nothing is asked again
        // until the negative button dismisses the dialog and asks again.
        assertNull(App.asked(splash));
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        assertFalse(dialog.isShowing());
        assertNotNull(App.asked(splash));
        assertMainNotStarted(splash);
    }
}
