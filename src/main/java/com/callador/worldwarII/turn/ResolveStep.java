package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.stats.UnitStats;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves the targets: each side takes the targets it has a unit on, and a side that ends up
 * holding all of them wins.
 */
public final class ResolveStep implements TurnStep {
    private List<UnitStats> targets = new ArrayList<UnitStats>();

    public ResolveStep(List player1Targets, List player2Targets) {
        super();

        this.targets.addAll(player1Targets);
        this.targets.addAll(player2Targets);
    }

    private boolean resolveSide(LevelState army, GameState turnDTO, BattleController resolver, int sign) {
        boolean            progress = false;
        int                heldCount         = 0;

        for (UnitStats current : targets) {
            // A target this side already holds counts toward the side's total but does not move
            // the score again.
            if (current.getHolder() == army.getPlayerNumber()) {
                heldCount++;

                continue;
            }

            if (resolver.hasUnitAt(army, current.getPosition().intValue())) {
                progress = true;
                heldCount++;

                // Take the target.
                current.setHolder(army.getPlayerNumber());

                int score = turnDTO.getScore();

                // Move the score in this side's direction.
                score += ((current.getPoints().intValue() - turnDTO.getTurn()) * sign);
                turnDTO.setScore(score);
            }
        }

        /* Everything belongs to this side: it wins.
         * Do not expect a win if there are no targets */
        if ((heldCount > 0) && (heldCount == targets.size())) {
            turnDTO.setWinner(army);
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

        // Refresh once a target has changed hands.
        if (progress) {
            resolver.refreshTargetMarkers();
        }
    }
}
