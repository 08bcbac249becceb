package com.callador.worldwarII.turn;

import android.util.Log;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.util.CampaignCalendar;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.units.Unit;

import java.util.Date;

/**
 * Starts a new turn: resets every unit's counters, advances the turn number and day, clears
 * this turn's lists and shows the turn start.
 */
public final class NewTurnStep implements TurnStep {
    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {
        for (Unit unit : resolver.getPlayer1Army().getUnits()) {
            unit.resetCounters();
        }

        // The aircraft is reset separately, since it is not in the army's unit list.
        if (resolver.getPlayer1Army().getAircraft() != null) {
            resolver.getPlayer1Army().getAircraft().resetCounters();
        }

        for (Unit unit : resolver.getPlayer2Army().getUnits()) {
            unit.resetCounters();
        }

        if (resolver.getPlayer2Army().getAircraft() != null) {
            resolver.getPlayer2Army().getAircraft().resetCounters();
        }

        turnDTO.nextTurn();

        CampaignCalendar calendar  = resolver.getCalendar();
        Date             day    = calendar.parseDate(turnDTO.getDay());

        Log.d("", "turnDTO getDay " + turnDTO.getDay() + " " + day);
        // The day must be advanced after nextTurn, since SaveTurnStep reads this day.
        turnDTO.setDay(calendar.formatDate(CampaignCalendar.addOneDay(day)));

        // These lists are cleared before showTurnStart, and SpawnStep fills them again.
        turnDTO.getDeployedUnits().clear();
        turnDTO.getDropUnits().clear();
        resolver.showTurnStart(turnDTO);
    }
}
