/*
 * Lists the states a game can be in; the enum carries no data.
 */
package com.elnoto.android.partycast.enums;

public enum GameState {
	NONE,
	OPEN,
	STARTED,
	PAUSED,
	RESUMED,
	ENDED
}
