package com.callador.worldwarII.g.unit;

import android.content.res.Resources;

/**
 * Holds the application resources for loading styles.
 */
public final class StyleResources {
	/**
	 * The pointer to android resources
	 */
	private Resources resources;

	/**
	 * Constructor, assigns initial values to properties
	 * 
	 * @param resources The pointer to the application resources.
	 */
	public StyleResources(Resources resources){
		// Copy the reference
		this.resources = resources;
	}
}
