/*
 * When called with the seconds elapsed, it casts enemyMovePanel.y() to an Integer percentage,
 * calls r() on the panel and builds "Enemy move :N%" text at (20, 20).
 */
package com.callador.worldwarII.battle2;

final class EnemyMoveHandler implements org.andengine.b.b.c {

	final BattleScene battleScene;

	EnemyMoveHandler(BattleScene battleScene) {
		this.battleScene = battleScene;
	}

	@Override
	public final void a(float secondsElapsed) {
		final Integer percentage = (Integer) battleScene.enemyMovePanel.y();
		battleScene.enemyMovePanel.r();
		final String progress = "Enemy move :" + percentage + "%";
		battleScene.textFactory.createSansText(progress).a_(20, 20);
	}
}
