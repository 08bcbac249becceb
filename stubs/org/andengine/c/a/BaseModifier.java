/*
 * Stand-in for the game engine (no renderer): shared part of the entity modifiers: listeners,
 * start/finish and, for the timed ones, the duration (Loop and Sequence override step/done).
 */
package org.andengine.c.a;

import java.util.ArrayList;
import java.util.List;

abstract class BaseModifier implements e {
	private final List<org.andengine.d.h.i> listeners = new ArrayList<>();
	private final float duration;
	private float elapsed;
	private boolean started;
	private boolean finished;

	BaseModifier(float duration) {
		this.duration = duration;
	}

	@Override
	public final void a(org.andengine.d.h.i listener) {
		listeners.add(listener);
	}

	@Override
	public final float onUpdate(float seconds, org.andengine.c.a_2 entity) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			for (org.andengine.d.h.i listener : new ArrayList<>(listeners)) {
				listener.a(entity);
			}
		}
		final float used = step(seconds, entity);
		if (done()) {
			finished = true;
			for (org.andengine.d.h.i listener : new ArrayList<>(listeners)) {
				listener.a(this, entity);
			}
		}
		return used;
	}

	@Override
	public final boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		started = false;
		finished = false;
		elapsed = 0;
	}

	/** Advances by up to the given seconds; returns the seconds used. */
	float step(float seconds, org.andengine.c.a_2 entity) {
		final float used = Math.min(seconds, duration - elapsed);
		elapsed += used;
		apply(entity, elapsed / duration);
		return used;
	}

	boolean done() {
		return elapsed >= duration;
	}

	/** Sets the entity to its state at the progress (0..1) of a timed modifier. */
	void apply(org.andengine.c.a_2 entity, float progress) {
	}

	static float between(float from, float to, float progress) {
		return from + (to - from) * progress;
	}
}
