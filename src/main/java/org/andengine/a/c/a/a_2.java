/*
 * Provides a no-argument constructor and a message constructor, both passing straight to the
 * superclass.
 */
package org.andengine.a.c.a;

public class a_2 extends org.andengine.d.f.a_2 {
	public a_2() {
		super();
	}

	public a_2(final String pMessage) {
		super(pMessage);
	}
}
