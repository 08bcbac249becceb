package com.callador.worldwarII.model;

import com.callador.worldwarII.state.TurnState;

/**
 * Plain map metadata record; nothing checks that minPlayers is at most maxPlayers or that sizes
 * are positive.
 */
public final class MapInfo {

	private String name, description, author;
	private boolean locked, official, hidden;
	/**
	 * completed is an int flag, 0 until markCompleted() is called.
	 */
	private int completed, width, height, difficulty, minPlayers, maxPlayers;
	private TurnState settings;
	private long lastModified;

	public long getLastModified() {
		return lastModified;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public void setSettings(TurnState settings) {
		this.settings = settings;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public String getName() {
		return name;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public int getWidth() {
		return width;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setOfficial(boolean official) {
		this.official = official;
	}

	public void setMinPlayers(int minPlayers) {
		this.minPlayers = minPlayers;
	}

	public int getHeight() {
		return height;
	}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isOfficial() {
		return official;
	}

	public int getCompleted() {
		return completed;
	}

	/**
	 * completed only ever moves from 0 to 1 here, with no way back to 0.
	 */
	public void markCompleted() {
		this.completed = 1;
	}

	public String getDescription() {
		return description;
	}

	public String getAuthor() {
		return author;
	}

	public int getMinPlayers() {
		return minPlayers;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public TurnState getSettings() {
		return settings;
	}

	public int getDifficulty() {
		return difficulty;
	}

}
