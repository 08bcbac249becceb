package com.callador.worldwarII.g.unit;

import com.callador.worldwarII.campaign.LevelState;

/**
 * Default campaign state: a new level state set to start at level 1.
 */
public final class ConfigFactory {
	// Prepares the default config
	public static LevelState createPlayer1Army() {
		// Create a new config
		LevelState army = new LevelState();
		// Start at the first level
		army.setPlayerNumber(1);
		// Return the config
		return army;
	}
}
