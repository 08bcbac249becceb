package com.callador.worldwarII;

import com.callador.worldwarII.battle2.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host (README: the start command): the activity goes through create,
 * start and resume, the engine runs until the main page has slid in, and the main menu's buttons
 * are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void start() {
		GameDriver driver = GameDriver.start();
		MenuScene menu = driver.screen();
		// The page is looked up once; the wait below polls that same object.
		Object page = GameDriver.field(menu, "currentPage");
		driver.await("the main page to slide in", () -> ((com.callador.worldwarII.model.UnitView) page).getSprite().t() == 0);
		// Expected, as MenuTest checks, to be the four MenuActions in the main page's order.
		System.out.println("Main menu: " + driver.read(() -> driver.touchAreaData(menu.getScene())));
		driver.stop();
	}
}
