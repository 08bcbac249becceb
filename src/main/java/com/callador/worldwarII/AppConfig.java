package com.callador.worldwarII;

import android.content.res.Resources;

/**
 * The application's resources and package name, as GameDatabase builds it when the database is
 * created.
 */
public final class AppConfig {

	private Resources resources;
	private String packageName;

	/**
	 * Both values are kept exactly as passed in; nothing here checks them.
	 */
	public AppConfig(Resources resources, String packageName) {
		this.resources = resources;
		this.packageName = packageName;
	}
}
