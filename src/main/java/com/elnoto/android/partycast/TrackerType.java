/*
 * Keys for the per-type Analytics trackers the application keeps.
 */
package com.elnoto.android.partycast;

public enum TrackerType {
	APP_TRACKER,
	GLOBAL_TRACKER,
}
