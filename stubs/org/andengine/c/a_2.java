/* Stand-in for the game engine (no renderer): entity, a scene-graph node with children, modifiers and update handlers. */
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements c_2 {
	private static final int NO_TAG = Integer.MIN_VALUE;

	private final List<a_2> children = new ArrayList<>();
	private final List<org.andengine.c.a.e> modifiers = new ArrayList<>();
	private final List<org.andengine.b.b.c> updateHandlers = new ArrayList<>();
	private a_2 parent;
	private int tag = NO_TAG;
	private boolean visible = true;
	private float x;
	private float y;
	private float scale = 1.0F;
	private Object userData;
	protected float width;
	protected float height;

	public a_2() {
	}

	/** Sets the position relative to the parent. */
	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float l() {
		return x;
	}

	public float m() {
		return y;
	}

	/** Width. */
	public float B() {
		return width;
	}

	/** Height. */
	public float C() {
		return height;
	}

	@Override
	public void a(boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean f() {
		return visible;
	}

	/** Sets the user data. */
	public void a(Object userData) {
		this.userData = userData;
	}

	/** The user data. */
	public Object y() {
		return userData;
	}

	/** Sets the tag. */
	public void b(int tag) {
		this.tag = tag;
	}

	@Override
	public void b(c_2 child) {
		final a_2 entity = (a_2) child;
		// Detaches a child that already has a parent first, unlike AndEngine, whose attachChild
		// throws IllegalStateException for such a child.
		if (entity.parent != null) {
			entity.parent.c(entity);
		}
		children.add(entity);
		entity.parent = this;
	}

	@Override
	public c_2 c(int tag) {
		for (a_2 child : children) {
			if (child.tag == tag) {
				return child;
			}
		}
		return null;
	}

	/** Detaches the child; false if it is not a child of this entity. */
	public boolean c(c_2 child) {
		if (!children.remove(child)) {
			return false;
		}
		((a_2) child).parent = null;
		return true;
	}

	/** The child at the index. */
	public c_2 d(int index) {
		return children.get(index);
	}

	/** The number of children. */
	public int q() {
		return children.size();
	}

	/** Detaches the first child with the tag and returns it, or null. */
	public c_2 e(int tag) {
		final c_2 child = c(tag);
		if (child != null) {
			c(child);
		}
		return child;
	}

	@Override
	public void r() {
		for (a_2 child : children) {
			child.parent = null;
		}
		children.clear();
	}

	/** The number of entity modifiers still running. */
	public int t() {
		return modifiers.size();
	}

	/** Registers an entity modifier; it is removed when it finishes. */
	public void a(org.andengine.c.a.e modifier) {
		modifiers.add(modifier);
	}

	/** Registers an update handler. */
	public void a(org.andengine.b.b.c handler) {
		updateHandlers.add(handler);
	}

	/** Unregisters an update handler. */
	public void b(org.andengine.b.b.c handler) {
		updateHandlers.remove(handler);
	}

	@Override
	public void g() {
		modifiers.clear();
	}

	@Override
	public void u() {
		updateHandlers.clear();
	}

	@Override
	public void s() {
		if (parent != null) {
			parent.c(this);
		}
	}

	public a_2 getParent() {
		return parent;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Updates this entity by the seconds elapsed: its update handlers, its entity modifiers, then its
	 * children. Snapshots are iterated, so any of them may attach, detach or unregister meanwhile.
	 */
	public void onUpdate(float seconds) {
		for (org.andengine.b.b.c handler : new ArrayList<>(updateHandlers)) {
			if (updateHandlers.contains(handler)) {
				handler.a(seconds);
			}
		}
		for (org.andengine.c.a.e modifier : new ArrayList<>(modifiers)) {
			if (!modifiers.contains(modifier)) {
				continue;
			}
			modifier.onUpdate(seconds, this);
			if (modifier.isFinished()) {
				modifiers.remove(modifier);
			}
		}
		for (a_2 child : new ArrayList<>(children)) {
			if (child.parent == this) {
				child.onUpdate(seconds);
			}
		}
	}
}
