/*
 * Turns an integer rating into a word: under 2 is bad, over 3 is very good, and 2 or 3 is good.
 */
package com.callador.worldwarII.util;

public final class WeatherNames {

	public static String describeRating(int rating) {
		String description;
		if(rating < 2) {
			description = "bad";
		} else if(rating > 3) {
			description = "very good";
		} else {
			description = "good";
		}

		return description;
	}
}
