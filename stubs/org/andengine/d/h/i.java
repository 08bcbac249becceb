/* Stand-in for the game engine (no renderer): modifier listener (IModifierListener). */
package org.andengine.d.h;

public interface i {
	/** The modifier started on the item. */
	void a(Object item);

	/** The modifier finished on the item. */
	void a(f modifier, Object item);
}
