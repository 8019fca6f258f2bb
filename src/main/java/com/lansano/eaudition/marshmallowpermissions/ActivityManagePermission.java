/*
 * Lets an AppCompatActivity ask for runtime permissions. askCompactPermissions checks the
 * permissions through its PermissionRequest and starts the system prompt only when one is missing,
 * and the prompt's reply is handed back to that same object.
 */
package com.lansano.eaudition.marshmallowpermissions;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * An AppCompatActivity that asks for runtime permissions and answers through a PermissionResult.
 */
public class ActivityManagePermission extends AppCompatActivity {
    private final PermissionRequest permissionRequest = new PermissionRequest();

    public void askCompactPermissions(String[] permissions, PermissionResult result) {
        if (permissionRequest.ask(this, permissions, result)) {
            ActivityCompat.requestPermissions(this, permissions, PermissionRequest.REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // answer() drops results for other request codes, and results that arrive when nothing is
        // pending.
        permissionRequest.answer(requestCode, grantResults);
    }
}
