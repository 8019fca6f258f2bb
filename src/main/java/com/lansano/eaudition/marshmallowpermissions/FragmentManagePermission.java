/*
 * Gives a Fragment the same permission flow. Grants are checked against its host activity, and the
 * answer goes through the pending PermissionResult.
 */
package com.lansano.eaudition.marshmallowpermissions;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * A Fragment that asks for runtime permissions and answers through a PermissionResult.
 */
public class FragmentManagePermission extends Fragment {
    private final PermissionRequest permissionRequest = new PermissionRequest();

    public void askCompactPermissions(String[] permissions, PermissionResult result) {
        if (permissionRequest.ask(getActivity(), permissions, result)) {
            // The fragment's own requestPermissions is used, so the reply is delivered to this
            // fragment's onRequestPermissionsResult below.
            requestPermissions(permissions, PermissionRequest.REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequest.answer(requestCode, grantResults);
    }
}
