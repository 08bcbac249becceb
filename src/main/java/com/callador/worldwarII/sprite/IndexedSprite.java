package com.callador.worldwarII.sprite;

import org.andengine.c.e.e;
import org.andengine.opengl.c.c.b;

/**
 * Always created at 0,0; index starts at 0 and destroyed false, and markDestroyed is one-way with
 * no way to clear it here.
 */
public final class IndexedSprite extends e {
	private int index;
	private boolean destroyed;
	
	public IndexedSprite(b textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(0, 0, textureRegion, vertexBufferObjectManager);
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}
	
	public final boolean isDestroyed() {
		return destroyed;
	}
	
	public final void markDestroyed() {
		this.destroyed = true;
	}
	
}
