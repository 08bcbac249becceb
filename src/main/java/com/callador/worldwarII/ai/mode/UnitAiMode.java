package com.callador.worldwarII.ai.mode;

/**
 * A unit's AI mode and target tile, as stored in UNIT_AI_MODE.
 */
public final class UnitAiMode {

	private int mode;
	private int target;

	/**
	 * Both values are plain ints. No range is checked here.
	 */
	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}
}
