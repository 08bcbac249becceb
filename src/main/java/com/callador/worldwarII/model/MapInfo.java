/*
 * Carries one saved campaign's name, description, day, flags, counters and a TurnState, each
 * exposed through getters and setters except completed, which only markCompleted changes.
 */
package com.callador.worldwarII.model;

import com.callador.worldwarII.state.TurnState;

/**
 * Plain campaign save record (a CAMPAIGN_SAVE row); all values are stored as given.
 */
public final class MapInfo {

	private String name, description, day;
	/**
	 * open, official and closed are independent booleans; nothing stops open and closed both being
	 * true.
	 */
	private boolean open, official, closed;
	/**
	 * completed starts at 0 and markCompleted sets it to 1; no method here resets it to 0.
	 */
	private int completed, level, turn, lastTurn, weather, score;
	/**
	 * Stored by reference, so changes made to the TurnState after setStatistics show through
	 * getStatistics.
	 */
	private TurnState statistics;
	/**
	 * id is a long defaulting to 0 until setId runs.
	 */
	private long id;

	public long getId() {
		return id;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setStatistics(TurnState statistics) {
		this.statistics = statistics;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public String getName() {
		return name;
	}

	public void setTurn(int turn) {
		this.turn = turn;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public int getLevel() {
		return level;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setOfficial(boolean official) {
		this.official = official;
	}

	public void setWeather(int weather) {
		this.weather = weather;
	}

	public int getTurn() {
		return turn;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * lastTurn and turn are set separately; nothing checks turn against lastTurn.
	 */
	public void setLastTurn(int lastTurn) {
		this.lastTurn = lastTurn;
	}

	public boolean isClosed() {
		return closed;
	}

	public boolean isOfficial() {
		return official;
	}

	public int getCompleted() {
		return completed;
	}

	public void markCompleted() {
		this.completed = 1;
	}

	public String getDescription() {
		return description;
	}

	public String getDay() {
		return day;
	}

	public int getWeather() {
		return weather;
	}

	public int getScore() {
		return score;
	}

	public TurnState getStatistics() {
		return statistics;
	}

	public int getLastTurn() {
		return lastTurn;
	}

}
