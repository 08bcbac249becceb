/*
 * Draws battle-map overlays onto separate layers: move-range markers, attack targets with their
 * names, odds labels, drop icons and odds badges. Each draw method first clears its own layer, so
 * every call replaces that layer's contents instead of adding to them. Each marker is placed from
 * the tile-centre coordinates that positions returns for a tile index, plus a fixed per-overlay
 * pixel offset. drawTargets is the exception: it uses the option's tile X and Y directly.
 */
package com.callador.worldwarII.battle;

import com.callador.worldwarII.g.unit.FontManager;
import com.callador.worldwarII.g.unit.SpriteFactory;
import com.callador.worldwarII.map.TileMap;
import com.callador.worldwarII.model.Slot;
import com.callador.worldwarII.model.UnitDefinition;

import java.util.List;
import java.util.Set;

import org.andengine.c.c_2;
import org.andengine.c.e.e;
import org.andengine.c.f.b_2;

public final class MapRenderer
{
	private c_2 iconLayer;
	private c_2 labelLayer;
	private c_2 badgeLayer;
	private c_2 targetLayer;
	private c_2 markLayer;
	private c_2 dropLayer;
	
	/**
	 * Turns a tile index into a float array holding the tile centre, with x at index 0 and y at
	 * index 1; every index-based draw method places its sprites from it.
	 */
	private TileMap positions;
	
	private SpriteFactory spriteFactory;
	private FontManager textFactory;
	
	public MapRenderer(c_2 iconsContainer, c_2 labelsContainer, c_2 badgesContainer, c_2 targetsContainer, c_2 marksContainer, c_2 dropsContainer, SpriteFactory spriteFactory, FontManager textFactory, TileMap locationIndex)
	{
		this.iconLayer = iconsContainer;
		this.labelLayer = labelsContainer;
		this.badgeLayer = badgesContainer;
		this.targetLayer = targetsContainer;
		this.markLayer = marksContainer;
		this.dropLayer = dropsContainer;
		this.positions = locationIndex;
		this.spriteFactory = spriteFactory;
		this.textFactory = textFactory;
	}

	public final void clearIcons()
	{
		this.iconLayer.r();
	}
	
	/**
	 * Replaces the icon layer with one marker per range tile, then the marker for the unit's own
	 * tile, drawn last and shifted by (-3, -10) so it sits above the range.
	 */
	public final void drawMoveRange(Integer position, List tiles)
	{
		clearIcons();
		
		for (Integer next : (List<Integer>)tiles)
		{
			e sprite = this.spriteFactory.createRangeSelectionSprite();
			float[] target = this.positions.tileCenter(next.intValue());
			sprite.a_(target[0], target[1]);
			this.iconLayer.b(sprite);
		}
		e sprite = this.spriteFactory.createSelectUnitSprite();
		float[] target = this.positions.tileCenter(position.intValue());
		sprite.a_(target[0] - 3.0F, target[1] - 10.0F);
		this.iconLayer.b(sprite);
	}

	public final void drawTargets(List targets)
	{
		// Each target gets a sprite named "target." plus the option's label, placed at the tile
		// position shifted by (-13, -17). Its name text sits to the right of and below the tile,
		// offset by half the sprite's B and C values plus 5.
		this.targetLayer.r();
		for (UnitDefinition option : (List<UnitDefinition>)targets)
		{
			e sprite = this.spriteFactory.createSprite("target." + option.getLabel());
			sprite.a_(option.getTile().getX() - 13.0F, option.getTile().getY() - 17.0F);
			this.targetLayer.b(sprite);
			b_2 text = this.textFactory.createSerifText(option.getTarget().getName());
			text.a_(option.getTile().getX() + sprite.B() / 2.0F + 5.0F, option.getTile().getY() + sprite.C() / 2.0F + 5.0F);
			this.targetLayer.b(text);
		}
	}
	
	public final void drawLabels(Set attacks)
	{
		clearLabels();
		for (Slot entry : (Set<Slot>)attacks)
		{
			e label = this.spriteFactory.createHitSprite();
			// The label text shows the plan's odds as attacker:defender, for example "3:1" or
			// "1:2", as set by AttackCalculator's odds mapping.
			b_2 text = this.textFactory.createSansText(entry.getPlan().getAttackerOdds() + ":" + entry.getPlan().getDefenderOdds());
			float[] target = this.positions.tileCenter(entry.getIndex().intValue());
			// The text is positioned against a fixed 82 horizontally: a text B value of 30 gives
			// an x of (82 - 30) / 2 = 26. Vertically it is centred on the label's C value.
			text.a_((82.0F - text.B()) / 2.0F, (label.C() - text.C()) / 2.0F);
			// The label sits 3 to the right of the tile centre, on the same y.
			label.a_(target[0] + 3.0F, target[1]);
			label.b(text);
			this.labelLayer.b(label);
		}
	}

	public final void clearLabels()
	{
		this.labelLayer.r();
	}
	
	public final void drawDrops(List drops)
	{
		clearDrops();
		for (Integer option : (List<Integer>)drops)
		{
			// Every drop tile gets the same "mapicons.drop" icon, shifted by (+13, +7) from the
			// tile centre.
			e drop = this.spriteFactory.createIconSprite("mapicons.drop");
			float[] target = this.positions.tileCenter(option.intValue());
			drop.a_(target[0] + 13.0F, target[1] + 7.0F);
			this.dropLayer.b(drop);
		}
	}

	public final void drawBadges(Set attacks)
	{
		clearBadges();
		for (Slot entry : (Set<Slot>)attacks)
		{
			int odds = entry.getPlan().getAttackerOdds();
			
			// Badge art is chosen for attacker odds 0 to 3; any higher value shows as 3.
			if (odds > 3)
				odds = 3;
			
			e badge = this.spriteFactory.createBombSprite(odds);
			float[] target = this.positions.tileCenter(entry.getIndex().intValue());
			// Badges sit 5 to the right of the tile centre, slightly left of the odds labels' +3
			// offset.
			badge.a_(target[0] + 5.0F, target[1]);
			this.badgeLayer.b(badge);
		}
	}

	public final void clearBadges()
	{
		this.badgeLayer.r();
	}
	
	public final void clearDrops()
	{
		this.dropLayer.r(); 
	}
}
