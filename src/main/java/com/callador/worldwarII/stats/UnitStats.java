package com.callador.worldwarII.stats;

public final class UnitStats {
	private String name;
	/**
	 * Ranges are boxed, so null means unset and callers must check before unboxing.
	 */
	private Integer minRange;
	private Integer maxRange;
	private int count;

	public final String getName() {
		return name;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setMinRange(Integer minRange) {
		this.minRange = minRange;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final Integer getMinRange() {
		return minRange;
	}

	public final void setMaxRange(Integer maxRange) {
		this.maxRange = maxRange;
	}

	public final Integer getMaxRange() {
		return maxRange;
	}

	public final int getCount() {
		return count;
	}
}
