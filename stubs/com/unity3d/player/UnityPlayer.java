// Stand-in for Unity's player class, which the engine supplies at run time: the running game
// sets its field to the game's activity. Left out of the plug-in's jar.
package com.unity3d.player;

import android.app.Activity;

/**
 * Unlike Unity's own class, which is a view with engine methods, this has only the field.
 */
public class UnityPlayer {

    public static Activity currentActivity;
}
