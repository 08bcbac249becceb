package com.callador.worldwarII.model;

import com.callador.worldwarII.units.Unit;

/**
 * Plain holder for a move; endX is writable but has no getter here, and all values stay as set.
 */
public final class MoveRequest {
	private int startX, startY, endX, endY;
	private boolean pending;
	private Unit start, end;
	
	public int getStartX() {
		return startX;
	}
	public void setStartX(int startX) {
		this.startX = startX;
	}
	public void setStart(Unit start) {
		this.start = start;
	}
	public void setPending(boolean pending) {
		this.pending = pending;
	}
	public int getStartY() {
		return startY;
	}
	public void setStartY(int startY) {
		this.startY = startY;
	}
	public void setEnd(Unit end) {
		this.end = end;
	}
	public int getEndY() {
		return endY;
	}
	public void setEndX(int endX) {
		this.endX = endX;
	}
	public void setEndY(int endY) {
		this.endY = endY;
	}
	public boolean isPending() {
		return pending;
	}
	public Unit getStart() {
		return start;
	}
	public Unit getEnd() {
		return end;
	}
}
