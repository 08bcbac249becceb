/*
 * Drives the menu screen. The constructor takes a page manager and a page list from the loader
 * context. showPage swaps the visible page by matching its Screen, and the touch handler maps each
 * touched item's MenuAction to one of four things: a page switch, a game start or continue, a
 * settings toggle, or a view intent. currentPage is the state these methods share. showPage
 * replaces it, the toggles read tagged children from its sprite, and onBackKey follows its back
 * screen. showMainMenu attaches the background and then shows the main page.
 */
package com.callador.worldwarII.battle2;

import android.content.Intent;
import android.net.Uri;

import com.callador.worldwarII.battle.ScreenManager;
import com.callador.worldwarII.database.GameDatabase;
import com.callador.worldwarII.resources.LoaderContext;
import com.callador.worldwarII.g.menu.MenuBuilder;
import com.callador.worldwarII.g.menu.MenuSceneManager;
import com.callador.worldwarII.model.UnitView;
import com.callador.worldwarII.settings.SettingsStore;
import com.callador.worldwarII.types.MenuAction;
import com.callador.worldwarII.types.Screen;

import java.util.Iterator;
import java.util.List;

import org.andengine.c.c_2;
import org.andengine.c.c.d;
import org.andengine.c.c.e;
import org.andengine.c.f.b_2;
import org.andengine.input.a.a_2;

public final class MenuScene extends BaseScene {

    /**
     * Supplies pages, slide modifiers and touch-area registration, and gives access to the game
     * activity and its settings.
     */
    private MenuSceneManager menuSceneManager;
    private MenuBuilder pageRegistry;
    /**
     * Page descriptors from buildMenus. showPage searches them in order and takes the first whose
     * getScreen() equals the requested Screen, so a duplicate Screen hides any later entry.
     */
    private List pages;
    /**
     * The page now on screen. It stays null until the first showPage call, and onBackKey checks
     * for that.
     */
    private UnitView currentPage;
    /**
     * While this is true, the touch handler returns true at once and runs no action.
     */
    private boolean inputLocked;

    public MenuScene(ScreenManager screenManager, LoaderContext loaderContext) {
        super(screenManager);

        this.menuSceneManager = loaderContext.getBitmapLoader();
        this.pageRegistry = loaderContext.getSpriteBuilder();

        this.pages = this.pageRegistry.buildMenus();

        GameDatabase database = new GameDatabase(this.menuSceneManager.getGame());
        database.getCampaigns();
    }

    /**
     * Swaps the visible page. The old page loses its touch areas and gets the slide-out modifier.
     * The new page gets its touch areas and the slide-in modifier.
     */
    private void showPage(Screen page) {
        UnitView nextPage = null;

        Iterator iterator = this.pages.iterator();
        while (iterator.hasNext()) {
            UnitView current = ((UnitView) iterator.next());
            if (page.equals(current.getScreen())) {
                nextPage = current;
                break;
            }
        }

        // Unregistering here keeps the outgoing page's buttons from taking touches while it slides
        // out.
        if (this.currentPage != null) {
            this.menuSceneManager.unregisterTouchAreas(scene, this.currentPage.getButtons());
            this.currentPage.getSprite().a(this.menuSceneManager.getPageSlideOutModifier());
        }

        this.currentPage = nextPage;

        // The sprite is built lazily and stored with setSprite, so it is created and attached to
        // the scene once per page and reused on later visits.
        if (this.currentPage.getSprite() == null) {
            this.currentPage.setSprite(this.menuSceneManager.createPage(this.currentPage.getScreen()));
            scene.b((c_2) this.currentPage.getSprite());
        }

        this.menuSceneManager.registerTouchAreas(scene, this.currentPage.getButtons());
        this.currentPage.getSprite().a(this.menuSceneManager.getPageSlideInModifier());

    }

    /**
     * Touches on the scene itself are not handled and return false.
     */
    @Override
    public boolean a(e touchedScene, a_2 touchEvent) {
        return false;
    }

    @Override
    public boolean a(a_2 menuTouchEvent, d menuSprite, float localX, float localY) {
        org.andengine.c.b.a_2 actionPerformer;
        if (this.inputLocked) {
            return true;
        }
        if (menuTouchEvent.f()) {
            if (menuSprite instanceof org.andengine.c.b.a_2) {
                actionPerformer = (org.andengine.c.b.a_2) menuSprite;
            } else {
                return false;
            }
            Object action = actionPerformer.y();
            if (action instanceof MenuAction) {
                switch ((MenuAction) action) {
                    case SHOW_MAIN:
                        showPage(Screen.MAIN);
                        return false;
                    case SHOW_SETTINGS:
                        showPage(Screen.SETTINGS);
                        return false;
                    case SHOW_SCENARIO:
                        showPage(Screen.SCENARIO);
                        return false;
                    case SHOW_ABOUT:
                        showPage(Screen.ABOUT);
                        return false;
                    // Continue and start hand control to the ScreenManager given to the
                    // constructor.
                    case SHOW_CONTINUE:
                        screenManager.continueGame();
                        return false;
                    case START_GAME:
                        screenManager.startGame();
                        return false;
                    case MENU_ENABLE_SOUND:
                        // The toggle text is looked up by the fixed tag 66 on the current page, so
                        // the sound toggle must keep that tag on the page's sprite.
                        b_2 toggleSound = (b_2) this.currentPage.getSprite().c(66);
                        SettingsStore settings = menuSceneManager.getGame().getSettings();
                        // The setting flips and the label shows the new state, so enabled sound
                        // becomes "Sound off" and disabled sound becomes "Sound on".
                        if (settings.isSoundEnabled()) {
                            settings.setSoundEnabled(false);
                            toggleSound.a("Sound off");
                            return false;
                        }
                        settings.setSoundEnabled(true);
                        toggleSound.a("Sound on");
                        return false;
                    case MENU_ENABLE_TIP:
                        // The tip toggle is found the same way through tag 67.
                        b_2 toggleTip = (b_2) this.currentPage.getSprite().c(67);
                        SettingsStore tipSettings = menuSceneManager.getGame().getSettings();
                        // Works like the sound toggle, flipping the tip setting and its label
                        // text.
                        if (tipSettings.isTipEnabled()) {
                            tipSettings.setTipEnabled(false);
                            toggleTip.a("Tip disabled");
                            return false;
                        }
                        tipSettings.setTipEnabled(true);
                        toggleTip.a("Tip enabled");
                        return false;
                    // Both about actions start an ACTION_VIEW intent from the game activity. The
                    // rating page address is built from the app's own package name.
                    case ABOUT_WWW:
                        menuSceneManager.getGame().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://developer-blog.example/")));
                        return false;
                    case ABOUT_RATE:
                        menuSceneManager.getGame().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + menuSceneManager.getGame().getPackageName())));
                        return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onBackKey() {
        // A page with a parent page returns to it instead of the default handling
        if (this.currentPage != null) {
            if (this.currentPage.getBackScreen() != null) {
                // The switch happens only when the sprite's t() is at most zero, yet false is
                // returned either way. A page with a back screen therefore never reaches the base
                // handling.
                if (this.currentPage.getSprite().t() <= 0) {
                    showPage(this.currentPage.getBackScreen());
                }
                return false;
            }
        }
        return super.onBackKey();
    }

    /**
     * The background is attached before the main page is shown, so pages are added on top of
     * it.
     */
    public void showMainMenu() {
        scene.b((c_2) this.menuSceneManager.createBackground());
        // On a first call currentPage is still null, so showPage has no old page to slide out.
        showPage(Screen.MAIN);
    }


}
