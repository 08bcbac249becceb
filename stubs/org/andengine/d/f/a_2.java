/* Stand-in for the game engine (no renderer): the engine's unchecked exception. */
package org.andengine.d.f;

public class a_2 extends RuntimeException {
	public a_2() {
		super();
	}

	public a_2(String message) {
		super(message);
	}
}
