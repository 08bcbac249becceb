package com.callador.worldwarII.stats;

public final class UnitStats {
	private String name;
	/**
	 * Position and points are boxed, so null means unset and callers must check before unboxing.
	 */
	private Integer position;
	private Integer points;
	private int holder;

	public final String getName() {
		return name;
	}

	public final void setHolder(int holder) {
		this.holder = holder;
	}

	public final void setPosition(Integer position) {
		this.position = position;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final Integer getPosition() {
		return position;
	}

	public final void setPoints(Integer points) {
		this.points = points;
	}

	public final Integer getPoints() {
		return points;
	}

	public final int getHolder() {
		return holder;
	}
}
