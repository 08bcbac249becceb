/* Stand-in for the game engine (no renderer): HUD, a scene laid over the camera in surface coordinates. */
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
	public a_2() {
	}
}
