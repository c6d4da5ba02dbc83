/*
 * Two static helpers write warning-level log lines under fixed tags.
 */
package com.qualatia.soccerkicks;

import android.util.Log;

public class LogUtils {
	public static void out(String str) {
		Log.w("doodle", str);
	}
	
	public static void purchase(String str){
		Log.w("purchase", str);
	}
}
