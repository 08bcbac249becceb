/*
 * Creates the menu's visible pieces from textures and fonts loaded once in the constructor: a
 * background atlas, a menu atlas holding one page image per screen, and two serif bold black fonts
 * of sizes 48 and 32. Every later method reads those fields. createPage turns a Screen into a
 * page, adding text children for SETTINGS and ABOUT, and createBackground gives the background
 * image. Touch-area changes for a list of buttons are not applied directly but queued through
 * game.k() as AttachItemsTask or DetachItemsTask.
 */
package com.callador.worldwarII.g.menu;

import android.graphics.Color;
import android.graphics.Typeface;

import com.callador.worldwarII.WWIIBattlesGame;
import com.callador.worldwarII.types.Screen;

import java.util.List;

import org.andengine.c.a.j;
import org.andengine.c.a.l;
import org.andengine.c.e.e;
import org.andengine.c.f.b_2;

public final class MenuSceneManager {
    final l pageSlideIn;
    final l pageSlideOut;
    private WWIIBattlesGame game;
    private org.andengine.opengl.c.a.a.a_2 backgroundAtlas;
    private org.andengine.opengl.c.c.b backgroundRegion;
    private org.andengine.opengl.c.a.a.a_2 menuAtlas;
    private org.andengine.opengl.c.c.b mainRegion;
    private org.andengine.opengl.c.c.b scenarioRegion;
    private org.andengine.opengl.c.c.b settingsRegion;
    private org.andengine.opengl.c.c.b continueRegion;
    private org.andengine.opengl.c.c.b aboutRegion;
    private org.andengine.opengl.a.a_2 titleFont;
    private org.andengine.opengl.a.a_2 bodyFont;

    public MenuSceneManager(final WWIIBattlesGame game) {
        super();
        // Pages slide in after a short delay (y 480 -> 140) and slide out (y 160 -> 480).
        this.pageSlideIn = new l(new org.andengine.c.a.a_2(), new j(480.0f, 140.0f));
        this.pageSlideOut = new l(new j(160.0f, 480.0f));
        this.game = game;
        this.backgroundAtlas = new org.andengine.opengl.c.a.a.a_2(this.game.m(), 720, 480, org.andengine.opengl.c.f.f);
        this.backgroundRegion = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this.game, "menu/background.png", 0, 0);
        this.backgroundAtlas.f();
        // The five page images sit in one column at y 0, 320, 640, 960 and 1280, so each gets a
        // 320-high slot and the last ends at 1280 + 320 = 1600, the atlas height.
        this.menuAtlas = new org.andengine.opengl.c.a.a.a_2(this.game.m(), 480, 1600, org.andengine.opengl.c.f.f);
        this.mainRegion = org.andengine.opengl.c.a.a.b.a(this.menuAtlas, this.game, "menu/main.png", 0, 0);
        this.scenarioRegion = org.andengine.opengl.c.a.a.b.a(this.menuAtlas, this.game, "menu/scenario.png", 0, 320);
        this.settingsRegion = org.andengine.opengl.c.a.a.b.a(this.menuAtlas, this.game, "menu/settings.png", 0, 640);
        this.continueRegion = org.andengine.opengl.c.a.a.b.a(this.menuAtlas, this.game, "menu/continue.png", 0, 960);
        this.aboutRegion = org.andengine.opengl.c.a.a.b.a(this.menuAtlas, this.game, "menu/about.png", 0, 1280);
        this.menuAtlas.f();
        // Both fonts are built from game.n() and game.m(), and b() is called on each right after
        // creation, before any text is made with it.
        this.titleFont = org.andengine.opengl.a.b.a(this.game.n(), this.game.m(), Typeface.create(Typeface.SERIF, Typeface.BOLD), 48.0f, Color.rgb(0, 0, 0));
        this.titleFont.b();
        this.bodyFont = org.andengine.opengl.a.b.a(this.game.n(), this.game.m(), Typeface.create(Typeface.SERIF, Typeface.BOLD), 32.0f, Color.rgb(0, 0, 0));
        this.bodyFont.b();
    }

    private b_2 createTitleText(final String text) {
        return new b_2(this.titleFont, text, this.game.l());
    }

    private b_2 createBodyText(final String text) {
        return new b_2(this.bodyFont, text, this.game.l());
    }

    private e createMainPage() {
        // Every page, main included, is built at (120, 480), where 480 matches the starting value
        // of pageSlideIn.
        return new e(120.0f, 480.0f, this.mainRegion, this.game.l());
    }

    public final e createBackground() {
        return new e(0.0f, 0.0f, this.backgroundRegion, this.game.l());
    }

    /**
     * Any screen without its own case falls to default and gets the main page, the same as MAIN.
     */
    public final e createPage(final Screen screen) {
        e panel;
        switch (screen) {
            case MAIN: {
                panel = this.createMainPage();
                break;
            }
            case SCENARIO: {
                panel = new e(120.0f, 480.0f, this.scenarioRegion, this.game.l());
                break;
            }
            case SETTINGS: {
                panel = new e(120.0f, 480.0f, this.settingsRegion, this.game.l());
                // Each settings label is first created with its off text and then set from the
                // current settings. The page therefore shows the values as they stand when it is
                // built, and a later settings change appears only on a page built by a new call
                // here.
                final b_2 soundText;
                (soundText = this.createTitleText("Sound off")).a_(80.0f, 100.0f);
                soundText.b(66);
                if (this.game.getSettings().isSoundEnabled()) {
                    soundText.a("Sound on");
                } else {
                    soundText.a("Sound off");
                }
                panel.b(soundText);
                final b_2 tipText;
                (tipText = this.createTitleText("Tip disabled")).a_(80.0f, 170.0f);
                tipText.b(67);
                if (this.game.getSettings().isTipEnabled()) {
                    tipText.a("Tip enabled");
                } else {
                    tipText.a("Tip disabled");
                }
                panel.b(tipText);
                break;
            }
            case CONTINUE_GAME: {
                panel = new e(120.0f, 480.0f, this.continueRegion, this.game.l());
                break;
            }
            case ABOUT: {
                panel = new e(120.0f, 480.0f, this.aboutRegion, this.game.l());
                final b_2 copyrightText;
                (copyrightText = this.createBodyText("Copyright by")).a_((panel.B() - copyrightText.B()) / 2.0f, 100.0f);
                final b_2 siteText;
                (siteText = this.createBodyText("gamestudio.example")).a_((panel.B() - siteText.B()) / 2.0f, 150.0f);
                final b_2 rateText;
                (rateText = this.createTitleText("RATE!")).a_((panel.B() - rateText.B()) / 2.0f, 230.0f);
                panel.b(copyrightText);
                panel.b(siteText);
                panel.b(rateText);
                break;
            }
            default: {
                panel = this.createMainPage();
                break;
            }
        }
        return panel;
    }

    public final void unregisterTouchAreas(final org.andengine.c.c.e scene, final List buttons) {
        // Unregistering is queued on the game's runner so the touch areas are changed from that
        // runner and not from the calling thread.
        this.game.k().a(new AttachItemsTask(this, buttons, scene));
    }

    public final org.andengine.c.a.e getPageSlideInModifier() {
        return this.pageSlideIn.b();
    }

    public final void registerTouchAreas(final org.andengine.c.c.e scene, final List buttons) {
        // Registering is queued on the game's runner in the same way as unregistering.
        this.game.k().a(new DetachItemsTask(this, buttons, scene));
    }

    public final org.andengine.c.a.e getPageSlideOutModifier() {
        return this.pageSlideOut.b();
    }

    /**
     * Returns the game's l() result, the same object passed to every page, background and text
     * built here.
     */
    public final org.andengine.opengl.d.e getVboManager() {
        return this.game.l();
    }

    public final WWIIBattlesGame getGame() {
        return this.game;
    }
}
