/* Stand-in for the game engine (no renderer): entity modifier listener (IEntityModifierListener). */
package org.andengine.c.a;

public interface f extends org.andengine.d.h.i {
}
