/* Stand-in for the game engine (no renderer): sound factory, loads sounds from the assets. */
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public final class b {
	private static String basePath = "";

	private b() {
	}

	/** Sets the asset folder that later file names are relative to. */
	public static void a(String assetBasePath) {
		// Takes any path; AndEngine throws unless it ends in "/" or is empty.
		basePath = assetBasePath;
	}

	/** Loads basePath + file through the manager's SoundPool; a missing asset throws IOException. */
	public static a_2 a(c soundManager, Context context, String file) throws IOException {
		final int soundId = soundManager.c().load(context.getAssets().openFd(basePath + file), 1);
		final a_2 sound = new a_2(soundManager, soundId);
		soundManager.a(sound);
		return sound;
	}
}
