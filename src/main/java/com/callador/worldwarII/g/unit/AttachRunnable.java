package com.callador.worldwarII.g.unit;

import org.andengine.c.c_2;

/**
 * Runnable posted to the engine by the sprite factory; it hides and detaches
 * the entity and, if a scene was given, takes it off that scene's touch areas.
 * 
 */
final class AttachRunnable implements Runnable {
	/**
	 * The factory that posted this runnable.
	 */
	final SpriteFactory factory;
	/**
	 * The entity that is hidden and detached.
	 */
	private final c_2 entity;
	/**
	 * The scene whose touch areas the entity leaves, may be null.
	 */
	private final org.andengine.c.c.e scene;

	/**
	 * Constructor, assigns initial values to members.
	 * 
	 * @param factory The factory that posted this runnable.
	 * @param entity The entity that is hidden and detached.
	 * @param scene The scene whose touch areas the entity leaves, may be null.
	 */
	AttachRunnable(SpriteFactory factory, c_2 entity, org.andengine.c.c.e scene) {
		// Copy the factory reference.
		this.factory = factory;
		// Copy the entity reference.
		this.entity = entity;
		// Copy the scene reference.
		this.scene = scene;
	}

	/**
	 * Runs on the engine's update thread, after detachFromHud has posted it.
	 */
	@Override
	public void run() {
		// Hide the entity.
		this.entity.a(false);
		// Clear its entity modifiers.
		this.entity.g();
		// Clear its update handlers.
		this.entity.u();
		// Detach it from its parent.
		this.entity.s();
		// Test whether a scene was given.
		if (this.scene != null) {
			// A sprite also leaves the scene's touch areas.
			if (this.entity instanceof org.andengine.c.e.e)
				scene.b((org.andengine.c.c.d) (org.andengine.c.e.e) this.entity);
			// Detach it from that scene too.
			this.scene.c(this.entity);
		}
	}
}
