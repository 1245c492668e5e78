/*
 * Ties each card to three Android resource ids: an image drawable, a title string and a
 * description string. Only the ids are stored. The title and description are looked up through a
 * Context at call time, so they follow that context's current language. Every card uses the same
 * drawable.
 */
package com.elnoto.android.partycast.enums;

import android.content.Context;

import com.elnoto.android.partycast.R;

public enum KeezenCard {
	ONE(R.drawable.swipe_arrow_down, R.string.keezen_card_1_title, R.string.keezen_card_1_description),
	TWO(R.drawable.swipe_arrow_down, R.string.keezen_card_2_title, R.string.keezen_card_2_description),
	THREE(R.drawable.swipe_arrow_down, R.string.keezen_card_3_title, R.string.keezen_card_3_description),
	FOUR(R.drawable.swipe_arrow_down, R.string.keezen_card_4_title, R.string.keezen_card_4_description),
	FIVE(R.drawable.swipe_arrow_down, R.string.keezen_card_5_title, R.string.keezen_card_5_description),
	SIX(R.drawable.swipe_arrow_down, R.string.keezen_card_6_title, R.string.keezen_card_6_description),
	SEVEN(R.drawable.swipe_arrow_down, R.string.keezen_card_7_title, R.string.keezen_card_7_description),
	EIGHT(R.drawable.swipe_arrow_down, R.string.keezen_card_8_title, R.string.keezen_card_8_description),
	NINE(R.drawable.swipe_arrow_down, R.string.keezen_card_9_title, R.string.keezen_card_9_description),
	TEN(R.drawable.swipe_arrow_down, R.string.keezen_card_10_title, R.string.keezen_card_10_description),
	ELEVEN(R.drawable.swipe_arrow_down, R.string.keezen_card_11_title, R.string.keezen_card_11_description),
	TWELVE(R.drawable.swipe_arrow_down, R.string.keezen_card_12_title, R.string.keezen_card_12_description),
	THIRTEEN(R.drawable.swipe_arrow_down, R.string.keezen_card_13_title, R.string.keezen_card_13_description),
	/**
	 * Ordinals run one below the card value: ONE is 0 and THIRTEEN is 12, with THROW_AWAY last at
	 * 13.
	 */
	THROW_AWAY(R.drawable.swipe_arrow_down, R.string.keezen_card_throw_away_title, R.string.keezen_card_throw_away_description);

	private int mImageId;
	private int mTitleId;
	private int mDescriptionId;

	private KeezenCard(int imageId, int titleId, int descriptionId) {
		mImageId = imageId;
		mTitleId = titleId;
		mDescriptionId = descriptionId;
	}

	/**
	 * Returns the drawable id as is; the caller resolves it into an image.
	 */
	public int getImage() {
		return mImageId;
	}

	/**
	 * Needs a live Context on each call, because the string is resolved from resources and not
	 * cached.
	 */
	public String getTitle(Context context) {
		return context.getString(mTitleId);
	}

	public String getDescription(Context context) {
		return context.getString(mDescriptionId);
	}
}
