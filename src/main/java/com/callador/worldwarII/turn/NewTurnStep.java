package com.callador.worldwarII.turn;

import android.util.Log;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.util.CampaignCalendar;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.units.Unit;

import java.util.Date;
import java.util.List;

/**
 * Starts a new turn: resets every unit's counters, advances the turn number and day name, clears
 * this turn's lists and shows the turn start.
 */
public final class NewTurnStep implements TurnStep {
    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {
        for (Unit pair : (List<Unit>) resolver.getPlayer1Army().getUnits()) {
            pair.resetCounters();
        }

        // The selected unit is reset separately, so it may be a unit outside the army's unit list.
        if (resolver.getPlayer1Army().getSelected() != null) {
            resolver.getPlayer1Army().getSelected().resetCounters();
        }

        for (Unit pair : (List<Unit>) resolver.getPlayer2Army().getUnits()) {
            pair.resetCounters();
        }

        if (resolver.getPlayer2Army().getSelected() != null) {
            resolver.getPlayer2Army().getSelected().resetCounters();
        }

        turnDTO.nextTurn();

        CampaignCalendar parser  = resolver.getScoreTracker();
        Date             next    = parser.parseDate(turnDTO.getName());

        Log.d("", "turnDTO getDay " + turnDTO.getName() + " " + next);
        // The name must be advanced after nextTurn, since SaveTurnStep reads a day from this name.
        turnDTO.setName(parser.formatDate(CampaignCalendar.addOneDay(next)));

        // These lists are cleared before showTurnStart, and SpawnStep fills them again.
        turnDTO.getUnits().clear();
        turnDTO.getEvents().clear();
        resolver.showTurnStart(turnDTO);
    }
}
