/*
 * Runs the whole permission flow once from the command line and prints each step, and it holds the
 * answer helper that PermissionHelperTest reuses. run sets the current activity before any helper
 * call. It then prints hasPermission and canRequestPermission, makes the request, and answers it.
 * It prints both values again to show how the answer changed them, and ends by opening the app
 * settings. answer must follow requestPermission, because it takes the next activity started for a
 * result, which is the request the helper's fragment made.
 */
package com.prisania.permissionhelper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the game's part: Unity sets UnityPlayer.currentActivity and its script calls
 * PermissionHelper, while answer() plays the device's part by answering the permission request.
 * Started with: mvn -q test -Dtest=UnityHostExample -Dpermission=NAME -Danswer=allow|deny|never|cancel
 */
@RunWith( RobolectricTestRunner.class )
public class UnityHostExample {

    @Test
    public void run( ) {
        // With no -D properties given, the run uses CAMERA and the allow answer.
        String permission = System.getProperty( "permission", Manifest.permission.CAMERA );
        String answer = System.getProperty( "answer", "allow" );

        Activity activity = Robolectric.buildActivity( Activity.class ).setup( ).get( );
        UnityPlayer.currentActivity = activity;
        // A one-element array lets the lambda record the result, since it can only capture
        // effectively final locals; it stays null if no answer arrives.
        final String[ ] told = { null };
        PermissionReceiver receiver = result -> {
            told[ 0 ] = result;
            System.out.println( "receiver: OnRequestPermissionResult( " + result + " )" );
        };

        System.out.println( "hasPermission( " + permission + " ) = " + PermissionHelper.hasPermission( permission ) );
        System.out.println( "canRequestPermission( " + permission + " ) = " + PermissionHelper.canRequestPermission( permission ) );
        PermissionHelper.requestPermission( permission, receiver );
        answer( activity, permission, answer );
        System.out.println( "requestPermission( " + permission + ", receiver ) answered " + answer + ": " + told[ 0 ] );
        System.out.println( "canRequestPermission( " + permission + " ) = " + PermissionHelper.canRequestPermission( permission ) );
        System.out.println( "hasPermission( " + permission + " ) = " + PermissionHelper.hasPermission( permission ) );

        PermissionHelper.showAppSettings( );
        Intent settings = shadowOf( activity ).getNextStartedActivity( );
        System.out.println( "showAppSettings( ) started " + settings.getAction( ) + " " + settings.getData( ) );
    }

    /** Answers the request that PermissionFragment started, as the device would: allow, deny, never or cancel. */
    static void answer( Activity activity, String permission, String answer ) {
        // Lets the posted fragment work run, so the permission request activity has been started
        // before it is taken.
        shadowOf( Looper.getMainLooper( ) ).idle( );
        ShadowActivity shadowActivity = shadowOf( activity );
        ShadowActivity.IntentForResult request = shadowActivity.getNextStartedActivityForResult( );
        Intent result = null;
        // A cancel leaves result null, which is sent as RESULT_CANCELED with no data, like a
        // dialog dismissed without a choice.
        if ( ! answer.equals( "cancel" ) ) {
            boolean allowed = answer.equals( "allow" );
            if ( allowed ) {
                // The permission is granted only for allow, so hasPermission afterwards matches
                // the answer.
                shadowOf( activity.getApplication( ) ).grantPermissions( permission );
            }
            // The rationale flag is true only for deny, so never reads as a denial that must not
            // be asked again and allow reads as no rationale.
            shadowOf( activity.getPackageManager( ) ).setShouldShowRequestPermissionRationale( permission, answer.equals( "deny" ) );
            // The result copies the platform's result layout: the names and results arrays are
            // parallel, one entry per permission.
            result = new Intent( )
                    .putExtra( PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[ ] { permission } )
                    .putExtra( PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                            new int[ ] { allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED } );
        }
        // Delivers the reply to the activity as the answer to that same request intent, as the
        // system would.
        shadowActivity.receiveResult( request.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result );
        // A second idle runs anything posted while the result was handled, so the receiver has
        // been told before the caller checks.
        shadowOf( Looper.getMainLooper( ) ).idle( );
    }
}
