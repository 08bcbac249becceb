/*
 * Builds the fixed menu layout as a list of UnitView objects, one per screen entry. Each view gets
 * a screen, its own new list of a_2 buttons paired with MenuAction values through a(...), and a
 * back screen. The list comes out in the order MAIN, CONTINUE_GAME, SCENARIO, SETTINGS,
 * CONTINUE_GAME, ABOUT, and only MAIN has a null back screen. Every button is created with the
 * vboManager passed to the constructor.
 */
package com.callador.worldwarII.g.menu;

import com.callador.worldwarII.model.UnitView;
import com.callador.worldwarII.types.MenuAction;
import com.callador.worldwarII.types.Screen;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.b.a_2;
import org.andengine.opengl.d.e;

public final class MenuBuilder {
    private e vboManager;

    public MenuBuilder(final e vboManager) {
        super();
        this.vboManager = vboManager;
    }

    /**
     * Each call makes new views and new buttons, so no button object is shared between two
     * returned lists.
     */
    public final List buildMenus() {
        final ArrayList<UnitView> list = new ArrayList<UnitView>();
        final UnitView mainView = new UnitView();
        mainView.setScreen(Screen.MAIN);
        mainView.setButtons(new ArrayList());
        // The four main-screen buttons share their first, third and fourth numbers and step the
        // second by 70 (155, 225, 295, 365). That step equals their fourth number, so consecutive
        // buttons leave no gap between them.
        final a_2 startButton = new a_2(120.0f, 155.0f, 480.0f, 70.0f, this.vboManager);
        startButton.a(MenuAction.START_GAME);
        mainView.getButtons().add(startButton);
        final a_2 continueButton = new a_2(120.0f, 225.0f, 480.0f, 70.0f, this.vboManager);
        continueButton.a(MenuAction.SHOW_CONTINUE);
        mainView.getButtons().add(continueButton);
        final a_2 settingsButton = new a_2(120.0f, 295.0f, 480.0f, 70.0f, this.vboManager);
        settingsButton.a(MenuAction.SHOW_SETTINGS);
        mainView.getButtons().add(settingsButton);
        final a_2 aboutButton = new a_2(120.0f, 365.0f, 480.0f, 70.0f, this.vboManager);
        aboutButton.a(MenuAction.SHOW_ABOUT);
        mainView.getButtons().add(aboutButton);
        mainView.setBackScreen(null);
        list.add(mainView);
        final UnitView continueView;
        (continueView = new UnitView()).setScreen(Screen.CONTINUE_GAME);
        continueView.setButtons(new ArrayList());
        continueView.setBackScreen(Screen.MAIN);
        list.add(continueView);
        final UnitView scenarioView;
        (scenarioView = new UnitView()).setScreen(Screen.SCENARIO);
        scenarioView.setButtons(new ArrayList());
        scenarioView.setBackScreen(Screen.MAIN);
        list.add(scenarioView);
        final UnitView settingsView;
        (settingsView = new UnitView()).setScreen(Screen.SETTINGS);
        settingsView.setButtons(new ArrayList());
        // Settings buttons use 190 and 330 in place of 120 and 480, and step the second number by
        // 70 from 230 to 300.
        final a_2 soundButton = new a_2(190.0f, 230.0f, 330.0f, 70.0f, this.vboManager);
        soundButton.a(MenuAction.MENU_ENABLE_SOUND);
        settingsView.getButtons().add(soundButton);
        final a_2 tipButton = new a_2(190.0f, 300.0f, 330.0f, 70.0f, this.vboManager);
        tipButton.a(MenuAction.MENU_ENABLE_TIP);
        settingsView.getButtons().add(tipButton);
        settingsView.setBackScreen(Screen.MAIN);
        list.add(settingsView);
        final UnitView secondContinueView;
        (secondContinueView = new UnitView()).setScreen(Screen.CONTINUE_GAME);
        secondContinueView.setButtons(new ArrayList());
        secondContinueView.setBackScreen(Screen.MAIN);
        list.add(secondContinueView);
        final UnitView aboutView;
        (aboutView = new UnitView()).setScreen(Screen.ABOUT);
        aboutView.setButtons(new ArrayList());
        aboutView.setBackScreen(Screen.MAIN);
        // The about buttons use a fourth number of 100 and second numbers 250 and 380, and 380 -
        // 250 = 130 is 30 more than that fourth number.
        final a_2 wwwButton = new a_2(190.0f, 250.0f, 330.0f, 100.0f, this.vboManager);
        wwwButton.a(MenuAction.ABOUT_WWW);
        aboutView.getButtons().add(wwwButton);
        final a_2 rateButton = new a_2(190.0f, 380.0f, 330.0f, 100.0f, this.vboManager);
        rateButton.a(MenuAction.ABOUT_RATE);
        aboutView.getButtons().add(rateButton);
        list.add(aboutView);
        return list;
    }
}
