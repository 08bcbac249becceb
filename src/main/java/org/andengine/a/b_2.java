/*
 * Keeps a list of elements and a float factor of 1, which a() returns.
 */
package org.andengine.a;

import java.util.ArrayList;

public abstract class b_2 implements d
{
	protected final ArrayList a = new ArrayList();
	protected float b = 1.0F;

	@Override
	public final float a() {
		return b;
	}

	public void b()
	{
		ArrayList list = a;

		// Walking from the end keeps the loop correct when f removes the current element from this
		// list, as the sound class does.
		for (int i = list.size() - 1; ; i--)
		{
			if (i < 0)
				return;
			c_2 entity = (c_2)list.get(i);
			entity.e();
			entity.f();
		}
	}

	public void a(c_2 mod) {
		a.add(mod);
	}

	public boolean b(c_2 mod) {
		return a.remove(mod);
	}	
}
