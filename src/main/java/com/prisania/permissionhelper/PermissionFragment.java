/*
 * Asks the user for one runtime permission from a fragment with no view, passes "Authorized" or
 * "Denied" to a PermissionReceiver, and then removes itself. GetFragment must set the receiver and
 * permission before the fragment is added, because onCreate reads them to send the request. The
 * result callback also stores a flag in a SharedPreferences file named after the permission when
 * the user denies and the system will no longer show the dialog, and
 * PermissionHelper.canRequestPermission reads that flag.
 */
package com.prisania.permissionhelper;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class PermissionFragment extends Fragment {

    private PermissionReceiver permissionReceiver;
    private String[] permissions;
    private String permission;

    private String result;

    /**
     * Ties the answer to this request; any other request code falls through the switch and is
     * ignored.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 122655;

    static public PermissionFragment GetFragment( PermissionReceiver permissionReceiver, String permission ) {

        PermissionFragment permissionFragment = new PermissionFragment();
        permissionFragment.permissionReceiver = permissionReceiver;
        permissionFragment.permission = permission;
        // Kept when the activity is recreated, so the permission, the receiver and the pending
        // request survive it.
        permissionFragment.setRetainInstance( true );

        return permissionFragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The permission field is null unless GetFragment set it.
        permissions = new String[] { permission };

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            // Below API 23 nothing is requested, so no result arrives and the receiver is never
            // called.
            requestPermissions( permissions, PERMISSIONS_REQUEST_CODE );
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, final String[ ] permissions, final int[ ] grantResults ) {
        switch ( requestCode ) {

            case PERMISSIONS_REQUEST_CODE:
                if ( permission != null && permissions.length != 0 && grantResults != null && grantResults.length != 0 ) {
                    // Uses the same preferences file, named after the permission, that
                    // canRequestPermission reads.
                    SharedPreferences permissionStatus = UnityPlayer.currentActivity.getSharedPreferences( permissions[0], Context.MODE_PRIVATE );
                    SharedPreferences.Editor editor = permissionStatus.edit();

                    if ( grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED ) {
                        result = "Authorized";
                    } else {
                        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                            // A denial with no rationale to show means the system will not show
                            // the dialog again, so the flag is saved.
                            if ( ! shouldShowRequestPermissionRationale( permissions[0] ) ) {
                                editor.putString( permissions[0] + "NeverShownAndDenied", "true" );
                                // commit writes synchronously, so the flag is stored before the
                                // receiver hears the result.
                                editor.commit();
                            }
                            result = "Denied";
                        }
                    }

                    permissionReceiver.OnRequestPermissionResult( result );

                    // Each fragment serves one request and is removed once it has answered.
                    getFragmentManager( ).beginTransaction( ).remove( this ).commit( );
                } else {
                    // An empty result means the request was cancelled, so it is answered as denied.
                    permissionReceiver.OnRequestPermissionResult( "Denied" );
                    getFragmentManager( ).beginTransaction( ).remove( this ).commit( );
                }
                break;
        }
    }
}
