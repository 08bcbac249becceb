package com.callador.worldwarII.state;

/**
 * Plain holder of units destroyed, units lost, last-saved time and play time; nothing here keeps
 * them consistent with each other.
 */
public final class TurnState
{
    private int unitsDestroyed;
    /**
     * Play time and last-saved time are longs and are stored exactly as given, with no unit
     * conversion.
     */
    private long playTime;
    private long lastSaved;
    private int unitsLost;
    
    public long getLastSaved()
    {
        return this.lastSaved;
    }
    
    public void setUnitsDestroyed(int unitsDestroyed)
    {
        this.unitsDestroyed = unitsDestroyed;
    }
    
    public void setLastSaved(long lastSaved)
    {
        this.lastSaved = lastSaved;
    }
    
    public int getUnitsDestroyed()
    {
        return this.unitsDestroyed;
    }
    
    public void setUnitsLost(int unitsLost)
    {
        this.unitsLost = unitsLost;
    }
    
    public void setPlayTime(long playTime)
    {
        this.playTime = playTime;
    }
    
    public int getUnitsLost()
    {
        return this.unitsLost;
    }
    
    public long getPlayTime()
    {
        return this.playTime;
    }
}
