/*
 * Campaign screen whose buildLayout must run before the other methods. buildLayout creates the
 * calendar, a background layer with the level and UNITS labels, and a hidden unit-list layer
 * holding the unit info sprite and navigation controls. It then hands itself to the listener and
 * asks it to load campaigns. Callers fill the screen through showResultEntry, setUnits and
 * setLevelLabel. Touches on areas pass to the listener, and next/previous unit navigation walks
 * the stored list in a cycle.
 */
package com.callador.worldwarII.battle2;

import com.callador.worldwarII.battle.CampaignInput;
import com.callador.worldwarII.battle.ScreenManager;
import com.callador.worldwarII.menu.info.UnitInfoPainter;
import com.callador.worldwarII.resources.GameContext;
import com.callador.worldwarII.g.unit.FontManager;
import com.callador.worldwarII.g.unit.SpriteFactory;
import com.callador.worldwarII.types.MenuAction;
import com.callador.worldwarII.model.Caption;
import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.util.CampaignCalendar;
import com.callador.worldwarII.util.WeatherNames;

import java.util.Date;
import java.util.List;

import org.andengine.c.c_2;

public final class CampaignScene extends BaseScene
    
{
    private c_2 backgroundLayer;

	private SpriteFactory spriteFactory;

	private org.andengine.c.e.e unitSprite;

	private FontManager textFactory;

	private List units;

	private CampaignCalendar calendar;

	private IndexedPosition currentUnit;

	private org.andengine.c.f.b_2 loadingText;

	private c_2 unitListLayer;

	private c_2 unitSpriteLayer;

	private c_2 navigationLayer;
	
	/**
	 * This tag lets setLevelLabel find its existing label on the background layer and reuse it
	 * instead of adding a second one.
	 */
	private final int levelLabelTag = 20;

	private final int unitListTag = 21;

	private CampaignInput listener;
	
    public CampaignScene(ScreenManager screenManager, CampaignInput listener, GameContext context)
    {
    	super(screenManager);
        this.listener = listener;
		this.spriteFactory = context.getSprites();
		this.textFactory = context.getFonts();
    }

	/**
	 * The shown entry is remembered so showNextUnit and showPreviousUnit can find its index.
	 */
	private void showUnit(IndexedPosition current)
	{
		currentUnit = current;
		UnitInfoPainter.drawUnitInfo(current.getUnit(), unitSprite, spriteFactory, textFactory);
	}
	
	public void setLevelLabel(int level)
	{
		String text = "LEVEL:";
		// Any level other than 0, 1 or 2 leaves the text as just LEVEL: with no suffix.
		if(level == 0)
		{
			text += "EASY";
		}
		else if(level == 1)
		{
			text += "MEDIUM";
		}
		else if(level == 2)
		{
			text += "HARD";
		}
		
		org.andengine.c.f.b_2 label = (org.andengine.c.f.b_2)backgroundLayer.c(levelLabelTag);
		// The first call creates, positions, tags and attaches the label; later calls only replace
		// its text.
		if(label == null)
		{
			label = textFactory.createSmallSerifText(text);
			label.a_(20, 20);
			label.a(MenuAction.CAMPAIGN_NEXT_LEVEL);
			label.b(levelLabelTag);
			backgroundLayer.b(label);
			scene.a(label);
		}
		label.a(text);
	}

	public void showResultEntry(Caption caption, MapInfo result, boolean ended)
	{
		org.andengine.c.e.e picture = spriteFactory.createCampaignIcon(caption.getName());
		picture.a_(caption.getY(), caption.getWidth());
		picture.a(result);
		backgroundLayer.b(picture);
		
		Date date = calendar.parseDate(result.getDay());
		// An entry that is not official shows its parsed day plus one.
		if(!result.isOfficial())
		{
			date = CampaignCalendar.addOneDay(date);
		}

		String infoText = 
				result.getDescription() + 
				"\nDay:" + calendar.formatDate(date) + 
				"\nWeather :" + WeatherNames.describeRating(result.getWeather()) +
				"\nScore: " + result.getScore();
		 
		 if(ended) infoText += "\nEnded.";
		
		org.andengine.c.f.b_2 infoLabel = textFactory.createSansText(infoText);
		infoLabel.a_(140, 0);
		infoLabel.a(result);
		picture.b(infoLabel);
		
		// Ended entries are still attached to the picture and layer but skip the scene.a calls
		// made for the others.
		if(!ended)
		{
			scene.a(picture);
			scene.a(infoLabel);
		}
	}

	public void startLoad(MapInfo result)
	{
		// The Loading... text was hidden in buildLayout; it is shown, and then a LevelLoader for
		// this result is handed to the scene.
		loadingText.a(true);
		scene.a(new LevelLoader(result, listener));
	}

	public void setUnits(List units)
	{
		this.units = units;
		unitListLayer.a(true);
		// The info background sprite is created once and reused on every later call.
		if(unitSprite == null)
		{
			unitSprite = spriteFactory.createUnitInfoBackground();
			unitSpriteLayer.b(unitSprite);
		}

		// A null or empty list leaves currentUnit and the shown info unchanged.
		if(this.units != null && !units.isEmpty())
		{
			showUnit((IndexedPosition)units.get(0));
		}
	}

	public void unregisterUpdateHandler(org.andengine.b.b.c handler)
	{
		scene.b(handler);
	}

	public void buildLayout(boolean campaign)
	{
		calendar = new CampaignCalendar();
		backgroundLayer = new org.andengine.c.a_2();
		scene.b(backgroundLayer);
		backgroundLayer.b(spriteFactory.createCampaignBackground("background"));
		unitListLayer = new org.andengine.c.a_2();
		unitListLayer.a(false);
		unitSpriteLayer = new org.andengine.c.a_2();
		unitListLayer.b(unitSpriteLayer);
		navigationLayer = new org.andengine.c.a_2();
		unitListLayer.b(navigationLayer);
		scene.b(unitListLayer);
		setLevelLabel(0);
		org.andengine.c.f.b_2 label = textFactory.createSerifText("UNITS");
		// x is 720 minus the label's B() minus 20; for example, a B() of 100 gives x 600.
		label.a_((720 - label.B()) - 20, 20);
		label.b(unitListTag);
		label.a(MenuAction.CAMPAIGN_UNIT_LIST);
		backgroundLayer.b(label);
		scene.a(label);
		
		org.andengine.c.e.e nextUnit = spriteFactory.createIconSprite("unitinfo.arrowright");
		nextUnit.a_((720 - nextUnit.B()) - 20, 475 - nextUnit.C());
		nextUnit.a(MenuAction.CAMPAIGN_NEXT_UNIT);
		navigationLayer.b(nextUnit);
		scene.a(nextUnit);
		
		org.andengine.c.e.e prevUnit = spriteFactory.createIconSprite("unitinfo.arrowleft");
		prevUnit.a_(20, 475 - prevUnit.C());
		prevUnit.a(MenuAction.CAMPAIGN_PREV_UNIT);
		navigationLayer.b(prevUnit);
		scene.a(prevUnit);

		org.andengine.c.f.b_2 backButton = textFactory.createSerifText("BACK");
		// The button's x is half of 720 minus its B(), then minus 20; for example, a B() of 80
		// gives 300.
		backButton.a_(((720 - backButton.B()) / 2) - 20, (480 - 20) - backButton.C() );
		backButton.a(MenuAction.CAMPAIGN_CLOSE_UNIT_LIST);
		navigationLayer.b(backButton);
		scene.a(backButton);
		
		loadingText = textFactory.createSerifText("Loading...");
		loadingText.a_((720 - loadingText.B()) / 2, (480 - 20) - loadingText.C());
		loadingText.a(false);
		scene.b((c_2) loadingText);
		
		// The listener gets this view before loading, as loadCampaigns may call back into it.
		listener.setView(this);
		listener.loadCampaigns(campaign);
		
	}

	@Override
	public boolean a(org.andengine.c.c.e touchedScene, org.andengine.input.a.a_2 touchEvent)
	{
		return listener.a(touchedScene, touchEvent);
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 touchEvent, org.andengine.c.c.d touchArea, float localX, float localY)
	{
		// Only events for which f() is true reach the listener; all others return false.
		if(touchEvent.f())
		{
			return listener.a(touchEvent, touchArea, localX, localY);
		}
		else 
		{
			return false;
		}
	}

	
    /**
     * BACK returns to the main menu instead of quitting.
     */
    @Override
    public boolean onBackKey()
    {
        screenManager.openMenu();
        return false;
    }

	public void hideUnitList()
	{
		unitListLayer.a(false);
	}

	public void showNextUnit()
	{
		// setUnits must have run first, because a null list throws a NullPointerException here.
		if(!units.isEmpty())
		{
			// If currentUnit is not in the list, indexOf gives -1, so the index becomes 0. With 3
			// entries at index 2, the index goes to 3 and wraps to 0.
			int pos = units.indexOf(currentUnit);
			pos++;
			if(pos >= units.size()) pos = 0;
			showUnit((IndexedPosition)units.get(pos));		
		}
	}

	public void showPreviousUnit()
	{
		if(!units.isEmpty())
		{
			// From index 0, or from a missing unit (-1 becomes -2), the index wraps to the last
			// entry, size - 1.
			int pos = units.indexOf(currentUnit);
			pos--;
			if(pos< 0) pos = units.size() - 1;
			showUnit((IndexedPosition)units.get(pos));		
		}
	}

	public boolean isUnitListVisible()
	{
	
		return this.unitListLayer.f();
	}
	
}
