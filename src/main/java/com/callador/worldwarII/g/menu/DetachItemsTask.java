package com.callador.worldwarII.g.menu;

import java.util.List;

import org.andengine.c.b.a_2;

/**
 * Registers every item in the list as a touch area of the scene when run; the list elements must
 * be a_2 instances or the cast fails.
 */
final class DetachItemsTask implements Runnable {
    private final List items;
    private final org.andengine.c.c.e scene;

    DetachItemsTask(final MenuSceneManager menuSceneManager, final List items, final org.andengine.c.c.e scene) {
        super();
        this.items = items;
        this.scene = scene;
    }

    @Override
    public final void run() {
        for (final a_2 item : (List<a_2>) this.items) {
            this.scene.a(item);
        }
    }
}
