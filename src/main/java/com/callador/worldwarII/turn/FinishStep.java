package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.state2.GameState;

/**
 * Ends the battle once a winner is set, and gives player 2 the win when the turn count reaches the
 * last turn.
 */
public final class FinishStep implements TurnStep {

    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {
        if (turnDTO.getTurn() == turnDTO.getLastTurn()) {
            turnDTO.setWinner(resolver.getPlayer2Army());
        }

        // A winner set by an earlier step, such as ResolveStep, ends the battle here as well.
        if (turnDTO.getWinner() != null) {

            // Close the campaign save.
            resolver.getDatabase().closeCampaignSave(resolver.getBattleData());

            // Annouce the game is over.
            resolver.showBattleResult(turnDTO);
        }
    }
}
