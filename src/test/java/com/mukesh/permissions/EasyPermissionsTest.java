/*
 * Drives EasyPermissions against a Robolectric activity. Its listener records each callback as a
 * string, so one assertion can check which callbacks ran and in what order.
 */
package com.mukesh.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EasyPermissionsTest {

    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * setup() takes the activity through create, start and resume before it asks for permissions.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    /**
     * Each callback appends its kind and the list it got, such as "granted
     * [android.permission.READ_EXTERNAL_STORAGE]".
     */
    private final EasyPermissions permissions = new EasyPermissions.Builder().with(activity)
            .listener(new OnPermissionListener() {
                @Override
                public void onAllPermissionsGranted(List<String> p) {
                    calls.add("all " + p);
                }

                @Override
                public void onPermissionsGranted(List<String> p) {
                    calls.add("granted " + p);
                }

                @Override
                public void onPermissionsDenied(List<String> p) {
                    calls.add("denied " + p);
                }
            }).build();

    @Test
    public void hasPermissionAndRequestLookAtWhatIsHeld() {
        shadowOf(activity).grantPermissions(PHONE, STORAGE);
        assertTrue(permissions.hasPermission(PHONE, STORAGE));
        // Both permissions are held, so request asks Android for nothing and no request is
        // recorded.
        permissions.request(PHONE, STORAGE);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity).denyPermissions(STORAGE);
        assertFalse(permissions.hasPermission(PHONE, STORAGE));
        // Only the denied permission is passed on to Android, and the test pins request code
        // 10002.
        permissions.request(PHONE, STORAGE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
        assertEquals(10002, request.requestCode);
    }

    @Test
    public void resultTellsTheListenerWhatWasGrantedAndDenied() {
        // onRequestPermissionsResult takes only the names and the results, with no request code.
        permissions.onRequestPermissionsResult(new String[]{PHONE, STORAGE}, new int[]{GRANTED, GRANTED});
        permissions.onRequestPermissionsResult(new String[]{PHONE, STORAGE}, new int[]{DENIED, GRANTED});
        // When all are granted there is a single "all" call and no separate "granted" call. A
        // mixed answer gives "granted" before "denied", and each carries only its own names.
        assertEquals(List.of("all [" + PHONE + ", " + STORAGE + "]", "granted [" + STORAGE + "]",
                "denied [" + PHONE + "]"), calls);
    }
}
