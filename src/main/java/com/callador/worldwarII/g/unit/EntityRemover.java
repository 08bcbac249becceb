/*
 * Runnable queued by UnitTextures.removeEntity. When run, it calls a(false), g(), u() and s() on
 * the entity in that order, and only then uses the scene.
 */
package com.callador.worldwarII.g.unit;

import org.andengine.c.c_2;

final class EntityRemover implements Runnable {
    private final org.andengine.c.c.e scene;
    private final c_2 entity;

    EntityRemover(final UnitTextures unitTextures, final c_2 entity) {
        super();
        this.entity = entity;
        // The scene is always null here, so the branch in run never executes.
        this.scene = null;
    }

    @Override
    public final void run() {
        this.entity.a(false);
        this.entity.g();
        this.entity.u();
        this.entity.s();
        if (this.scene != null) {
            // The instanceof check keeps the cast from failing for entities that are not
            // org.andengine.c.e.e.
            if (this.entity instanceof org.andengine.c.e.e) {
                this.scene.b((org.andengine.c.c.d) (org.andengine.c.e.e) this.entity);
            }
            this.scene.c(this.entity);
        }
    }
}
