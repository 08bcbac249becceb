/*
 * Per-player holder whose unit and target lists are created lazily on the first get. Neither
 * getter returns null, and each later call returns the same list, so changes made through it are
 * kept.
 */
package com.callador.worldwarII.campaign;

import com.callador.worldwarII.units.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-player state: units, the aircraft, targets and the player number.
 */
public final class LevelState
{
    private List units;
    /**
     * The aircraft has no default and stays null until setAircraft is called.
     */
    private Unit aircraft;
    private List targets;
    private int playerNumber;
    
    public List<Unit> getUnits()
    {
        if (this.units == null) {
            this.units = new ArrayList();
        }
        return this.units;
    }
    
    public void setPlayerNumber(int playerNumber)
    {
        this.playerNumber = playerNumber;
    }
    
    public void setAircraft(Unit aircraft)
    {
        this.aircraft = aircraft;
    }
    
    public Unit getAircraft()
    {
        return this.aircraft;
    }
    
    public List getTargets()
    {
        if (this.targets == null) {
            this.targets = new ArrayList();
        }
        return this.targets;
    }
    
    public int getPlayerNumber()
    {
        return this.playerNumber;
    }
}
