/*
 * Defines the controller kinds the app knows, each with a lowercase string id, plus the display
 * names of the layouts offered for each kind. Each static getter builds a fresh list of those
 * names, so a caller can change the returned list without affecting what other callers get. Only
 * the four-direction kind offers a choice, with three layouts; every other getter returns a single
 * name.
 */
package com.elnoto.android.partycast.enums;

import java.util.ArrayList;

public class Controller {

	/**
	 * Constant names are upper case, but getName() returns the stored lowercase id:
	 * DIRECTION_FOUR.getName() is "direction_four", while name() is "DIRECTION_FOUR".
	 */
	public enum ControllerType {
		DIRECTION_FOUR("direction_four"),
		LUDO("ludo"),
		DIGITS_TEN("digits_ten"),
		BUTTON_ONE("button_one"),
		SNAKES_STONES("snakes_stones"),
		KEEZEN("keezen"),
		PICTURE("picture"),
		DIRECTION_FOUR_BUTTON_ONE("direction_four_button_one");

		private String name;

		private ControllerType(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}
	}

	/**
	 * Display names of the layouts; the getters below group them by controller kind.
	 */
	public static final String DIRECTION_FOUR_DPAD = "D-Pad";
	public static final String DIRECTION_FOUR_JOYSTICK = "Joystick";
	public static final String DIRECTION_FOUR_SWIPE = "Swipe";
	public static final String LUDO_DEFAULT = "Nervegame";
	public static final String DIGITS_TEN_DEFAULT = "Digits Ten";
	public static final String BUTTON_ONE_DEFAULT = "Button One";
	public static final String SNAKES_STONES_DEFAULT = "Snakes Stones";
	public static final String KEEZEN_DEFAULT = "Keezen";
	public static final String PICTURE_DEFAULT = "Picture";
	public static final String DIRECTION_FOUR_BUTTON_ONE_CENTER = "D-Pad Center";

	/**
	 * The list order is D-Pad, Joystick, Swipe, so index 0 is the D-Pad.
	 */
	public static ArrayList<String> getDirectionFours() {
		ArrayList<String> items = new ArrayList<String>();
		items.add(DIRECTION_FOUR_DPAD);
		items.add(DIRECTION_FOUR_JOYSTICK);
		items.add(DIRECTION_FOUR_SWIPE);
		return items;
	}

	public static ArrayList<String> getLudos() {
		ArrayList<String> items = new ArrayList<String>();
		items.add(LUDO_DEFAULT);
		return items;
	}


	public static ArrayList<String> getDigitsTen() {
		ArrayList<String> items = new ArrayList<String>();
		items.add(DIGITS_TEN_DEFAULT);
		return items;
	}

	public static ArrayList<String> getButtonOne() {
		ArrayList<String> items = new ArrayList<String>();
		items.add(BUTTON_ONE_DEFAULT);
		return items;
	}

	public static ArrayList<String> getSnakesStones() {
		ArrayList<String> items = new ArrayList<String>();
		items.add(SNAKES_STONES_DEFAULT);
		return items;
	}

	public static ArrayList<String> getKeezen() {
		ArrayList<String> items = new ArrayList<String>();
		items.add(KEEZEN_DEFAULT);
		return items;
	}

	public static ArrayList<String> getPicture() {
		ArrayList<String> items = new ArrayList<String>();
		items.add(PICTURE_DEFAULT);
		return items;
	}

	public static ArrayList<String> getDirectionFourButtonOnes() {
		ArrayList<String> items = new ArrayList<String>();
		items.add(DIRECTION_FOUR_BUTTON_ONE_CENTER);
		return items;
	}
}
