/*
 * Wraps the support library's runtime-permission calls for one activity. request asks only for
 * missing permissions, hasPermission checks them all, and onRequestPermissionsResult sorts the
 * answers and reports them to a listener. Instances come only from Builder, whose activity and
 * listener are copied into final fields when build runs.
 */
package com.mukesh.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    private final Activity activity;
    private final OnPermissionListener onPermissionListener;

    private EasyPermissions(Builder builder) {
        this.activity = builder.activity;
        this.onPermissionListener = builder.listener;
    }

    public static class Builder {
        private Activity activity;
        private OnPermissionListener listener;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder listener(OnPermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public EasyPermissions build() {
            return new EasyPermissions(this);
        }
    }

    /**
     * Splits results by index and counts anything other than PERMISSION_DENIED as granted. For
     * example, [A, B] with [granted, denied] calls onPermissionsGranted([A]) and then
     * onPermissionsDenied([B]). When every entry is granted, empty arrays included, only
     * onAllPermissionsGranted fires.
     */
    public void onRequestPermissionsResult(String[] permissions,
                                           int[] grantResults) {
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedList.add(permissions[i]);
            } else {
                grantedList.add(permissions[i]);
            }
        }

        if (grantedList.size() == permissions.length)
            onPermissionListener.onAllPermissionsGranted(Arrays.asList(permissions));
        else {
            onPermissionListener.onPermissionsGranted(grantedList);
            onPermissionListener.onPermissionsDenied(deniedList);
        }
    }

    /**
     * Asks only for permissions not yet granted, so no system dialog appears when all are held.
     * The answer arrives at the activity, which must pass it to onRequestPermissionsResult for the
     * listener to hear of it.
     */
    public void request(String... permissions) {
        List<String> reqList = new ArrayList<>();
        for (String p : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED)
                reqList.add(p);
        }

        if (reqList.size() > 0)
            ActivityCompat.requestPermissions(activity, reqList.toArray(new String[0]), 10002);
    }

    /**
     * Returns true only if every permission is granted, so an empty argument list gives true.
     */
    public boolean hasPermission(String... permissions) {
        for (String p : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
