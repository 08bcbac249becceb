/*
 * Holds an owner given at construction, two float factors starting at 1 and a released flag. Every
 * access path calls g first, which runs the subclass hook c once f has set the flag, so any use
 * after release reaches c.
 */
package org.andengine.a;

public abstract class a_2 implements c_2 {

	protected float a;
	protected float b;
	private boolean d;
	private final d c;


	{
		this.a = 1.0F;
		this.b = 1.0F;
	}

	public a_2( d modOwner)
	{
		this.c = modOwner;
	}

	/* Called when the entity is used after it has been released. */
	protected abstract void c();

	protected d a()
	{
		g();
		return this.c;
	}

	protected final float b()
	{
		g();
		return this.c.a();
	}

	public void d()
	{
		g();
	}

	@Override
	public void e()
	{
		g();
	}

	@Override
	public void f()
	{
		g();
		this.d = true;
	}

	protected final void g() {
		if (d) {
			c();
		}
	}
}
