package com.callador.worldwarII.g.unit;

import com.callador.worldwarII.campaign.LevelState;

/**
 * Player 1's army: a new level state whose player number is 1.
 */
public final class ConfigFactory {
	// Prepares player 1's army
	public static LevelState createPlayer1Army() {
		// Create a new army
		LevelState army = new LevelState();
		// Player number 1
		army.setPlayerNumber(1);
		// Return the army
		return army;
	}
}
