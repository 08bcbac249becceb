package com.callador.worldwarII.battle2;

import com.callador.worldwarII.battle.CampaignInput;
import com.callador.worldwarII.model.MapInfo;

/**
 * Registered by CampaignScene.startLoad, so the level is loaded on the update after the loading
 * text is shown; it runs once, as it unregisters itself first.
 */
final class LevelLoader implements org.andengine.b.b.c {

	private final MapInfo mapInfo;
	private final CampaignInput listener;

	LevelLoader(MapInfo mapInfo, CampaignInput listener) {
		this.mapInfo = mapInfo;
		this.listener = listener;
	}

	@Override
	public final void a(float secondsElapsed) {
		// Unregistering first means that if startLevel registers handlers or changes scene, this
		// loader never runs a second time.
		listener.unregisterUpdateHandler(this);
		listener.startLevel(mapInfo);
	}
}
