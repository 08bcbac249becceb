package com.callador.worldwarII.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class CampaignCalendar {
    private SimpleDateFormat dateFormat;

    {
        // Day, month and year are separated by dots, and both parsing and formatting use this
        // pattern.
        dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    }

	public static Date addOneDay (Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Month and year ends roll over.
		calendar.add(Calendar.DATE, 1);
		return calendar.getTime();
	}

	/* Falls back to the current date if the text cannot be parsed. */
	public final Date parseDate(String text) {
		Date date;
		try {
			// Any failure here, including null text, falls through to the catch.
			date = this.dateFormat.parse(text);
		} catch (Exception e) {
			date = new Date();
		}
		return date;
	}

	public final String formatDate(Date date) {
		return this.dateFormat.format(date);
	}
}
