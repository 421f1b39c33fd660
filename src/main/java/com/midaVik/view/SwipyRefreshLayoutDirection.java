/*
 * Maps the integer codes 0, 1 and 2 to directions. getFromInt scans the values and falls back to
 * BOTH for any code that has no match, so 7 gives BOTH.
 */
package com.midaVik.view;

public enum SwipyRefreshLayoutDirection {

	TOP(0), BOTTOM(1), BOTH(2);

	private int mValue;

	private SwipyRefreshLayoutDirection(int value) {
		mValue = value;
	}

	public static SwipyRefreshLayoutDirection getFromInt(int value) {
		for (SwipyRefreshLayoutDirection direction : values()) {
			if (direction.mValue == value)
				return direction;
		}

		return BOTH;
	}
}
