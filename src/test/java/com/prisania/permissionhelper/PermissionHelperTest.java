/*
 * Robolectric tests that check PermissionHelper's answers and side effects against one fresh
 * activity per test. Each test sets the activity as Unity's current activity, calls the helper,
 * and for requests lets UnityHostExample.answer play the device's reply. Results reach the shared
 * told list through receiver, so the order of entries is the order of answers. Stored state is
 * checked in the SharedPreferences file named after the permission, with keys made of the
 * permission plus a suffix.
 */
package com.prisania.permissionhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith( RobolectricTestRunner.class )
public class PermissionHelperTest {

    private static final String CAMERA = Manifest.permission.CAMERA;

    private Activity activity;
    /**
     * Collects every result string handed to receiver, in arrival order; it starts empty in each
     * test because JUnit builds a new test instance per method.
     */
    private final List<String> told = new ArrayList<>( );
    private final PermissionReceiver receiver = told::add;

    @Before
    public void setUp( ) {
        // A new activity per test keeps the permission grants, fragments and preferences of one
        // test out of the next.
        activity = Robolectric.buildActivity( Activity.class ).setup( ).get( );
        UnityPlayer.currentActivity = activity;
    }

    /**
     * Opens the preferences file whose name is the permission itself; the tests expect the
     * helper's flags there under keys such as permission + "FirstTime".
     */
    private SharedPreferences status( String permission ) {
        return activity.getSharedPreferences( permission, Context.MODE_PRIVATE );
    }

    /**
     * Counts the activity's fragments; after an answer the tests expect 0, meaning the helper's
     * request fragment has been removed.
     */
    private int fragments( ) {
        return activity.getFragmentManager( ).getFragments( ).size( );
    }

    @Test
    public void hasPermissionFollowsTheGrant( ) {
        assertFalse( PermissionHelper.hasPermission( CAMERA ) );
        shadowOf( activity.getApplication( ) ).grantPermissions( CAMERA );
        assertTrue( PermissionHelper.hasPermission( CAMERA ) );
    }

    @Test
    public void canRequestPermissionOnFirstAskStoresFirstTime( ) {
        assertTrue( PermissionHelper.canRequestPermission( CAMERA ) );
        // The first ask returns true and leaves the string "true", not a boolean, under the
        // FirstTime key.
        assertEquals( "true", status( CAMERA ).getString( CAMERA + "FirstTime", null ) );
    }

    @Test
    public void allowedRequestAuthorizesAndRemovesFragment( ) {
        PermissionHelper.requestPermission( CAMERA, receiver );
        UnityHostExample.answer( activity, CAMERA, "allow" );
        assertEquals( Arrays.asList( "Authorized" ), told );
        // Zero fragments shows the request fragment is removed once it has reported.
        assertEquals( 0, fragments( ) );
    }

    @Test
    public void showAppSettingsOpensThisAppsDetails( ) {
        PermissionHelper.showAppSettings( );
        Intent intent = shadowOf( activity ).getNextStartedActivity( );
        assertEquals( Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction( ) );
        // The data must be the package: URI of this very app, so the settings screen opens on its
        // details.
        assertEquals( "package:" + activity.getPackageName( ), intent.getDataString( ) );
    }

    @Test
    public void denialIsFinalOnlyWithoutRationale( ) {
        String audio = Manifest.permission.RECORD_AUDIO;
        for ( String permission : new String[ ] { CAMERA, audio } ) {
            // Asks first, as a game would before requesting, so the first-ask state is already
            // stored when the denial arrives.
            PermissionHelper.canRequestPermission( permission );
            PermissionHelper.requestPermission( permission, receiver );
            // CAMERA is denied with the rationale still to be shown, and RECORD_AUDIO is denied
            // with it suppressed, as after "never ask again".
            UnityHostExample.answer( activity, permission, permission.equals( CAMERA ) ? "deny" : "never" );
        }
        assertEquals( Arrays.asList( "Denied", "Denied" ), told );
        assertNull( status( CAMERA ).getString( CAMERA + "NeverShownAndDenied", null ) );
        assertTrue( PermissionHelper.canRequestPermission( CAMERA ) );
        // A denial without rationale stores "true" under NeverShownAndDenied, and from then on the
        // helper refuses to ask.
        assertEquals( "true", status( audio ).getString( audio + "NeverShownAndDenied", null ) );
        assertFalse( PermissionHelper.canRequestPermission( audio ) );
    }

    @Test
    public void cancelledRequestIsAnsweredDenied( ) {
        PermissionHelper.requestPermission( CAMERA, receiver );
        UnityHostExample.answer( activity, CAMERA, "cancel" );
        assertEquals( Arrays.asList( "Denied" ), told );
        assertEquals( 0, fragments( ) );
    }

    @Test
    public void heldPermissionCannotBeRequested( ) {
        shadowOf( activity.getApplication( ) ).grantPermissions( CAMERA );
        assertFalse( PermissionHelper.canRequestPermission( CAMERA ) );
        // A permission that is already held leaves the preferences untouched.
        assertNull( status( CAMERA ).getString( CAMERA + "FirstTime", null ) );
        status( CAMERA ).edit( ).putString( CAMERA + "FirstTime", "true" ).commit( );
        // Even with FirstTime already stored, a held permission still gives false.
        assertFalse( PermissionHelper.canRequestPermission( CAMERA ) );
    }

    @Test
    public void nothingIsRequestedBelowApi23( ) {
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK_INT to 22 to pretend the device predates runtime permissions.
        ReflectionHelpers.setStaticField( Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1 );
        try {
            assertFalse( PermissionHelper.canRequestPermission( CAMERA ) );
            PermissionHelper.requestPermission( CAMERA, receiver );
            // Runs the posted main-looper work so that a fragment, had one been added, would be
            // counted.
            shadowOf( Looper.getMainLooper( ) ).idle( );
            assertEquals( 0, fragments( ) );
        } finally {
            // Restored in finally so the faked SDK level does not outlast this test, even when an
            // assertion fails.
            ReflectionHelpers.setStaticField( Build.VERSION.class, "SDK_INT", sdk );
        }
    }
}
