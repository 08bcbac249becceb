package com.callador.worldwarII.model;

/**
 * Mutable sprite animation settings; the float fields default to 0, so an unset scale or alpha is
 * 0 rather than 1.
 */
public final class AnimationSpec {

	private String resourceName;
	private int frameWidth, frameHeight, startFrame, endFrame, loops, delay;
	private float offsetX, offsetY, scaleX, scaleY, alpha;

	public String getResourceName() {
		return resourceName;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public void setFrameWidth(int frameWidth) {
		this.frameWidth = frameWidth;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public void setFrameHeight(int frameHeight) {
		this.frameHeight = frameHeight;
	}

	public int getFrameHeight() {
		return frameHeight;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	/**
	 * Nothing here checks that startFrame is no greater than endFrame or that either fits the
	 * frame count.
	 */
	public void setStartFrame(int startFrame) {
		this.startFrame = startFrame;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void setEndFrame(int endFrame) {
		this.endFrame = endFrame;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setLoops(int loops) {
		this.loops = loops;
	}

	public float getScaleX() {
		return scaleX;
	}

	/**
	 * delay and loops are stored as given; negative values are not rejected.
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getAlpha() {
		return alpha;
	}

	public int getStartFrame() {
		return startFrame;
	}

	public int getEndFrame() {
		return endFrame;
	}

	public int getLoops() {
		return loops;
	}

	public int getDelay() {
		return delay;
	}

}
