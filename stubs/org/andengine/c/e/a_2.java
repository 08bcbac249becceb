/* Stand-in for the game engine (no renderer): animated sprite, steps through the tiles of its tiled region. */
package org.andengine.c.e;

public class a_2 extends e {
	static final float FRAME_SECONDS = 0.1F;

	private final int frameCount;
	private int frame;
	private float frameElapsed;
	private b listener;
	private boolean animating;

	public a_2(org.andengine.opengl.c.c.c tiledTextureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(0, 0, tiledTextureRegion, vertexBufferObjectManager);
		this.frameCount = Math.max(1, tiledTextureRegion.getTileCount());
	}

	/** Plays the frames once, FRAME_SECONDS each, then tells the listener. */
	public void a(b listener) {
		this.listener = listener;
		frame = 0;
		frameElapsed = 0;
		animating = true;
	}

	@Override
	public void onUpdate(float seconds) {
		super.onUpdate(seconds);
		if (!animating) {
			return;
		}
		frameElapsed += seconds;
		while (animating && frameElapsed >= FRAME_SECONDS) {
			frameElapsed -= FRAME_SECONDS;
			if (frame + 1 < frameCount) {
				frame++;
			} else {
				animating = false;
				if (listener != null) {
					listener.a(this);
				}
			}
		}
	}
}
