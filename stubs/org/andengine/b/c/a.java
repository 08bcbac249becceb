/* Stand-in for the game engine (no renderer): engine options. */
package org.andengine.b.c;

import android.os.Process;

public class a {
	private final int updateThreadPriority = Process.THREAD_PRIORITY_DEFAULT;

	public a() {
	}

	/** Priority of the update thread. */
	public int l() {
		// Fixed here; AndEngine's EngineOptions lets it be set.
		return updateThreadPriority;
	}
}
