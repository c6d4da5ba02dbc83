package com.qualatia.soccerkicks;

import android.app.Activity;

/**
 * Stand-in for the Unity player's activity, the engine's entry that MainActivity extends. The
 * engine is not rebuilt: this is a plain Activity.
 */
public class UnityPlayerActivityNew extends Activity {
}
