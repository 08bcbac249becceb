package com.callador.worldwarII.battle;

import com.callador.worldwarII.battle2.CampaignScene;
import com.callador.worldwarII.database.GameDatabase;
import com.callador.worldwarII.resources.GameContext;
import com.callador.worldwarII.g.unit.ConfigFactory;
import com.callador.worldwarII.model.Caption;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.types.MenuAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Touch handler for the level-select screen; touches are ignored while loading is true, which
 * holds until loadCampaigns has run.
 */
public final class CampaignInput implements org.andengine.c.c.c, org.andengine.c.c.b
{
	private ScreenManager manager;
	private GameDatabase data;
	private CampaignScene view;
	private List campaigns;
	private String selectedCampaign;
	private boolean loading;
	private int level;
	private boolean newGame;

	public CampaignInput(ScreenManager manager, GameContext session)
	{
		this.data = new GameDatabase(session.getGame());
		this.loading = true;
		this.campaigns = this.data.getCampaigns();
		this.manager = manager;
	}

	/**
	 * For each campaign button, the first open save with the same name sets the level label and
	 * shows its entry; closed saves do not change the selected campaign.
	 */
	private void showSaves(List saves)
	{
		for (Caption button : (List<Caption>) this.campaigns)
			for (MapInfo save : (List<MapInfo>) saves)
				if ((button.getName().equals(save.getName())) && (save.isOpen()))
				{
					this.level = save.getLevel();
					this.view.setLevelLabel(this.level);
					if (!save.isClosed())
						this.selectedCampaign = save.getName();
					this.view.showResultEntry(button, save, save.isClosed());
					break;
				}
	}

	/**
	 * An official map is copied into a fresh open save at the current level and turn 0,
	 * replacing older saves of that name, and that copy is played instead.
	 */
	public final void startLevel(MapInfo source)
	{
		if (source.isOfficial())
		{
			this.data.deleteCampaignSaves(source.getName());
			MapInfo record = new MapInfo();
			record.setClosed(false);
			record.setOfficial(false);
			record.setLevel(this.level);
			record.setName(source.getName());
			record.setOpen(true);
			record.setTurn(0);
			record.setDescription(source.getDescription());
			record.setDay(source.getDay());
			record.setWeather(source.getWeather());
			record.setScore(source.getScore());
			record.setStatistics(source.getStatistics());
			record.markCompleted();
			record.setLastTurn(source.getLastTurn());
			this.data.insertCampaignSave(record);
			this.manager.showLevel(record);
		}
		else
			this.manager.showLevel(source);
	}

	public final void setView(CampaignScene root)
	{
		this.view = root;
	}

	public final void unregisterUpdateHandler(org.andengine.b.b.c handler)
	{
		this.view.unregisterUpdateHandler(handler);
	}

	/**
	 * Uses the slot-1 saves for a new game or when there are no slot-0 saves.
	 */
	public final void loadCampaigns(boolean newGame)
	{
		this.newGame = newGame;
		this.campaigns = this.data.getCampaigns();
		List playerSaves = this.data.getCampaignSaves(0);
		if ((newGame) || (playerSaves.isEmpty()))
		{
			showSaves(this.data.getCampaignSaves(1));
		}
		else
		{
			showSaves(playerSaves);
		}
		this.loading = false;
	}

	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 pTouchEvent)
	{
		return false;
	}

	@Override
	public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, org.andengine.c.c.d pTouchArea, float pX, float pY)
	{
		boolean handled = true;
		if (!this.loading)
		{
			Object payload;
			MapInfo save;
			if ((pTouchArea instanceof org.andengine.c.a_2)
					&& ((payload = ((org.andengine.c.a_2) pTouchArea).y()) instanceof MapInfo))
				save = (MapInfo) payload;
			else
				save = null;
			if (save != null)
				this.view.startLoad(save);
			else
			{
				MenuAction item;
				if ((pTouchArea instanceof org.andengine.c.a_2)
						&& ((payload = ((org.andengine.c.a_2) pTouchArea).y()) instanceof MenuAction))
					item = (MenuAction) payload;
				else
					item = null;
				if (item != null)
				{
					if (this.view.isUnitListVisible())
					{
						if (MenuAction.CAMPAIGN_NEXT_UNIT.equals(item))
						{
							this.view.showNextUnit();
							return handled;
						}
						if (MenuAction.CAMPAIGN_PREV_UNIT.equals(item))
						{
							this.view.showPreviousUnit();
							return handled;
						}
						if (MenuAction.CAMPAIGN_CLOSE_UNIT_LIST.equals(item))
						{
							this.view.hideUnitList();
							return handled;
						}
					}
					if ((this.newGame) && (MenuAction.CAMPAIGN_NEXT_LEVEL.equals(item)))
					{
						// The level cycles 0, 1, 2 and back to 0.
						this.level += 1;
						if (this.level > 2)
							this.level = 0;
						this.view.setLevelLabel(this.level);
					}
					else if (MenuAction.CAMPAIGN_UNIT_LIST.equals(item))
					{
						ConfigFactory factory = new ConfigFactory();
						Map types = this.data.getUnitTypes();
						List units = new ArrayList();
						if (this.newGame)
						{
							// Assumes at least one slot-1 save exists; an empty list throws here.
							MapInfo slot = (MapInfo) this.data.getCampaignSaves(1).get(0);
							// Turn-1 units of every level from 0 up to the current one are gathered,
							// so higher levels include the earlier ones.
							for (int i = 0; i <= this.level; i++)
								units.addAll(this.data.loadPlayerUnitsForTurn(ConfigFactory.createPlayer1Army(), 1, slot.getName(), i, types));
						}
						else
							for (int i = 0; i <= this.level; i++)
								units.addAll(this.data.loadPlayerUnitsForTurn(ConfigFactory.createPlayer1Army(), 1, this.selectedCampaign, i, types));
						this.view.setUnits(units);
					}
					else
						handled = false;
				}
				else
				{
					handled = false;
				}
			}
		}
		return handled;
	}
}
