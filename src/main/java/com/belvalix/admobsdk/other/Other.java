/*
 * Holds one shared Activity in a public static field.
 */
package com.belvalix.admobsdk.other;

import android.app.Activity;

public class Other {
	public static Activity activity;
}
