/* Stand-in for the game engine (no renderer): touch area (ITouchArea); entities that implement it are hit-tested by their rectangle. */
package org.andengine.c.c;

public interface d {
}
