/*
 * Manages sounds on one SoundPool. Each added sound is also indexed in a SparseArray by its sound
 * id, so the load callback can find it. The element overloads cast to a_2, so adding or removing
 * any other element type throws ClassCastException.
 */
package org.andengine.a.c;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;

import org.andengine.a.b_2;
import org.andengine.a.c_2;

public final class c extends b_2 implements
		SoundPool.OnLoadCompleteListener {
	private final SoundPool c;
	private final SparseArray d = new SparseArray();

	public c() {
		this(5);
	}

	public c(int maxStreams) {
		this.c = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		this.c.setOnLoadCompleteListener(this);
	}

	public final void a(a_2 handle) {
		super.a(handle);
		this.d.put(handle.h(), handle);
	}

	@Override
	public final void a(c_2 element) {
		this.a((a_2) element);
	}

	@Override
	public final void b() {
		// Sounds are stopped and unloaded through the pool first, so the pool is released only
		// after every sound is done with it.
		super.b();
		this.c.release();
	}

	public final boolean b(a_2 handle) {
		final boolean removeSuccessful = super.b(handle);
		if (removeSuccessful) {
			this.d.remove(handle.h());
		}
		return removeSuccessful;
	}

	@Override
	public final boolean b(c_2 element) {
		return this.b((a_2) element);
	}

	final SoundPool c() {
		return this.c;
	}

	@Override
	public final synchronized void onLoadComplete(SoundPool pSoundPool,
			int soundID, int status) {
		// Status 0 marks a successful load; failed loads are ignored, and the sound's loaded flag
		// stays unset.
		if (status == 0) {
			final a_2 sound = (a_2) this.d
					.get(soundID);
			if (sound == null) {
				// A successful load for an id that was never added, or was already removed, throws
				// here.
				throw new org.andengine.a.c.a.a_2("Unexpected soundID: '" + soundID
						+ "'.");
			} else {
				sound.i();
			}
		}
	}
}
