/* Stand-in for the game engine (no renderer): runnable handler, runs queued runnables on update. */
package org.andengine.b.b.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements org.andengine.b.b.c {
	private final List<Runnable> queue = new ArrayList<>();

	/** Queues a runnable for the next update; safe to call from any thread. */
	public void post(Runnable runnable) {
		synchronized (queue) {
			queue.add(runnable);
		}
	}

	/** Runs the runnables queued so far; ones posted meanwhile wait for the next update. */
	@Override
	public void a(float secondsElapsed) {
		final List<Runnable> due;
		synchronized (queue) {
			if (queue.isEmpty()) {
				return;
			}
			due = new ArrayList<>(queue);
			queue.clear();
		}
		for (Runnable runnable : due) {
			runnable.run();
		}
	}
}
