package com.callador.worldwarII.state;

/**
 * Plain holder of turn number, phase, start time and elapsed time; nothing here keeps them
 * consistent with each other.
 */
public final class TurnState
{
    private int turn;
    /**
     * Elapsed and start time are longs and are stored exactly as given, with no unit conversion.
     */
    private long elapsed;
    private long startTime;
    private int phase;
    
    public long getStartTime()
    {
        return this.startTime;
    }
    
    public void setTurn(int turn)
    {
        this.turn = turn;
    }
    
    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }
    
    public int getTurn()
    {
        return this.turn;
    }
    
    public void setPhase(int phase)
    {
        this.phase = phase;
    }
    
    public void setElapsed(long elapsed)
    {
        this.elapsed = elapsed;
    }
    
    public int getPhase()
    {
        return this.phase;
    }
    
    public long getElapsed()
    {
        return this.elapsed;
    }
}
