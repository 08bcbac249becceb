/* Stand-in for the game engine (no renderer): math helpers (one shared random source). */
package org.andengine.d.g;

import java.util.Random;

public final class a_2 {
	private static final Random RANDOM = new Random();

	private a_2() {
	}

	/** A random int in [0, n); 0 when n is not positive. */
	public static int a(int n) {
		return n <= 0 ? 0 : RANDOM.nextInt(n);
	}
}
