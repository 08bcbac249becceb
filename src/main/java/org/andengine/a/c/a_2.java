/*
 * Wraps one SoundPool sound id owned by the manager c, which supplies the pool. d plays the sound
 * at factors a and b scaled by the owner's master volume and stores the stream id. e stops that
 * stream, and f unloads and deregisters the sound before marking it released. i is set by the
 * manager once loading succeeds.
 */
package org.andengine.a.c;

import android.media.SoundPool;

import org.andengine.audio.exception.b;

public final class a_2 extends org.andengine.a.a_2 {
	private int f = 0;
	private float g = 1;
	private boolean e;
	private int c;
	private int d;

	a_2(c soundManager, int soundId) {
		super(soundManager);
		this.c = soundId;
	}

	private SoundPool j() {
		return ((c) super.a()).c();
	}

	@Override
	protected final void c() {
		throw new b();
	}

	@Override
	public void d() {
		super.d();

		final float masterVolume = b();
		// Arguments are priority 1, loop count f (0 plays once) and rate g (1 is normal speed);
		// with a at 1 and master volume 0.5, each side plays at 0.5.
		this.d = this.j().play(this.c,
				this.a * masterVolume, this.b
						* masterVolume, 1, this.f, this.g);
	}

	@Override
	public void e() {
		super.e();

		if (this.d != 0) {
			this.j().stop(this.d);
		}
	}

	@Override
	public void f() {
		super.g();
		this.j().unload(this.c);
		// The manager finds the sound by its id, so it is removed before the id is cleared.
		((c) super.a()).b(this);
		this.c = 0;
		this.e = false;

		super.f();
	}

	public final int h() {
		return this.c;
	}

	public final void i() {
		this.e = true;
	}
}
