package com.callador.worldwarII.campaign;

import com.callador.worldwarII.units.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-level state: units, the selected unit, targets and the level number.
 */
public final class LevelState
{
    private List units;
    private Unit selected;
    private List targets;
    private int level;
    
    /**
     * Created on first call, so callers never see null and can add to the returned list directly.
     */
    public List<Unit> getUnits()
    {
        if (this.units == null) {
            this.units = new ArrayList();
        }
        return this.units;
    }
    
    public void setLevel(int level)
    {
        this.level = level;
    }
    
    public void setSelected(Unit selected)
    {
        this.selected = selected;
    }
    
    public Unit getSelected()
    {
        return this.selected;
    }
    
    /**
     * Lazily created like the unit list; the same list instance is returned each time.
     */
    public List getTargets()
    {
        if (this.targets == null) {
            this.targets = new ArrayList();
        }
        return this.targets;
    }
    
    public int getLevel()
    {
        return this.level;
    }
}
