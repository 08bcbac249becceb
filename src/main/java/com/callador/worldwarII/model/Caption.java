package com.callador.worldwarII.model;

/**
 * Holds a caption's position, width and text; x has a setter but no getter.
 */
public final class Caption {

	private int x, y, width;
	private String text;

	

	public String getText() {
		return text;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setText(String text) {
		this.text = text;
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
