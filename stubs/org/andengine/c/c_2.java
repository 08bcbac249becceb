/* Stand-in for the game engine (no renderer): entity interface (IEntity). */
package org.andengine.c;

public interface c_2 {
	/** Sets the visible flag. */
	void a(boolean visible);

	/** The visible flag. */
	boolean f();

	/** Attaches a child (detaching it from an old parent). */
	void b(c_2 child);

	/** The first child with the tag, or null. */
	c_2 c(int tag);

	/** Detaches all children. */
	void r();

	/** Clears the entity modifiers. */
	void g();

	/** Clears the update handlers. */
	void u();

	/** Detaches this entity from its parent. */
	void s();
}
