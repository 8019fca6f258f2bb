package com.lansano.eaudition.marshmallowpermissions;

/**
 * The answer to askCompactPermissions: granted when every permission asked for is granted.
 */
public interface PermissionResult {

    void permissionGranted();

    void permissionDenied();
}
