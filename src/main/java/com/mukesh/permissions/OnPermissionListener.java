package com.mukesh.permissions;

import java.util.List;

/**
 * Told by EasyPermissions.onRequestPermissionsResult what was granted and denied.
 */
public interface OnPermissionListener {

    void onAllPermissionsGranted(List<String> permissions);

    void onPermissionsGranted(List<String> permissions);

    void onPermissionsDenied(List<String> permissions);
}
