/*
 * Fills a layout with one unit's info panel. After infoLayout.r() runs, sprites and text items are
 * placed at fixed coordinates for several parts: a flag, the unit picture, the title line, the
 * name, four numeric values, the ability icons and the reinforcement stars. Two running offsets
 * let items line up. One moves text right along the title line, and the other moves icons down the
 * ability column.
 */
package com.callador.worldwarII.menu.info;

import com.callador.worldwarII.g.unit.FontManager;
import com.callador.worldwarII.g.unit.SpriteFactory;
import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

import java.util.List;

import org.andengine.c.e.e;
import org.andengine.c.f.b_2;

public final class UnitInfoPainter {

    public static void drawUnitInfo(Unit unit, e infoLayout, SpriteFactory spriteFactory, FontManager fontManager) {
        // r() runs before the null check, so a null unit gets this call and nothing is added after
        // it.
        infoLayout.r();

        if (unit == null) {
            return;
        }

        e playerFlag = spriteFactory.createSprite("target.player1");
        playerFlag.a_(35, 35);
        infoLayout.b(playerFlag);


        // Aircraft get no picture. Other kinds load a sprite whose key is "units." plus the
        // lower-cased name.
        if (!UnitType.AIRCRAFT.equals(unit.getKind())) {
            e bitmap = spriteFactory.createSprite("units." + unit.getName().toLowerCase());
            bitmap.a_(200, 150);
            infoLayout.b(bitmap);
        }

        // The running x offset grows by the title's B() plus 10, so a title with B() of 30 moves the
        // subtitle to x = 215.
        int infoTextOffsetX = 175;
        if (unit.getTitle() != null) {
            b_2 element = fontManager.createSerifText(unit.getTitle());
            element.a_(175, 55);
            infoLayout.b(element);

            infoTextOffsetX += element.B() + 10;
        }
        // The unit number follows the title. Without a title it starts at x 175.
        if (unit.getUnitNumber() != null) {
            b_2 element = fontManager.createSansText(unit.getUnitNumber());
            element.a_(infoTextOffsetX, 65);
            infoLayout.b(element);
            infoTextOffsetX += element.B();
        }
        // The army text uses a fixed x of 475 and ignores the running offset.
        if (unit.getArmy() != null) {
            b_2 element = fontManager.createSerifText(unit.getArmy());
            element.a_(475, 55);
            infoLayout.b(element);
        }

        b_2 labelName = fontManager.createSansText(unit.getName() + "");
        labelName.a_(175, 100);
        infoLayout.b(labelName);
        // The strength, move points, attacks left and moves left values sit on row y 250, spaced
        // 95 apart from x 232.
        b_2 labelArmor = fontManager.createSansText(unit.getStrength() + "");
        labelArmor.a_(232, 250);
        infoLayout.b(labelArmor);
        b_2 labelOffensive = fontManager.createSansText(unit.getMovePoints() + "");
        labelOffensive.a_(327, 250);
        infoLayout.b(labelOffensive);
        b_2 labelMove = fontManager.createSansText(unit.getAttacksLeft() + "");
        labelMove.a_(422, 250);
        infoLayout.b(labelMove);
        b_2 labelHealth = fontManager.createSansText(unit.getMovesLeft() + "");
        labelHealth.a_(517, 250);
        infoLayout.b(labelHealth);

        int infoAbilityY = 100;
        // Tanks first get icon 0 with a fixed "+2", and the column moves down by its C() plus 5.
        // For example, a C() of 40 starts the next icon at y 145.
        if (UnitType.TANK.equals(unit.getKind())) {
            e armor = spriteFactory.createModificationIcon(0);
            armor.a_(580, 100);
            infoLayout.b(armor);

            b_2 bonusText = fontManager.createSansText("+2");
            bonusText.a_(580 + armor.B() + 5, 100);
            infoLayout.b(bonusText);

            infoAbilityY += armor.C() + 5;
        }
        for (Action property : (List<Action>) unit.getMods()) {
            // Actions with a negative icon index are skipped and don't move the column.
            if (property.getIconIndex() < 0) {
                continue;
            }
            e bitmap = spriteFactory.createModificationIcon(property.getIconIndex());
            bitmap.a_(580, infoAbilityY);
            infoLayout.b(bitmap);
            // A bonus, when there is one, is shown beside the icon.
            if (property.getBonus() > 0) {
                b_2 bonusText = fontManager.createSansText("+" + property.getBonus());
                bonusText.a_(580 + bitmap.B() + 5, infoAbilityY);
                infoLayout.b(bonusText);
            }
            infoAbilityY += bitmap.C() + 5;
        }
        // Draws one star per reinforcement level, each placed B() plus 5 to the right of the last,
        // starting at x 175. With a B() of 20, level 3 puts stars at 175, 200 and 225.
        for (int i = 0; i < unit.getReinforcementLevel(); i++) {
            e star = spriteFactory.createPlayerSprite();
            star.a_(i * (star.B() + 5) + 175, 310);
            infoLayout.b(star);
        }
    }
}
