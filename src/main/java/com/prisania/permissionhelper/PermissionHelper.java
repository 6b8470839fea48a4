/*
 * Static permission calls that all act on UnityPlayer.currentActivity: check whether a permission
 * is held, request it, decide whether asking still makes sense, and open the app's system settings
 * page. requestPermission delegates the dialog and its answer to a PermissionFragment.
 * canRequestPermission keeps state in a SharedPreferences file named after the permission: it
 * writes the "FirstTime" key itself and reads "NeverShownAndDenied", which PermissionFragment
 * writes after a permanent denial.
 */
package com.prisania.permissionhelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class PermissionHelper {

    /**
     * Opens the system details screen for this package, where the user can change permissions by
     * hand.
     */
    static public void showAppSettings() {
        Intent intent = new Intent( );
        intent.setAction( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
        intent.setData( Uri.fromParts( "package", UnityPlayer.currentActivity.getPackageName( ), null) );
        UnityPlayer.currentActivity.startActivity( intent );
    }

    static public boolean hasPermission( String permission ) {
        // Before API 23 permissions are granted at install time, so asking the PackageManager
        // about this package is enough.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            return UnityPlayer.currentActivity.getPackageManager( ).checkPermission( permission, UnityPlayer.currentActivity.getPackageName( ) ) == PackageManager.PERMISSION_GRANTED;
        } else {
            return UnityPlayer.currentActivity.checkCallingOrSelfPermission( permission ) == PackageManager.PERMISSION_GRANTED;
        }
    }

    static public void requestPermission( String permission, PermissionReceiver permissionReceiver ) {
        // Below API 23 nothing is added and the receiver is never called.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            PermissionFragment permissionFragment = PermissionFragment.GetFragment( permissionReceiver, permission );
            UnityPlayer.currentActivity.getFragmentManager( )
                    .beginTransaction( )
                    .add( 0, permissionFragment )
                    .commit( );
        }
    }

    static public boolean canRequestPermission( String permission ) {

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            SharedPreferences permissionStatus = UnityPlayer.currentActivity.getSharedPreferences( permission, Context.MODE_PRIVATE );
            SharedPreferences.Editor editor = permissionStatus.edit();
            String isFirstTime = permissionStatus.getString( permission + "FirstTime", null );
            String isNeverShownAndDenied = permissionStatus.getString( permission + "NeverShownAndDenied", null );

            // Trace: on the first call for an ungranted permission, FirstTime is absent, so it is
            // written and true is returned. On a later call it returns true after a plain denial
            // and false once NeverShownAndDenied is set.
            if ( isFirstTime != null ) {
                if ( UnityPlayer.currentActivity.checkCallingOrSelfPermission( permission ) == PackageManager.PERMISSION_GRANTED ) {
                    Log.d( "PermissionHelper", permission + " Permission is granted" );
                    // Nothing is left to request.
                    return false;
                } else {
                    if ( isNeverShownAndDenied != null ) {
                        Log.d( "PermissionHelper", "Toggle never shown and denied option " + permission );
                        return false;
                    } else {
                        Log.d( "PermissionHelper", "Not toggle never shown and denied option " + permission );
                        return true;
                    }
                }
            } else {
                // Logged only; the rationale value does not affect the result.
                Log.d("PermissionHelper", "shouldShowRequestPermissionRationale: " + UnityPlayer.currentActivity.shouldShowRequestPermissionRationale(permission) );

                if( hasPermission( permission ) ) {
                    Log.d( "PermissionHelper", "Can't request permission already has permission " + permission );
                    return false;
                } else {
                    editor.putString( permission + "FirstTime", "true" );
                    editor.commit( );
                    return true;
                }
            }
        } else {
            // Returns false here, which matches requestPermission doing nothing on these versions.
            Log.d( "PermissionHelper", "Version less than Android 6" );
            return false;
        }
    }
}
