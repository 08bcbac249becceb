package com.callador.worldwarII.g.unit;

import org.andengine.c.c_2;

/**
 * Runnable posted to the engine by the sprite factory; it prepares
 * the scene and, if an entity was given, passes the scene to it.
 * 
 */
final class AttachRunnable implements Runnable {
	// Members declaration.
	/**
	 * The factory that posted this runnable.
	 */
	final SpriteFactory factory;
	/**
	 * The scene that is processed.
	 */
	private final c_2 entity;
	/**
	 * The entity the scene is passed to, may be null.
	 */
	private final org.andengine.c.c.e scene;

	/**
	 * Constructor, assigns initial values to members.
	 * 
	 * @param factory The factory that posted this runnable.
	 * @param target The scene that is processed.
	 * @param callback The entity the scene is passed to, may be null.
	 */
	AttachRunnable(SpriteFactory factory, c_2 entity, org.andengine.c.c.e scene) {
		// Copy the factory reference.
		this.factory = factory;
		// Copy the scene reference.
		this.entity = entity;
		// Copy the entity reference.
		this.scene = scene;
	}

	/**
	 * Runs on the engine's update thread, after attachToScene has posted it.
	 */
	@Override
	public void run() {
		// Prepare the scene.
		this.entity.a(false);
		// The scene is prepared completely before any entity is told about it.
		this.entity.g();
		// Second preparation step, kept in this same order before the entity is notified.
		this.entity.u();
		// Last preparation step before the optional entity is handed the scene.
		this.entity.s();
		// Test whether an entity was given.
		if (this.scene != null) {
			// Sprites get an extra pass.
			if (this.entity instanceof org.andengine.c.e.e)
				scene.b((org.andengine.c.c.d) (org.andengine.c.e.e) this.entity);
			// Pass the scene to the entity.
			this.scene.c(this.entity);
		}
	}
}
