package com.lansano.eaudition.marshmallowpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * What the three permission base classes share: the check, the pending answer and its delivery.
 */
final class PermissionRequest {
    static final int REQUEST_CODE = 3301;
    private PermissionResult pending;

    /**
     * Answers at once and returns false when every permission is already granted; otherwise keeps
     * the result for answer() and returns true, and the caller asks the user.
     */
    boolean ask(Context context, String[] permissions, PermissionResult result) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                pending = result;
                return true;
            }
        }
        result.permissionGranted();
        return false;
    }

    void answer(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        PermissionResult result = pending;
        pending = null;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result.permissionDenied();
                return;
            }
        }
        result.permissionGranted();
    }
}
