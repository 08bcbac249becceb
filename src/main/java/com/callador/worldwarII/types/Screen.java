/*
 * Names five screens as plain constants that carry no data.
 */
package com.callador.worldwarII.types;

public enum Screen {
	MAIN, SCENARIO, SETTINGS, CONTINUE_GAME, ABOUT;
}
