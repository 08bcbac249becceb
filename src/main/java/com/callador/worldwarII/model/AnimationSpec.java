/*
 * Holds grid, image-sheet and scaling numbers as plain fields, each written by its own setter and
 * read back by its getter, with no checks or derived values linking them.
 */
package com.callador.worldwarII.model;

/**
 * Mutable campaign map layout settings; the float fields default to 0, so an unset scale is 0
 * rather than 1.
 */
public final class AnimationSpec {

	/**
	 * Null until setResourceName runs, since no constructor or default sets it.
	 */
	private String resourceName;
	/**
	 * Grid size and image grid size are separate pairs; nothing here keeps columns equal to
	 * imageColumns or rows equal to imageRows.
	 */
	private int columns, rows, imageColumns, imageRows, imageWidth, imageHeight;
	/**
	 * Each float takes any value, including negatives and NaN, because the setters store input
	 * without checks.
	 */
	private float offsetX, tileHeight, scaleX, scaleY, unitImageSize;

	public String getResourceName() {
		return resourceName;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public int getColumns() {
		return columns;
	}

	public void setTileHeight(float tileHeight) {
		this.tileHeight = tileHeight;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getRows() {
		return rows;
	}

	/**
	 * scaleX and scaleY are set apart, so setting one leaves the other at its old value.
	 */
	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setImageColumns(int imageColumns) {
		this.imageColumns = imageColumns;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void setImageRows(int imageRows) {
		this.imageRows = imageRows;
	}

	public float getTileHeight() {
		return tileHeight;
	}

	public void setUnitImageSize(float unitImageSize) {
		this.unitImageSize = unitImageSize;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public float getScaleX() {
		return scaleX;
	}

	/**
	 * imageHeight and imageWidth are stored as given; negative values are not rejected.
	 */
	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getUnitImageSize() {
		return unitImageSize;
	}

	public int getImageColumns() {
		return imageColumns;
	}

	public int getImageRows() {
		return imageRows;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

}
