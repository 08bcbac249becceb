/* Stand-in for the game engine (no renderer): debug logging. */
package org.andengine.d.e;

import android.util.Log;

public final class a_2 {
	private static final String TAG = "AndEngine";

	private a_2() {
	}

	public static void a(String message, Throwable throwable) {
		Log.d(TAG, message, throwable);
	}
}
