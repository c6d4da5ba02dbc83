package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Stand-in for the ad and game-centre SDK's Platform. No ad is shown, fetched or faked: each call
 * and each request that reaches its handler only goes to the log under the tag Platform.
 */
public class Platform {
	private static final String TAG = "Platform";
	private static Activity activity;
	private static Handler handler;

	public static void onCreate(Activity a, boolean first, boolean second) {
		activity = a;
		handler = new Handler(a.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Log.i(TAG, "request " + msg.what + (msg.obj == null ? "" : " " + msg.obj));
			}
		};
		Log.i(TAG, "onCreate " + first + " " + second);
	}

	public static void setFull_Admob_ID(String id) {
		Log.i(TAG, "full screen ad id " + id);
	}

	public static Activity getActivity() {
		return activity;
	}

	public static Handler getHandler(Activity a) {
		return handler;
	}

	public static void onStart() {
		Log.i(TAG, "onStart");
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static void onStop() {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy() {
		activity = null;
		Log.i(TAG, "onDestroy");
	}
}
