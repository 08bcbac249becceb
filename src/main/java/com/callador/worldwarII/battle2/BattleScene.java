/*
 * Builds and updates the battle display for one map: buildScene puts the map art and seven overlay
 * layers on the inherited scene, fills the HUD created in the constructor with panels and buttons,
 * then hands this view to the controller and loads the battle. initMapRenderer must run after
 * buildScene, because MapRenderer takes the layer fields as they are at that moment. After that,
 * the controller calls the show, hide and clear methods to change panels. Map overlays go through
 * MapRenderer, and HUD items go through hud. Touch events are passed on to the controller.
 * EnemyMoveHandler reads the package-private enemyMovePanel and textFactory fields of this scene.
 */
package com.callador.worldwarII.battle2;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.battle.MapRenderer;
import com.callador.worldwarII.battle.ScreenManager;
import com.callador.worldwarII.menu.info.UnitInfoPainter;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.listeners.SelectionListener;
import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.model.AnimationSpec;
import com.callador.worldwarII.model.BuildingSlot;
import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.model.MoveRequest;
import com.callador.worldwarII.resources.GameContext;
import com.callador.worldwarII.g.unit.FontManager;
import com.callador.worldwarII.g.unit.SpriteFactory;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.stats.UnitStats;
import com.callador.worldwarII.types.MenuAction;
import com.callador.worldwarII.types.Tip;
import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Unit;
import com.callador.worldwarII.util.WeatherNames;

import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.andengine.c.c_2;

/**
 * Battle screen for one map: map layers are attached to the inherited scene, while panels, buttons
 * and menus live on a separate HUD scene (hud) created in the constructor and registered with
 * the screen.
 */
public final class BattleScene extends BaseScene {

	/**
	 * showActionButtons adds buttons to this panel; hideActionButtons passes them to hud.b,
	 * empties the panel and places it at (0, 695).
	 */
	private org.andengine.c.e.e bottomMenu;
	private MapRenderer mapRenderer;
	/**
	 * Null until buildScene runs. initMapRenderer passes six of these layers to MapRenderer,
	 * leaving out unitSpriteLayer, which addEntity uses directly.
	 */
	private c_2 moveRangeLayer;
	private c_2 attackTargetLayer;
	private c_2 unitSpriteLayer;
	private c_2 airstrikeLayer;
	private c_2 targetLayer;
	private c_2 dropLayer;
	private c_2 markLayer;
	private org.andengine.c.e.e unitInfoPanel;
	private org.andengine.c.e.e turnInfoPanel;
	private org.andengine.c.e.e statusPanel;
	private org.andengine.c.e.e endTurnButton;
	/**
	 * Package-private so EnemyMoveHandler can read it. showEnemyMove creates it on its first call
	 * and reuses it after that, so hideEnemyMove expects showEnemyMove to have run first.
	 */
	org.andengine.c.e.e enemyMovePanel;
	private org.andengine.c.e.e unitStatsPanel;
	private org.andengine.c.e.e menuToggleButton;
	private org.andengine.c.e.e exitBackground;
	private org.andengine.c.e.e minimap;
	private org.andengine.c.e.e tipPanel;
	private org.andengine.c.e.e dropPanel;
	/**
	 * Created in buildScene, so setProgress can only be called after buildScene.
	 */
	private org.andengine.c.f.b_2 progressText;

	private SpriteFactory spriteFactory;
	/**
	 * Package-private because EnemyMoveHandler builds its progress text with it.
	 */
	FontManager textFactory;
	private BattleController controller;
	private org.andengine.b.a.a.a_2 hud;

	public BattleScene(ScreenManager screenManager, BattleController controller,
			GameContext context) {
		// The HUD is created and passed to screenManager.setHud before buildScene adds anything to
		// it.
		super(screenManager);
		this.spriteFactory = context.getSprites();
		this.textFactory = context.getFonts();
		this.controller = controller;
		this.hud = new org.andengine.b.a.a.a_2();
		screenManager.setHud(hud);
	}

	@Override
	public final void initialize() {

	}

	public final void setProgress(final int percentage) {
		// Percentage codes: any value below -1 clears the text, -1 shows "Saving", and any other
		// value is printed with a percent sign, so 0 gives "0%" and 57 gives "57%".
		if (percentage < -1) {
			progressText.a("");
		} else if (percentage == -1) {
			progressText.a("Saving");
		} else {
			progressText.a(percentage + "%");
		}
		progressText.J();
	}

	public final void centerOn(int x, int y) {
		this.screenManager.getCamera().b(x, y);
	}

	/**
	 * The icon and its count text are tagged 4000 and 4001 so clearAirstrikeTargets can remove them
	 * from the HUD by those tags; keep the numbers in step.
	 */
	public final void showAirstrikeTargets(int attacksLeft, Set<Tile> targets) {
		mapRenderer.drawBadges(targets);

		final org.andengine.c.e.e sprite = spriteFactory.createAirstrikeIcon();
		sprite.a_(5, 5);
		sprite.b(4000);
		this.hud.b((c_2) sprite);

		final org.andengine.c.f.b_2 text = textFactory.createSansText("x"
				+ attacksLeft);
		// The count text goes sprite.B() + sprite.l() + 2 pixels across at y 30; for example, an
		// l() of 5 and a B() of 40 put it at x 47.
		int iconX = (int) sprite.l();
		text.a_((int) sprite.B() + iconX + 2, 30);
		text.b(4001);
		this.hud.b((c_2) text);
	}

	/**
	 * Creates battle scene.
	 * 
	 * @param mapInfo
	 *            - information about a map
	 */
	public final void buildScene(MapInfo mapInfo) {
		spriteFactory.loadSelectionTextures();

		// The campaign map is looked up by the map's name. Its AnimationSpec sets both the camera
		// size and the tiles made in the next steps.
		AnimationSpec animationSpec = this.controller.findCampaignMap(mapInfo
				.getName());
		// The camera spans the map art: image columns times image width, image rows times image
		// height.
		this.screenManager.setCameraSize(animationSpec.getImageColumns() * animationSpec.getImageWidth(),
				animationSpec.getImageRows() * animationSpec.getImageHeight());
		// Map tiles are added to the scene before the overlay layers.
		spriteFactory.createMapTiles(animationSpec, scene);

		// Each call makes seven new layer objects; initMapRenderer must run after this so that
		// MapRenderer gets these instances and not earlier ones.
		moveRangeLayer = new org.andengine.c.a_2();
		targetLayer = new org.andengine.c.a_2();
		attackTargetLayer = new org.andengine.c.a_2();
		airstrikeLayer = new org.andengine.c.a_2();
		markLayer = new org.andengine.c.a_2();
		dropLayer = new org.andengine.c.a_2();
		unitSpriteLayer = new org.andengine.c.a_2();

		// Layers are attached in this order: move range, marks, targets, unit sprites, attack
		// targets, airstrike badges, drop markers; reordering them changes which layer is attached
		// above which.
		scene.b(moveRangeLayer);
		scene.b(markLayer);
		scene.b(targetLayer);
		scene.b(unitSpriteLayer);
		scene.b(attackTargetLayer);
		scene.b(airstrikeLayer);
		scene.b(dropLayer);

		unitInfoPanel = spriteFactory.createDetailsPanel();
		this.hud.b((c_2) unitInfoPanel);

		turnInfoPanel = spriteFactory.createTurnBanner();
		this.hud.b((c_2) turnInfoPanel);

		// tipPanel and statusPanel come from the same factory method as turnInfoPanel; each fills
		// its own field.
		tipPanel = spriteFactory.createTurnBanner();
		this.hud.b((c_2) tipPanel);
		statusPanel = spriteFactory.createTurnBanner();
		this.hud.b((c_2) statusPanel);

		endTurnButton = spriteFactory.createEndTurnButton();
		// A tappable item gets a MenuAction and is passed to hud.a as well as hud.b. Panels added
		// here go only through hud.b.
		endTurnButton.a(MenuAction.MAP_END_TURN);
		this.hud.b((c_2) endTurnButton);
		this.hud.a(endTurnButton);

		menuToggleButton = spriteFactory.createMenuButton();
		menuToggleButton.a(MenuAction.MAP_SHOW_BOTTOM_MENU);
		this.hud.b((c_2) menuToggleButton);
		this.hud.a(menuToggleButton);

		bottomMenu = spriteFactory.createMapBottomPanel();
		this.hud.b((c_2) bottomMenu);

		// dropPanel reuses the bottom panel art at (0, 140). It is passed false here, and
		// showDropChoices passes true when the choices are needed.
		dropPanel = spriteFactory.createMapBottomPanel();
		dropPanel.a_(0, 140);
		dropPanel.a(false);
		this.hud.b((c_2) dropPanel);

		progressText = textFactory.createSmallRedText("");
		progressText.a_(20, 10);
		this.hud.b((c_2) progressText);

		// The view is registered with the HUD and with the controller before loadBattle, so the
		// controller already holds this view while the battle loads.
		this.hud.a((org.andengine.c.c.b) this);
		controller.setBattleView(this);
		controller.loadBattle(mapInfo);
	}

	/**
	 * Displays the tip panel for the given slot.
	 */
	public final void showTip(BuildingSlot slot) {
		// The same panel is reused for each tip; new children are added to it on every call.
		tipPanel.a(true);
		tipPanel.r();
		org.andengine.c.e.e sprite = spriteFactory
				.createIconSprite("unitinfo.arrowright");
		sprite.a(MenuAction.TIP_NEXT);
		// The arrow's x is tipPanel.B() - sprite.B() - 5; for example, 600 and 50 give 545, at y
		// 15.
		sprite.a_(tipPanel.B() - sprite.B() - 5, 15);
		tipPanel.b(sprite);
		hud.a(sprite);
		String title = "Tip:" + slot.getTip().getTitle();
		final org.andengine.c.f.b_2 titleText = textFactory.createSansText(title);
		titleText.a_(20, 20);
		tipPanel.b(titleText);

		Tip tip = slot.getTip();
		org.andengine.c.e.e icon = null;
		// TIP_1, TIP_6, TIP_10 and any constant that reaches default get no icon.
		switch (tip) {
		case TIP_1:
			break;
		case TIP_2:
			icon = spriteFactory.createGridSprite();
			break;
		case TIP_3:
			icon = spriteFactory.createHitSprite();
			break;
		case TIP_4:
			icon = spriteFactory.createAirstrikeIcon();
			break;
		case TIP_5:
			icon = spriteFactory.createSprite("mapicons.fortification");
			break;
		case TIP_6:
			break;
		case TIP_7:
			icon = spriteFactory.createIconSprite("bottommenu.strategicmap");
			break;
		case TIP_8:
			icon = spriteFactory.createIconSprite("bottommenu.solider");
			break;
		case TIP_9:
			icon = spriteFactory.createIconSprite("bottommenu.barrel");
			break;
		case TIP_10:
			break;
		case TIP_12:
			icon = spriteFactory.createIconSprite("bottommenu.reinforcement");
			break;
		case TIP_13:
			icon = spriteFactory.createIconSprite("bottommenu.parachute");
			break;
		default:
			break;
		}
		// With an icon, the body text moves right by icon.B(); with no icon it starts at x 20, at
		// the same y 120 as the icon.
		float xShift = 0;
		if (icon != null) {
			icon.a_(10, 120);
			tipPanel.b(icon);
			xShift = icon.B();
		}

		// The body text is the Tip constant's toString value.
		String info = slot.getTip().toString();
		final org.andengine.c.f.b_2 infoText = textFactory.createSansText(info);
		infoText.a_((int) xShift + 20, 120);
		tipPanel.b(infoText);

		tipPanel.a(spriteFactory.createBannerSlideInModifier(controller.getTipInput()));
	}

	/**
	 * Display turn, weather and score information.
	 */
	public final void showTurnInfo(GameState gameState) {
		turnInfoPanel.a(true);
		turnInfoPanel.r();
		// For turn 3 of 20 this reads "Turn : 3 / 20 , " followed by the day string.
		String infoText = "Turn : " + gameState.getTurn() + " / "
				+ gameState.getLastTurn() + " , " + gameState.getDay();
		// WeatherNames turns the weather rating into the word shown after "Weather: ".
		String weather = WeatherNames.describeRating(gameState.getWeather());
		weather = "Weather: " + weather + ".";
		String score = "Score: " + gameState.getScore();

		final org.andengine.c.f.b_2 info = textFactory.createSansText(infoText);
		info.a_(20, 20);
		final org.andengine.c.f.b_2 weatherText = textFactory
				.createSansText(weather);
		weatherText.a_(20, 130);

		final org.andengine.c.f.b_2 scoreInfo = textFactory.createSansText(score);
		// The score line sits 5 pixels below the weather line, using 130 plus the value from
		// weatherText.C().
		scoreInfo.a_(20, weatherText.C() + 130 + 5);

		turnInfoPanel.b(info);
		turnInfoPanel.b(weatherText);
		turnInfoPanel.b(scoreInfo);

		turnInfoPanel.a(spriteFactory.createBannerSlideInModifier(controller
				.getTurnInfoInput()));
	}

	/**
	 * Plays the explosion on the attacked tile; when it ends, SelectionListener hands the request
	 * to completeAttack.
	 */
	public final void showExplosion(Tile mapTile, MoveRequest request) {
		final org.andengine.c.e.a_2 sprite = spriteFactory.createExplosionAnimation();
		sprite.a(new SelectionListener(controller, request));
		// The animation goes on the map scene at the tile's coordinates, not on the HUD;
		// removeExplosion takes it away.
		sprite.a_(mapTile.getX(), mapTile.getY());
		scene.b((c_2) sprite);
	}

	public final void showActionButtons(Unit unit) {

		// The toggle button is hidden and taken out of the touch areas while the bottom menu is
		// open; hideActionButtons puts it back.
		menuToggleButton.a(false);
		this.hud.b((org.andengine.c.c.d) menuToggleButton);

		// Buttons sit at fixed x positions 77 pixels apart: airstrike at 10, strategic map at 87,
		// parachute at 330, reinforcement at 407, fortification at 484, unit info at 561 and
		// supply at 638. A button that is left out leaves a gap, and the other buttons do not
		// move.
		bottomMenu.a(true);
		bottomMenu.a(spriteFactory.createBottomMenuSlideInModifier(controller
				.getBottomMenuInput()));
		LevelState army = controller.getPlayer1Army();
		// The airstrike button needs the army's aircraft with attacks left, in flying weather.
		if (army.getAircraft() != null && army.getAircraft().getAttacksLeft() > 0
				&& controller.isFlyingWeather()) {
			org.andengine.c.e.e button = spriteFactory
					.createIconSprite("bottommenu.airstrike");
			button.a_(10, 5);
			button.a(MenuAction.MAP_AIRSTRIKE);
			bottomMenu.b(button);
			this.hud.a(button);
		}

		// The strategic map button is added every time, even when unit is null.
		org.andengine.c.e.e button = spriteFactory
				.createIconSprite("bottommenu.strategicmap");
		button.a_(87, 5);
		button.a(MenuAction.MAP_STRATEGICMAP);
		bottomMenu.b(button);
		this.hud.a(button);

		// Supply needs a unit that has not moved this turn (moves left equal move points) and is
		// short of ammo or fuel; for example, full fuel with ammo 3 of 6 is enough.
		if (unit != null && unit.getMovePoints() == unit.getMovesLeft()
				&& (unit.getMaxAmmo() != unit.getAmmo()
				|| unit.getMaxFuel() != unit.getFuel())) {
			button = spriteFactory.createIconSprite("bottommenu.barrel");
			button.a_(638, 5);
			button.a(MenuAction.MAP_SUPPLY);
			bottomMenu.b(button);
			this.hud.a(button);
		}

		if (unit != null) {
			button = spriteFactory.createIconSprite("bottommenu.solider");
			button.a_(561, 5);
			button.a(MenuAction.MAP_UNIT_INFO);
			bottomMenu.b(button);
			this.hud.a(button);
		}

		// Fortification needs only an unmoved unit.
		if (unit != null && unit.getMovePoints() == unit.getMovesLeft()) {
			button = spriteFactory.createIconSprite("bottommenu.fortification");
			button.a_(484, 5);
			button.a(MenuAction.MAP_FORTIFICATION);
			bottomMenu.b(button);
			this.hud.a(button);
		}

		// Reinforcement also needs an unmoved unit with no player 2 unit next to it, and attacks
		// left that differ from the controller's base strength for the unit.
		if (unit != null && unit.getMovePoints() == unit.getMovesLeft()
				&& !controller.isNextToPlayer2Unit(unit)
				&& unit.getAttacksLeft() != controller.getBaseStrength(unit)) {
			final int level = unit.getReinforcementLevel();
			// Reinforcement level limit: 2 for tanks, 3 for other units
			final int maxLevel = UnitType.TANK.equals(unit.getKind()) ? 2 : 3;
			if (level < maxLevel) {
				int score = controller.getScore();
				int reinforcementCost = controller.getBonusCalculator().getReinforcementCost(unit);
				// The button only shows when the score covers the reinforcement cost; an equal score
				// is enough.
				if (score >= reinforcementCost) {
					button = spriteFactory
							.createIconSprite("bottommenu.reinforcement");
					button.a_(407, 5);
					button.a(MenuAction.MAP_REINFORCEMENT);
					bottomMenu.b(button);
					this.hud.a(button);
				}
			}
		}

		// The parachute button depends only on the controller's units to drop, so it can appear
		// with no unit selected.
		if (controller.hasUnitsToDrop()) {
			button = spriteFactory.createIconSprite("bottommenu.parachute");
			button.a_(330, 5);
			button.a(MenuAction.MAP_DROP_UNIT);
			bottomMenu.b(button);
			this.hud.a(button);
		}
	}

	public final void showMoveRange(Integer tileID, List<Tile> nodes) {
		mapRenderer.drawMoveRange(tileID, nodes);
	}

	public final void showDropChoices(List<IndexedPosition> drops) {
		// This method does not clear the panel; hideDropChoices empties it between uses.
		dropPanel.a(true);
		final org.andengine.c.f.b_2 info = textFactory
				.createBlackText("Choose unit to drop:");
		info.a_(10, 10);
		dropPanel.b(info);
		// Sprites run left to right from x 10 with a 5-pixel gap. The loop stops once the next x
		// would pass 645 (720 - 75); for example, with a B() of 60, x goes 10, 75, 140 and so on,
		// and reaches 660 after ten sprites, so ten are shown.
		int x = 10;
		for (final IndexedPosition drop : drops) {
			final org.andengine.c.e.e sprite = this.controller.getUnitTextures().createUnitSprite(
					drop.getUnit().getName());
			sprite.a_(x, 70);
			// Each sprite carries its IndexedPosition, in the same way that buttons carry a
			// MenuAction.
			sprite.a(drop);
			dropPanel.b(sprite);
			this.hud.a(sprite);
			x += sprite.B() + 5;
			if (x > 720 - 75) {
				break;
			}
		}
	}

	public final void showAttackTargets(Set<Tile> nodes) {
		mapRenderer.drawLabels(nodes);
	}

	public final void addEntity(c_2 entity) {
		unitSpriteLayer.b(entity);
	}

	public final void removeExplosion(final org.andengine.c.e.a_2 explosion) {
		explosion.a(false);
		spriteFactory.removeEntity(explosion);
	}

	@Override
	public final boolean a(final org.andengine.c.c.e pScene,
			final org.andengine.input.a.a_2 pSceneTouchEvent) {
		// Every scene touch goes to the controller first, and then to gestureDetector, whose
		// result is returned.
		controller.a(pScene, pSceneTouchEvent);
		return gestureDetector.a(pScene, pSceneTouchEvent);
	}

	@Override
	public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent,
			final org.andengine.c.c.d pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// A touch on an area reaches the controller only when f() or g() is true for the event;
		// otherwise false is returned and the controller is not called.
		return (pSceneTouchEvent.f() || pSceneTouchEvent.g()) ? controller.a(
				pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
				pTouchAreaLocalY) : false;
	}

	/**
	 * Displays the battle result.
	 */
	public final void showResult(GameState pGameState) {
		final org.andengine.c.e.e sprite = spriteFactory.createCampaignBackground("background");
		sprite.a(true);
		final String gameResult;
		// The winner is compared by reference with player 1's army; any other value, null
		// included, gives "Fail!".
		if (pGameState.getWinner() == controller.getPlayer1Army()) {
			gameResult = "Victory!";
		} else {
			gameResult = "Fail!";
		}
		final String day = pGameState.getDay();
		final String turns = "Turns: " + pGameState.getTurn();
		final String score = "Score: " + pGameState.getScore();
		final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTimeInMillis(controller.getBattleData().getStatistics().getPlayTime());
		// The play time is read as calendar fields of a time in milliseconds, in UTC. For 90
		// minutes this gives day 1, hour 1 and minute 30.
		final int hours = (cal.get(Calendar.DAY_OF_YEAR) - 1) * 24
				+ cal.get(Calendar.HOUR_OF_DAY);
		final int min = cal.get(Calendar.MINUTE);
		// Minutes under 10 get a leading zero, so 1 hour 5 minutes shows as "1h 05m". Day 2 at
		// hour 3 gives (2 - 1) * 24 + 3 = 27 hours.
		final String time = "Game time: " + hours + "h " + ((min < 10) ? "0" : "")
				+ min + "m";
		final String lost = "Units lost: "
				+ controller.getBattleData().getStatistics().getUnitsLost();
		final String killed = "Units destroyed: "
				+ controller.getBattleData().getStatistics().getUnitsDestroyed();

		// The title is centred across 720 pixels: x is (720 - result.B()) / 2, so a B() of 200
		// gives 260.
		final org.andengine.c.f.b_2 result = textFactory.createSerifText(gameResult);
		result.a_(
				(720 - result.B()) / 2, 20);

		final org.andengine.c.f.b_2 dayText = textFactory.createSerifText(day);
		dayText.a_(
				(720 - dayText.B()) / 2, 190);

		final org.andengine.c.f.b_2 turn = textFactory.createSansText(turns);
		// The five statistic lines start at y 240 and are 30 pixels apart: 240, 270, 300, 330 and
		// 360.
		turn.a_(20, 240);

		final org.andengine.c.f.b_2 scoreText = textFactory.createSansText(score);
		scoreText.a_(20, 240 + 30);

		final org.andengine.c.f.b_2 lasted = textFactory.createSansText(time);
		lasted.a_(20, 240 + 30 * 2);

		final org.andengine.c.f.b_2 unitsLost = textFactory.createSansText(lost);
		unitsLost.a_(20, 240 + 30 * 3);

		final org.andengine.c.f.b_2 unitsKilled = textFactory.createSansText(killed);
		unitsKilled.a_(20, 240 + 30 * 4);

		final org.andengine.c.e.e player1 = spriteFactory.createSprite("target.player1");
		player1.a_(324, 80);

		sprite.b(result);
		sprite.b(dayText);
		sprite.b(player1);
		sprite.b(turn);
		sprite.b(scoreText);
		sprite.b(lasted);
		sprite.b(unitsLost);
		sprite.b(unitsKilled);

		sprite.a(spriteFactory
				.createResultSlideInModifier(controller.getResultInput()));

		this.hud.b((c_2) sprite);
	}

	/**
	 * Display unit information
	 */
	public final void showUnitInfo(Unit unit) {
		fillUnitInfo(unit);
		unitInfoPanel.a(spriteFactory.createDetailsSlideInModifier());
	}

	public final void showTargets(List<IndexedPosition> targets) {
		mapRenderer.drawTargets(targets);
	}

	public final void fillUnitInfo(Unit unit) {
		unitInfoPanel.r();
		// The panel is always cleared, but it stays empty for a null unit or when its sprite is
		// destroyed.
		if (unit == null || (unit.getSprite() != null && unit.getSprite().isDestroyed())) {
			return;
		}
		// The name joins the army's string value to the unit number, so army "1" and unit 7 give
		// "17".
		String name = String.valueOf(unit.getArmy()) + unit.getUnitNumber();
		final org.andengine.c.f.b_2 description = textFactory.createSansText(name);
		description.a_(10, 10);
		unitInfoPanel.b(description);
		// The values sit in one column at x 50, at y 50, 90, 130 and 167.
		final org.andengine.c.f.b_2 movesLeftText = textFactory.createSansText(String.valueOf(unit.getMovesLeft()));
		movesLeftText.a_(50, 50);
		unitInfoPanel.b(movesLeftText);
		final org.andengine.c.f.b_2 attacksLeftText = textFactory.createSansText(String.valueOf(unit.getAttacksLeft()));
		attacksLeftText.a_(50, 90);
		unitInfoPanel.b(attacksLeftText);
		final org.andengine.c.f.b_2 fuelText = textFactory.createSansText(String.valueOf(unit.getFuel()));
		fuelText.a_(50, 130);
		unitInfoPanel.b(fuelText);
		final org.andengine.c.f.b_2 ammoText = textFactory.createSansText(String.valueOf(unit.getAmmo()));
		ammoText.a_(50, 167);
		unitInfoPanel.b(ammoText);
	}

	public final void showDropTargets(List<IndexedPosition> positions) {
		mapRenderer.drawDrops(positions);
	}

	@Override
	public final boolean onBackKey() {
		controller.openExitDialog();
		return false;
	}

	@Override
	public final void onMenuKey() {
		controller.showBottomMenu();
	}

	public final void showUnitStats(Unit unit) {
		// Each call makes a new background and replaces the field. hideUnitStats detaches only the
		// panel held in the field at that time.
		unitStatsPanel = spriteFactory.createUnitInfoBackground();
		UnitInfoPainter.drawUnitInfo(unit, unitStatsPanel, spriteFactory,
				textFactory);
		unitStatsPanel.a(spriteFactory.createSlideInModifier(controller
				.getUnitStatsInput()));
		hud.b((c_2) unitStatsPanel);
	}

	public final void initMapRenderer() {
		mapRenderer = new MapRenderer(moveRangeLayer, attackTargetLayer, airstrikeLayer,
				targetLayer, markLayer, dropLayer, spriteFactory, textFactory,
				controller.getTileMap());
	}

	public final void addFortificationIcon(Unit unit) {
		final org.andengine.c.e.e icon = spriteFactory
				.createSprite("mapicons.fortification");
		icon.b(100);
		icon.a_(-24, -24);
		// The icon is added as a child of the unit's sprite, so the unit must already have one.
		unit.getSprite().b(icon);
	}

	public final void hideActionButtons() {
		// The buttons leave the HUD touch areas with the menu, so no detached button still takes
		// touches.
		for (int i = 0; i < bottomMenu.q(); i++) {
			if (bottomMenu.d(i) instanceof org.andengine.c.e.e) {
				this.hud.b((org.andengine.c.c.d) (org.andengine.c.e.e) bottomMenu.d(i));
			}
		}
		bottomMenu.r();
		bottomMenu.a_(0, 695);
		bottomMenu.a(false);
		menuToggleButton.a(true);
		// hud.a is called only when hud.b() does not already contain the toggle button, so hiding
		// the menu more than once does not add it twice.
		if (!hud.b().contains(menuToggleButton)) {
			hud.a(menuToggleButton);
		}

	}

	public final void hideTip() {
		tipPanel.a(spriteFactory.createBannerSlideOutModifier());
		tipPanel.a(false);

	}

	public final void hideTurnInfo() {
		turnInfoPanel.a(spriteFactory.createBannerSlideOutModifier());
		turnInfoPanel.a(false);
	}

	public final void showEnemyMove() {
		if (enemyMovePanel == null) {
			enemyMovePanel = spriteFactory.createTurnBanner();
			// The handler holds this scene, so it reaches enemyMovePanel and textFactory through
			// it.
			enemyMovePanel.a(new EnemyMoveHandler(this));
			enemyMovePanel.a_(120, 140);
			this.hud.b((c_2) enemyMovePanel);
		}
		enemyMovePanel.a(true);

		// Each call adds new text children: "Enemy move :" at (20, 20) and "0%" at (20, 130).
		enemyMovePanel.r();
		final org.andengine.c.f.b_2 info = textFactory
				.createSansText("Enemy move :");
		info.a_(20, 20);

		final org.andengine.c.f.b_2 percentText = textFactory.createSansText("0%");
		percentText.a_(20, 130);
		enemyMovePanel.b(info);
		enemyMovePanel.b(percentText);
	}

	public final void hideEnemyMove() {
		enemyMovePanel.a(false);
	}

	public final void clearUnitInfo() {
		unitInfoPanel.r();
		// The panel is moved to x 720, the same width that the centred texts in this class use.
		unitInfoPanel.a_(720, 120);
	}

	public final void hideUnitStats() {
		if (unitStatsPanel != null) {
			spriteFactory.detachFromHud(hud, unitStatsPanel);
		}
	}

	public final void buildMinimap() {
		// The background key is "smallmap" followed by the battle name in lower case, so "Kursk"
		// gives "smallmapkursk".
		this.minimap = spriteFactory.createCampaignBackground("smallmap"
				+ controller.getBattleData().getName().toLowerCase());
		// Draw units
		final float h = this.controller.getGridHeight() / 1920.0f;
		final float w = this.controller.getGridWidth() / 2880.0f;
		float tileW = 720 / (float) this.controller.getMapWidth();
		float tileH = 480 / (float) this.controller.getMapHeight();
		float nx = w * tileW;
		float ny = h * tileH;
		float by = (480 - this.controller.getMapHeight() * ny) / 2.0f;
		for (final Unit enemy : this.controller.getPlayer2Army().getUnits()) {
			// Enemy units show only when spotted (visible), while own units show whenever they
			// have a sprite.
			if (enemy.isVisible() && enemy.getSprite() != null) {
				int index = enemy.getSprite().getIndex();
				int x = (int) (index % this.controller.getMapWidth() * nx);
				// index / getMapWidth() is integer division, so the row number is whole before it
				// is multiplied by ny.
				int y = (int) (index / this.controller.getMapWidth() * ny + by);
				final org.andengine.c.e.e icon = this.controller.getUnitTextures().createPlayerSprite(
						this.controller.getPlayer2Army());
				icon.a_(x, y);
				this.minimap.b(icon);
			}
		}
		for (final Unit ownUnit : this.controller.getPlayer1Army().getUnits()) {
			if (ownUnit.getSprite() != null) {
				int index = ownUnit.getSprite().getIndex();
				int x = (int) (index % this.controller.getMapWidth() * nx);
				int y = (int) (index / this.controller.getMapWidth() * ny + by);
				final org.andengine.c.e.e icon = this.controller.getUnitTextures().createPlayerSprite(
						this.controller.getPlayer1Army());
				icon.a_(x, y);
				this.minimap.b(icon);
			}
		}
		// Targets are placed with the same index-to-pixel rule as units, using each target's
		// stored position.
		for (final UnitStats target : this.controller.getAllTargets()) {
			int index = target.getPosition();
			int x = (int) (index % this.controller.getMapWidth() * nx);
			int y = (int) (index / this.controller.getMapWidth() * ny + by);
			// An icon uses player 1's army when player 1 holds the target, and otherwise player 2's
			// army.
			final LevelState army = target.getHolder() == this.controller
					.getPlayer1Army().getPlayerNumber() ? this.controller.getPlayer1Army()
					: this.controller.getPlayer2Army();
			final org.andengine.c.e.e icon = this.controller.getUnitTextures().createPlayerSprite(army);
			icon.o();
			icon.a_(x, y);
			this.minimap.b(icon);
		}
		// Draw labels
		final org.andengine.c.f.b_2 descriptionText = textFactory.createBlackText(this.controller
				.getBattleData().getDescription());
		descriptionText.a_(10, 10);
		this.minimap.b(descriptionText);
		final org.andengine.c.f.b_2 turnText = textFactory.createBlackText(
				this.controller.getDay() + ", turn: " + this.controller.getTurnText());
		turnText.a_(10, 60);
		this.minimap.b(turnText);
		final org.andengine.c.f.b_2 scoreText = textFactory.createBlackText("Score: "
				+ this.controller.getScore());
		scoreText.a_(10, 110);
		this.minimap.b(scoreText);
		this.minimap.a(spriteFactory.createSlideInModifier(this.controller
				.getMinimapInput()));
		this.hud.b((c_2) minimap);
	}

	public final void removeMinimap() {
		spriteFactory.removeEntity(minimap);
	}

	public final void hideDropChoices() {
		// Only children that are org.andengine.c.e.e sprites are passed to hud.b. The map drop
		// markers are then cleared with the choices.
		for (int i = 0; i < dropPanel.q(); i++) {
			if (dropPanel.d(i) instanceof org.andengine.c.e.e) {
				this.hud.b((org.andengine.c.c.d) (org.andengine.c.e.e) dropPanel.d(i));
			}
		}
		dropPanel.r();
		dropPanel.a(false);
		mapRenderer.clearDrops();
	}

	public final void showExitMenu() {
		exitBackground = spriteFactory.createCampaignBackground("background");

		final org.andengine.c.f.b_2 exitC = textFactory.createSerifText("EXIT");
		exitC.a_(
				(720 - exitC.B()) / 2, 100);
		// The two texts are centred across 720 pixels at y 100 and 200. Their MenuActions tell the
		// controller whether to leave or to continue.
		exitC.a(MenuAction.EXIT_BACK_TO_MENU);

		final org.andengine.c.f.b_2 continueC = textFactory.createSerifText("CONTINUE GAME");
		continueC.a_(
				(720 - continueC.B()) / 2, 200);
		continueC.a(MenuAction.EXIT_CONTINUE_GAME);

		exitBackground.b(exitC);
		exitBackground.b(continueC);

		this.hud.a(exitC);
		this.hud.a(continueC);

		this.hud.b((c_2) exitBackground);

	}

	public final void hideExitMenu() {
		// The texts leave the HUD touch areas with the dialog, so they take no more map taps.
		for (int i = 0; i < exitBackground.q(); i++) {
			this.hud.b((org.andengine.c.c.d) exitBackground.d(i));
		}
		spriteFactory.removeEntity(exitBackground);
	}

	public final void clearMoveRange() {
		this.mapRenderer.clearIcons();
	}

	public final void clearAttackTargets() {
		this.mapRenderer.clearLabels();
	}

	public final void clearAirstrikeTargets() {
		this.mapRenderer.clearBadges();
		hud.e(4000);
		hud.e(4001);
	}

	public final void backToMenu() {
		this.screenManager.openMenu();
	}

}
