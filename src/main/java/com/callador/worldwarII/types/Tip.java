/*
 * Thirteen gameplay tips, each pairing a short title with body text whose lines are split by
 * embedded newline characters so it shows across several lines. The title is read through
 * getTitle, while toString returns the body instead of the constant name, so code that prints or
 * concatenates a tip gets its text. Declaration order fixes ordinal(), so TIP_1 is 0 and TIP_13 is
 * 12.
 */
package com.callador.worldwarII.types;

public enum Tip {
	TIP_1("Game objectives", "Reach all enemy targets " +
			"\nor destroy all enemy " +
			"\nunits."),
	TIP_2("Movement", "Select unit, " +
			"\nselect one of the gray" +
			"\nfields."),
	TIP_3("Attack", "Select unit, " +
			"\nchoose the target."),
	TIP_4("Air attack", "Press the 'MENU' button, " +
			"\nchoose air attack icon," +
			"\nselect enemy unit to attack" +
			"\nit."),
	TIP_5("Fortification", "Select unit, press " +
			"\nthe 'MENU' button, " +
			"\nchoose fortification" +
			"\nicon."),
	TIP_6("Artillery", "Artillery units can attack" +
			"\nfrom distance."),
	TIP_7("Strategy map", "Press 'MENU' button," +
			"\nselect the strategy map" +
			"\nicon."),
	TIP_8("Unit info", "Select the unit," +
			"\npress 'MENU' button," +
			"\nchoose the unit info icon."),
	TIP_9("Supply", "Select the unit," +
			"\npress 'MENU' button," +
			"\nchoose the unit suplly icon."),
	TIP_10("Saving", "The game automatically" +
			"\nsaves the state after turn"),
	TIP_11("Experience", "Experienced units are marked" +
			"\n(the right bottom corner)" +
			"\nand gain combat grants."),
	TIP_12("Reinforcement", "Select the unit," +
			"\npress 'MENU' button," +
			"\nchoose the reinforcement " +
			"\nicon."),
	TIP_13("Paratroopers", "Select the parachute icon" +
			"\nSelect unit to drop" +
			"\n and choose drop zone.");

	/**
	 * The title.
	 */
	private String title;
	/**
	 * Tip text in the format: line1\nline2.
	 */
	private String text;

	/**
	 * Creates a tip with its title and text.
	 */
	private Tip(String title, String text) {
		// Set the title.
		this.title = title;
		// Set the text.
		this.text = text;
	}

	/**
	 * Get the title entry.
	 */
	public final String getTitle() {
		// Return the title.
		return title;
	}

	/**
	 * Overrides the enum default, so String.valueOf(TIP_2) yields the movement text rather than
	 * "TIP_2"; name() still returns the constant name.
	 */
	@Override
	public final String toString() {
		// Return the tip text.
		return text;
	}
}
