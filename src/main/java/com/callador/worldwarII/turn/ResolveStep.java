package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.stats.UnitStats;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves territory control: each side claims the combatants it can reach, and a side that ends
 * up holding all of them wins.
 */
public final class ResolveStep implements TurnStep {
    private List<UnitStats> combatants = new ArrayList<UnitStats>();

    //~--- constructors -------------------------------------------------------

    public ResolveStep(List player1, List player2) {
        super();

        this.combatants.addAll(player1);
        this.combatants.addAll(player2);
    }

    //~--- methods ------------------------------------------------------------

    private boolean resolveSide(LevelState artifact, GameState turn, BattleController game, int growth) {
        boolean            progress = false;
        int                troopCount         = 0;

        for (UnitStats current : combatants) {
            // A combatant already at this side's level counts toward the side's total but does not
            // move the border again.
            if (current.getHolder() == artifact.getPlayerNumber()) {
                troopCount++;

                continue;
            }

            if (game.hasUnitAt(artifact, current.getPosition().intValue())) {
                progress = true;
                troopCount++;

                // Claim land.
                current.setHolder(artifact.getPlayerNumber());

                int width = turn.getScore();

                // Move the border in this side's direction.
                width += ((current.getPoints().intValue() - turn.getTurn()) * growth);
                turn.setScore(width);
            }
        }

        /* Everything belongs to this side: it wins.
         * Do not expect a win if there are no troops */
        if ((troopCount > 0) && (troopCount == combatants.size())) {
            turn.setWinner(artifact);
        }

        return progress;
    }

    @Override
    public final void execute(GameState turnDTO, BattleController resolver)
    {
        boolean progress = false;

        // An army with no units hands the win to the other side; if both are empty, player 2 is
        // set last and wins.
        if (resolver.getPlayer2Army().getUnits().isEmpty()) {
            turnDTO.setWinner(resolver.getPlayer1Army());
        }

        if (resolver.getPlayer1Army().getUnits().isEmpty()) {
            turnDTO.setWinner(resolver.getPlayer2Army());
        }

        // Both sides are always resolved.
        progress = resolveSide(resolver.getPlayer1Army(), turnDTO, resolver,  1) || progress;
        progress = resolveSide(resolver.getPlayer2Army(), turnDTO, resolver, -1) || progress;

        // Refresh once the border has changed.
        if (progress) {
            resolver.refreshTargetMarkers();
        }
    }
}
