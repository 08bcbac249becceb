/*
 * Writes the turn to the game database. It first updates the play-time statistics and the campaign
 * save row with turn, day, weather and score. It then inserts both armies' units, each side's
 * aircraft first when present, followed by the targets and this turn's deployed and dropped unit
 * lists. Unit and target rows are all tagged with the current turn number from the game state.
 */
package com.callador.worldwarII.turn;

import android.util.Log;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.database.GameDatabase;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.stats.UnitStats;
import com.callador.worldwarII.units.Unit;

import java.util.Date;

/**
 * Persists the current turn: campaign save metadata, both armies' units, the targets, and this
 * turn's deployed and dropped units.
 */
public final class SaveTurnStep implements TurnStep {

    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {
        GameDatabase database   = resolver.getDatabase();
        MapInfo      battleData = resolver.getBattleData();
        // Only used in the log message; every row below is saved under getTurn(), not this value.
        int          next       = turnDTO.getTurn() + 1;
        // The day of the turn just played is saved as it is: the eve of the next turn, as the
        // official saves keep it.
        Date         day   = resolver.getCalendar().parseDate(turnDTO.getDay());

        // Parsing and then formatting passes the stored day string through the calendar, so the
        // save gets the calendar's own format.
        String date = resolver.getCalendar().formatDate(day);
        Date   currentTime = new Date();

        Log.d("", "Saving turn: " + next + " now.getTime() " + currentTime.getTime() + " "
              + battleData.getStatistics().getLastSaved());

        // A last-saved time below 1 means there was no earlier save, so play time is 0. Otherwise
        // play time is set to, not added to, the gap since the last save: last saved at 1000 ms
        // and now at 61000 ms gives 60000.
        if (battleData.getStatistics().getLastSaved() < 1L) {
            battleData.getStatistics().setPlayTime(0L);
        } else {
            battleData.getStatistics().setPlayTime(currentTime.getTime() - battleData.getStatistics().getLastSaved());
        }

        // Must come after the play time is computed; stamping it first would make the gap always
        // 0.
        battleData.getStatistics().setLastSaved(currentTime.getTime());
        database.updateCampaignSave(battleData, turnDTO.getTurn(), date, turnDTO.getWeather(), turnDTO.getScore());
        database.resetCampaignSaves(battleData.getName());

        // If player 1 has an aircraft.
        if (resolver.getPlayer1Army().getAircraft() != null) {

            // Player 1 unit.
            database.insertUnit(resolver.getPlayer1Army().getAircraft(), resolver.getPlayer1Army(), battleData.getId(),
                         battleData.getLevel(), turnDTO.getTurn(), battleData.getName());
        }

        for (Unit unit : resolver.getPlayer1Army().getUnits()) {
            database.insertUnit(unit, resolver.getPlayer1Army(), battleData.getId(), battleData.getLevel(), turnDTO.getTurn(),
                         battleData.getName());
        }

        if (resolver.getPlayer2Army().getAircraft() != null) {
            database.insertUnit(resolver.getPlayer2Army().getAircraft(), resolver.getPlayer2Army(), battleData.getId(),
                         battleData.getLevel(), turnDTO.getTurn(), battleData.getName());
        }

        for (Unit unit : resolver.getPlayer2Army().getUnits()) {
            database.insertUnit(unit, resolver.getPlayer2Army(), battleData.getId(), battleData.getLevel(), turnDTO.getTurn(),
                         battleData.getName());
        }

        for (UnitStats stats : resolver.getAllTargets()) {
            database.insertTarget(stats, resolver.getBattleData().getName(), turnDTO.getTurn());
        }

        database.saveDeployedUnits(turnDTO.getDeployedUnits());
        database.saveDropUnits(turnDTO.getDropUnits());
    }
}
