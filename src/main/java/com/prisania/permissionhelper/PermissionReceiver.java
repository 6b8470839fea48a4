/*
 * Callback through which a pending permission request reports its single outcome string.
 */
package com.prisania.permissionhelper;

/**
 * Implemented by the game's script and handed to PermissionHelper.requestPermission; told
 * "Authorized" or "Denied" once the request is answered.
 */
public interface PermissionReceiver {

    void OnRequestPermissionResult( String result );
}
