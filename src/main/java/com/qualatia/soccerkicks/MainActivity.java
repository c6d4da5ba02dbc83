/*
 * Hosts the game on top of UnityPlayerActivityNew, passes each lifecycle callback on to Platform,
 * lays the main layout over the content and keeps the window in immersive fullscreen. Requests
 * come in through the private internal* methods, which only post a message code to myHandler.
 * MyHandler.handleMessage then maps each code to the matching _internal* method, so that work runs
 * on the thread the handler was built on. Several _internal* methods pass a further code to the
 * handler returned by Platform.getHandler, and only when Platform.getActivity() is non-null. The
 * start time taken in onCreate is the base for internalGetLeftTime.
 */
package com.qualatia.soccerkicks;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.gamecenter.Platform;

public class MainActivity extends UnityPlayerActivityNew {

	//Flurry id
	private String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	//Game Center id
	private String GAME_CENTER_APP_ID = "YOUR_GAME_CENTER_APP_ID";

	private View mainLayout;
	private RelativeLayout featureContainer;
	private RelativeLayout featureIconContainer;
	private RelativeLayout fakeLoading;
	/**
	 * Wall-clock milliseconds taken at the end of onCreate, which internalGetLeftTime measures
	 * from.
	 */
	private long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Platform is started here and gets every later lifecycle callback below, each one after
		// the matching super call.
		Platform.onCreate(this, false, true);
		Platform.setFull_Admob_ID("YOUR_ADMOB_INTERSTITIAL_ID");

		// addContentView adds the inflated layout beside whatever content the base class set,
		// filling the parent. fake_loading is looked up only after that, since it lives in this
		// layout.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mainLayout = getLayoutInflater().inflate(R.layout.main, null);
		addContentView(mainLayout, param);

		fakeLoading=this.findViewById(R.id.fake_loading);
		startTime=System.currentTimeMillis();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Platform.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
	}
	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The flags are applied on every focus gain, so they are set again each time the window
		// gets focus back.
		if (hasFocus) {
			// Inside this KitKat branch each inner version check also holds, because those API
			// levels are lower, so all six flags end up set.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Immersive sticky fullscreen: hide navigation and status bars
				int options = 0;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					options |= View.SYSTEM_UI_FLAG_FULLSCREEN;
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					options |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					options |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				}
				options |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				options |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
				options |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

				// The flags go on the root content view, and setSystemUiVisibility applies them to
				// the whole window.
				View content = this.findViewById(android.R.id.content);
				content.setSystemUiVisibility(options);
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Platform.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.onDestroy();
	}

	private void _internalShowFeatureIconView() {
	}

	private void _internalHideFeatureIconView() {
	}
	private void _internalDirectToMoreGame() {
		// Posts only when Platform reports an activity; code 2 goes to Platform's handler with no
		// payload.
		if(Platform.getActivity() != null) {
			Platform.getHandler(this).sendEmptyMessage(2);
		}
	}

	private void _internalShowFeatureView() {
		if(Platform.getActivity() != null) {
			// Message.obtain takes a pooled message aimed at Platform's handler, with what set to
			// 5 and Var.FEATURE_VIEW_RECT_BOTTOM_CENTER as obj; sendMessage then queues it on that
			// handler.
			Message msgToplat = Message.obtain(Platform.getHandler(this), 5, Var.FEATURE_VIEW_RECT_BOTTOM_CENTER);

			Platform.getHandler(this).sendMessage(msgToplat);
		}
	}

	private void _internalHideFeatureView(){
		if(Platform.getActivity() != null) {
			Platform.getHandler(this).sendEmptyMessage(6);
		}
	}

	private void _internalShowDialog() {
	}

	private void _internalDirectToMarket() {
		// Your market intent
		Intent market = new Intent(Intent.ACTION_VIEW);

		String strMarketLink = "market://details?id=" + this.getPackageName();
		market.setData(Uri.parse(strMarketLink));
		// startActivity throws ActivityNotFoundException when no installed app handles the market
		// scheme, and the catch turns that into a toast instead of a crash.
		try {
			startActivity(market);
		} catch (Exception ex) {
			// no market app could handle the link
			Toast toastNotWork = Toast.makeText(this, "Market Not Work",
					Toast.LENGTH_LONG);
			toastNotWork.show();
		}
	}	

	
	private void _internalDisableFullScreen() {
	}

	private void _internalShowFullScreen() {
		if(Platform.getActivity() != null) {
			Platform.getHandler(this).sendEmptyMessage(9);
		}
	}
	private void _internalHideFakeLoading(){
		// GONE also frees the layout space, unlike INVISIBLE, and no code here makes the view
		// visible again.
		fakeLoading.setVisibility(View.GONE);
	}
	private void _internalShareScore(){
		
	}
	
	private void internalShowFeatureIconView() {
		// Each internal* method only queues a code on myHandler and returns at once; the matching
		// _internal* work runs later, when the handler's looper delivers the message.
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_ICON_SHOW);
	}

	private void internalHideFeatureIconView() {
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_ICON_HIDE);
	}
	private void internalShowFeatureView() {
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_SHOW);
	}

	private void internalHideFeatureView() {
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_HIDE);
	}
	private void internalShowPromoteDialog() {
		myHandler.sendEmptyMessage(HANDLER_PROMOTE_DIALOG_SHOW);
	}
	
	private void internalDirectToMoreGame() {
		myHandler.sendEmptyMessage(HANDLER_MOREGAME);
	}

	private void internalStartGameCenter(int score) {
		
	}

	private void internalDirectToMarket() {
		myHandler.sendEmptyMessage(HANDLER_RATING);
	}

	private void internalShowFullScreen() {
		myHandler.sendEmptyMessage(HANDLER_FEATURE_SCREEN_SHOW);
	}

	private void internalDisableFullScreen() {
		myHandler.sendEmptyMessage(HANDLER_FEATURE_SCREEN_DISABLE);
	}
	private void internalHideFakeLoading(){
		myHandler.sendEmptyMessage(HANDLER_FAKE_LOADING_HIDE);
	}
	private void internalShareFacebook(String fb,int score){
		Log.d("Facebook", fb+":"+score);
		// The mode and score are stored in fields before the empty message is posted, so they are
		// already set when HANDLER_FACEBOOK_SHARE is handled.
		facebookShowMode=fb;
		facebookHighscore=score;
		myHandler.sendEmptyMessage(HANDLER_FACEBOOK_SHARE);
	}
	private float internalGetLeftTime(){
		// Returns milliseconds since onCreate, widened to float: a startTime of 1000 and a current
		// time of 4500 give 3500.0.
		return System.currentTimeMillis()-startTime;
	}

	private int facebookHighscore;
	private String facebookShowMode;


	/**
	 * These codes are case labels in MyHandler, so they must be distinct compile-time constants.
	 * They apply only to myHandler and are separate from the codes sent to Platform's handler.
	 */
	private final int HANDLER_RATING = 0;
	private final int HANDLER_MOREGAME = 15;
	private final int HANDLER_PROMOTE_DIALOG_SHOW = 5;
	private final int HANDLER_FEATURE_VIEW_SHOW = 6;
	private final int HANDLER_FEATURE_VIEW_HIDE = 7;
	private final int HANDLER_FEATURE_SCREEN_DISABLE = 9;
	private final int HANDLER_FEATURE_SCREEN_SHOW = 10;
	private final int HANDLER_FAKE_LOADING_HIDE = 11;
	private final int HANDLER_FEATURE_VIEW_ICON_SHOW = 12;
	private final int HANDLER_FEATURE_VIEW_ICON_HIDE = 13;
	private final int HANDLER_FACEBOOK_SHARE = 14;

	/**
	 * Built with the no-argument Handler constructor while the activity is being constructed, so
	 * it binds to the looper of the thread creating the activity, the main thread.
	 */
	private MyHandler myHandler = new MyHandler();

	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			// A code with no case here matches nothing and is ignored.
			switch (msg.what) {

			case HANDLER_MOREGAME:
				_internalDirectToMoreGame();
				break;


			case HANDLER_PROMOTE_DIALOG_SHOW:
				_internalShowDialog();
				break;
			case HANDLER_FEATURE_VIEW_SHOW:
				_internalShowFeatureView();
				break;
			case HANDLER_FEATURE_VIEW_HIDE:
				_internalHideFeatureView();
				break;
			case HANDLER_FEATURE_SCREEN_DISABLE:
				_internalDisableFullScreen();
				break;
			case HANDLER_FEATURE_SCREEN_SHOW:
				_internalShowFullScreen();
				break;
			case HANDLER_FAKE_LOADING_HIDE:
				_internalHideFakeLoading();
				break;
			case HANDLER_FEATURE_VIEW_ICON_SHOW:
				_internalShowFeatureIconView();
				break;
			case HANDLER_FEATURE_VIEW_ICON_HIDE:
				_internalHideFeatureIconView();
				break;
			case HANDLER_FACEBOOK_SHARE:
				_internalShareScore();
				break;
			case HANDLER_RATING:

				_internalDirectToMarket();

				break;
			}
		}
	}

}
