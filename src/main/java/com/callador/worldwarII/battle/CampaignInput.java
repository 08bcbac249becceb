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
 * Touch handler for the level-select screen; touches are ignored while ready is true, which holds
 * until loadUnits has run.
 */
public final class CampaignInput implements org.andengine.c.c.c, org.andengine.c.c.b
{
	private ScreenManager manager;
	private GameDatabase data;
	private CampaignScene view;
	private List units;
	private String selectedUnit;
	private boolean ready;
	private int level;
	private boolean campaign;

	public CampaignInput(ScreenManager manager, GameContext session)
	{
		this.data = new GameDatabase(session.getGame());
		this.ready = true;
		this.units = this.data.getCampaigns();
		this.manager = manager;
	}

	/**
	 * For each campaign button, the first locked save with the same name sets the level label and
	 * shows its entry; hidden saves do not change the selected unit.
	 */
	private void selectUnits(List hidden)
	{
		for (Caption button : (List<Caption>) this.units)
			for (MapInfo setting : (List<MapInfo>) hidden)
				if ((button.getName().equals(setting.getName())) && (setting.isOpen()))
				{
					this.level = setting.getLevel();
					this.view.setLevelLabel(this.level);
					if (!setting.isClosed())
						this.selectedUnit = setting.getName();
					this.view.showResultEntry(button, setting, setting.isClosed());
					break;
				}
	}

	/**
	 * An official map is copied into a fresh unlocked, incomplete save at the current level,
	 * replacing older saves of that name, and that copy is played instead.
	 */
	public final void handleUnitAction(MapInfo source)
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

	public final void showLayer(org.andengine.b.b.c viewport)
	{
		this.view.registerEntity(viewport);
	}

	/**
	 * Uses the slot-1 saves when in campaign mode or when there are no slot-0 saves.
	 */
	public final void loadUnits(boolean active)
	{
		this.campaign = active;
		this.units = this.data.getCampaigns();
		List hidden = this.data.getDefaultCampaignSaves(0);
		if ((active) || (hidden.isEmpty()))
		{
			List shown = this.data.getDefaultCampaignSaves(1);
			selectUnits(shown);
		}
		else
		{
			selectUnits(hidden);
		}
		this.ready = false;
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
		if (!this.ready)
		{
			Object payload;
			MapInfo setting;
			if ((pTouchArea instanceof org.andengine.c.a_2)
					&& ((payload = ((org.andengine.c.a_2) pTouchArea).y()) instanceof MapInfo))
				setting = (MapInfo) payload;
			else
				setting = null;
			if (setting != null)
				this.view.startLoad(setting);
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
					if ((this.campaign) && (MenuAction.CAMPAIGN_NEXT_LEVEL.equals(item)))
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
						if (this.campaign)
						{
							// Assumes at least one slot-1 save exists; an empty list throws here.
							MapInfo slot = (MapInfo) this.data.getDefaultCampaignSaves(1).get(0);
							// Units for every turn from 0 up to the current level are gathered, so
							// higher levels include the earlier ones.
							for (int i = 0; i <= this.level; i++)
								units.addAll(this.data.loadPlayerUnitsForTurn(ConfigFactory.createDefaultConfig(), 1, slot.getName(), i, types));
						}
						else
							for (int i = 0; i <= this.level; i++)
								units.addAll(this.data.loadPlayerUnitsForTurn(ConfigFactory.createDefaultConfig(), 1, this.selectedUnit, i, types));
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
