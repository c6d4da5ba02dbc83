package com.qualatia.soccerkicks;

/**
 * The test expects this value logged after "request 5".
 */
public class Var {
	// Place of the feature view, handed to Platform in msg.obj.
	public static final String FEATURE_VIEW_RECT_BOTTOM_CENTER = "bottom_center";
}
