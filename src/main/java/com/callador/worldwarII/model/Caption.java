package com.callador.worldwarII.model;

/**
 * Holds a caption's position, width and name; x has a setter but no getter.
 */
public final class Caption {

	private int x, y, width;
	private String name;

	

	public String getName() {
		return name;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getY() {
		return y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setX(int x) {
		this.x = x;
	}

}
