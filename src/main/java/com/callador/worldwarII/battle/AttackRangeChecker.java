package com.callador.worldwarII.battle;

import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.map.TileMap;
import com.callador.worldwarII.units.Unit;

/**
 * Reports whether a unit is within reach of any unit on the level, measured on the tile grid.
 */
public final class AttackRangeChecker
{
    private  TileMap grid;
    
    public AttackRangeChecker(TileMap grid)
    {
        this.grid = grid;
    }
    
    public boolean isInRangeOfAny(Unit unit, LevelState level)
    {
        // An empty unit list yields false; the first match ends the scan, and the unit itself is
        // also checked.
        for(Unit other : level.getUnits())
        {
            if (isInRange(unit, other)) {
                return true;
            }
        }
        return false;
    }
    
    private boolean isInRange(Unit unit, Unit other)
    {
        Tile unitTile = this.grid.tileById(Integer.valueOf(unit.getSprite().getIndex()));
        Tile otherTile = this.grid.tileById(Integer.valueOf(other.getSprite().getIndex()));
        
        int x1 = unitTile.getCol();
        int y1 = unitTile.getRow();
        
        int x2 = otherTile.getCol();
        int y2 = otherTile.getRow();
        
        x1 = Math.abs(x2 - x1);
        y1 = Math.abs(y2 - y1);
        
        // straight-line tile distance, truncated to whole tiles
        Integer distance = Integer.valueOf((int)Math.sqrt(x1 * x1 + y1 * y1));
        // The reach used is the other unit's move points plus one; e.g. offsets 3 and 4 give
        // distance 5, reached with 4 move points.
        return other.getMovePoints() + 1 >= distance.intValue();
    }
}
