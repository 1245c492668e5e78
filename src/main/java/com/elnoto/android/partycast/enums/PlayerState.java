/*
 * Lists the states a player can be in; the enum carries no data.
 */
package com.elnoto.android.partycast.enums;

public enum  PlayerState {
	NONE,
	WAITING_FOR_NEW_ROUND,
	LOBBY,
	OTHER_TURN,
	WAITING,
	OWN_TURN,
	BUTTON_ENABLED,
	ALIVE,
	DEATH
}
