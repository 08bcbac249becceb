package com.callador.worldwarII.battle;

import com.callador.worldwarII.WWIIBattlesGame;
import com.callador.worldwarII.battle2.BaseScene;
import com.callador.worldwarII.battle2.BattleScene;
import com.callador.worldwarII.battle2.CampaignScene;
import com.callador.worldwarII.battle2.MenuScene;
import com.callador.worldwarII.resources.GameContext;
import com.callador.worldwarII.resources.LoaderContext;
import com.callador.worldwarII.model.MapInfo;

/**
 * Owns the current screen and the session; a new session is made for each new or continued
 * game and dropped when the menu opens.
 */
public final class ScreenManager
{
	private GameContext session;
	private org.andengine.b.a_2 engine;
	private BaseScene state;
	private WWIIBattlesGame game;
	private LoaderContext menuContext;

	public ScreenManager(WWIIBattlesGame game)
	{
		this.game = game;
		this.engine = game.k();
	}

	/**
	 * The engine is switched only after state is set, so back and quit act on the new screen.
	 */
	private void setScene(BaseScene nextState)
	{
		this.state = nextState;
		this.engine.a(this.state.getScene());
	}

	private void openLevelSelect(boolean newGame)
	{
		CampaignScene panel = new CampaignScene(this, new CampaignInput(this, this.session), this.session);
		panel.buildLayout(newGame);
		setScene(panel);
	}

	private void reset() 
	{
		this.menuContext = null;
		this.state = null;
	}

	public final org.andengine.b.a.c getCamera()
	{
		return this.engine.e();
	}

	public final void setCameraSize(int width, int height)
	{
		this.engine.e().a(width, height);
	}

	public final void showLevel(MapInfo save)
	{
		BattleScene battle = new BattleScene(this, new BattleController(this.session), this.session);
		battle.buildScene(save);
		setScene(battle);
	}

	public final void setHud(org.andengine.b.a.a.a_2 hud)
	{
		this.engine.e().a(hud);
	}

	public final void resetCamera()
	{
		this.engine.e().a(0.0F, 0.0F, 720.0F, 480.0F);
	}

	public final void openMenu()
	{
		this.session = null;
		this.state = null;
		// The HUD is cleared so a battle overlay does not stay on the menu.
		this.engine.e().a(null);
		this.menuContext = new LoaderContext(this.game);
		MenuScene menu = new MenuScene(this, this.menuContext);
		menu.showMainMenu();
		setScene(menu);
	}

	public final void startGame()
	{
		reset();
		this.session = new GameContext(this.game);
		openLevelSelect(true);
	}

	public final void continueGame()
	{
		reset();
		this.session = new GameContext(this.game);
		openLevelSelect(false);
	}

	public final void quit()
	{
		// With no screen, quitting is always allowed; otherwise only when that screen's onBackKey
		// returns true.
		if (this.state != null ? this.state.onBackKey() : true)
			this.game.finish();
	}

	public final void back()
	{
		if (this.state != null)
			this.state.onMenuKey();
	}

	/**
	 * Throws NullPointerException if called after reset or openMenu and before a new screen is set.
	 */
	public final org.andengine.c.c.e getCurrentScene()
	{
		return this.state.getScene();
	}
}
