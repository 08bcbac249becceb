/* Stand-in for the game engine (no renderer): a modifier (IModifier), passed to its listeners. */
package org.andengine.d.h;

public interface f {
}
