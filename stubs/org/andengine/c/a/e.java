/* Stand-in for the game engine (no renderer): entity modifier (IEntityModifier). */
package org.andengine.c.a;

public interface e extends org.andengine.d.h.f {
	/** Adds a listener told when the modifier starts and finishes. */
	void a(org.andengine.d.h.i listener);

	/** A new, unstarted copy with the same parameters and no listeners. */
	e b();

	/** Advances the modifier on the entity; returns the seconds it used. */
	float onUpdate(float seconds, org.andengine.c.a_2 entity);

	boolean isFinished();

	/** Makes the modifier unstarted again (used by loops). */
	void reset();
}
