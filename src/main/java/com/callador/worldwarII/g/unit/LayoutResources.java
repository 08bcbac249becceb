package com.callador.worldwarII.g.unit;

import android.content.res.Resources;

/**
 * Holds the application resources for loading layouts.
 */
public final class LayoutResources {
	/**
	 * The pointer to android resources
	 */
	private Resources resources;

	/**
	 * Constructor, assigns initial value to members
	 * 
	 * @param resources The pointer to the application resources
	 */
	public LayoutResources(Resources resources) {
		// Copy the pointer
		this.resources = resources;
	}
}
