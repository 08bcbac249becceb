/*
 * Checks the main menu from a fresh start: its four buttons, the settings page and whether its
 * choices persist, the about page's links, the BACK and MENU keys. The tests drive everything
 * through one GameDriver per test, tapping screen points and waiting on the current page of the
 * MenuScene. The @After hook stops whichever driver is current, so a test that fails still shuts
 * its engine down.
 */
package com.callador.worldwarII;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.callador.worldwarII.battle2.BattleScene;
import com.callador.worldwarII.battle2.CampaignScene;
import com.callador.worldwarII.battle2.MenuScene;
import com.callador.worldwarII.model.UnitView;
import com.callador.worldwarII.types.MenuAction;
import com.callador.worldwarII.types.Screen;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu and its pages, from the program's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private GameDriver driver;

	@After
	public void stop() {
		// The driver stays null if GameDriver.start failed before assignment.
		if (this.driver != null) {
			this.driver.stop();
		}
	}

	private UnitView page() {
		return GameDriver.field(this.driver.<MenuScene>screen(), "currentPage");
	}

	/** Opens the page behind a hot-spot of the main page and waits for its slide to end. */
	private void open(float x, float y, Screen screen) {
		// Waits for the previous slide to end first, so the tap lands on the settled main page. It
		// then waits until the page both belongs to the target screen and has itself stopped
		// sliding.
		this.driver.await("the page to slide in", () -> page().getSprite().t() == 0);
		this.driver.tap(x, y);
		this.driver.await(screen + " to slide in", () -> screen.equals(page().getScreen()) && page().getSprite().t() == 0);
	}

	/**
	 * Tags 66 and 67 are the sound and tip labels, going by the texts the tests expect.
	 */
	private String label(int tag) {
		return this.driver.read(() -> ((org.andengine.c.f.b_2) page().getSprite().c(tag)).getText());
	}

	@Test
	public void mainMenuShowsItsFourButtons() {
		this.driver = GameDriver.start();
		MenuScene menu = this.driver.screen();
		this.driver.await("the main page to slide in", () -> page().getSprite().t() == 0);
		this.driver.read(() -> {
			assertEquals(Screen.MAIN, page().getScreen());
			// The settled page sits at y 140.
			assertEquals(140.0F, page().getSprite().m(), 0.01F);
			// The background lies under the page.
			assertEquals(720.0F, ((org.andengine.c.a_2) menu.getScene().d(0)).B(), 0.01F);
			// The touch-area data must appear in exactly this order: START, CONTINUE, SETTINGS,
			// ABOUT.
			assertEquals(Arrays.asList(MenuAction.START_GAME, MenuAction.SHOW_CONTINUE, MenuAction.SHOW_SETTINGS, MenuAction.SHOW_ABOUT),
					this.driver.touchAreaData(menu.getScene()));
			return null;
		});
	}

	@Test
	public void settingsToggleSoundAndTipsAndKeepThem() {
		this.driver = GameDriver.start();
		open(360, 330, Screen.SETTINGS);
		assertEquals("Sound on", label(66));
		assertEquals("Tip enabled", label(67));
		// The taps at y 265 and 335 toggle sound and then tips, each once.
		this.driver.tap(355, 265);
		this.driver.tap(355, 335);
		assertEquals("Sound off", label(66));
		assertEquals("Tip disabled", label(67));
		assertFalse(this.driver.game.getSettings().isSoundEnabled());
		assertFalse(this.driver.game.getSettings().isTipEnabled());

		// A fresh driver shows whether the choices were stored and not merely held in memory. One
		// tap then turns sound back on.
		this.driver.stop();
		this.driver = GameDriver.start();
		open(360, 330, Screen.SETTINGS);
		assertEquals("Sound off", label(66));
		assertEquals("Tip disabled", label(67));
		this.driver.tap(355, 265);
		assertEquals("Sound on", label(66));
		assertTrue(this.driver.game.getSettings().isSoundEnabled());
	}

	@Test
	public void aboutOpensTheWebAndStorePages() {
		this.driver = GameDriver.start();
		open(360, 400, Screen.ABOUT);
		this.driver.tap(355, 300);
		// getNextStartedActivity hands back started intents one at a time in start order. So each
		// tap is matched with its own intent.
		Intent web = shadowOf(this.driver.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://developer-blog.example/", web.getDataString());
		this.driver.tap(355, 430);
		Intent store = shadowOf(this.driver.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.callador.worldwarII", store.getDataString());
	}

	@Test
	public void backReturnsToTheParentPageThenQuits() {
		this.driver = GameDriver.start();
		open(360, 330, Screen.SETTINGS);
		// BACK on a sub-page returns to MAIN without finishing the activity. The slide must end
		// before a second BACK on MAIN finishes it.
		this.driver.key(KeyEvent.KEYCODE_BACK);
		assertEquals(Screen.MAIN, page().getScreen());
		assertFalse(this.driver.game.isFinishing());
		this.driver.await("the main page to slide in", () -> page().getSprite().t() == 0);
		this.driver.key(KeyEvent.KEYCODE_BACK);
		assertTrue(this.driver.game.isFinishing());
	}

	@Test
	public void menuKeyReachesTheScreen() {
		this.driver = GameDriver.start();
		this.driver.await("the main page to slide in", () -> page().getSprite().t() == 0);
		this.driver.tap(360, 190);
		this.driver.await("the level select", () -> this.driver.screen() instanceof CampaignScene);
		// Opens a map from the level select so that a BattleScene is current when MENU is pressed.
		this.driver.tap(130, 130);
		this.driver.await("the battle", () -> this.driver.screen() instanceof BattleScene);
		this.driver.key(KeyEvent.KEYCODE_MENU);
		// MENU is taken as reaching the battle once the controller's bottomMenuInput reports
		// isEnabled.
		this.driver.await("the bottom menu", () -> ((com.callador.worldwarII.input.BaseTouchHandler)
				GameDriver.field(GameDriver.field(this.driver.screen(), "controller"), "bottomMenuInput")).isEnabled());
	}
}
