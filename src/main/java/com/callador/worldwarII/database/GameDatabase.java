package com.callador.worldwarII.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.callador.worldwarII.AppConfig;
import com.callador.worldwarII.WWIIBattlesGame;
import com.callador.worldwarII.ai.mode.UnitAiMode;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.resource.RawFileReader;
import com.callador.worldwarII.model.AnimationSpec;
import com.callador.worldwarII.model.Caption;
import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.state.TurnState;
import com.callador.worldwarII.stats.UnitStats;
import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;
import com.callador.worldwarII.model.units.AaGunMod;
import com.callador.worldwarII.model.units.BunkerMod;
import com.callador.worldwarII.model.units.CavalryMod;
import com.callador.worldwarII.model.units.ParachuteMod;
import com.callador.worldwarII.model.units.Pf100Mod;
import com.callador.worldwarII.model.units.TruckMod;
import com.callador.worldwarII.model.units.UnitModRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GameDatabase extends SQLiteOpenHelper {

    private WWIIBattlesGame game;
    private UnitModRegistry modRegistry;

    public GameDatabase(WWIIBattlesGame game) {
        // The version is 3. onUpgrade must bring a version 1 or 2 file up to the same schema that
        // onCreate builds.
        super(game, "wwii_1.db", null, 3);
        this.game = game;
        this.modRegistry = new UnitModRegistry();
    }

    /**
     * Closes this campaign save.
     *
     * @param mi save
     */
    public final void closeCampaignSave(MapInfo mi) {
        ContentValues values = new ContentValues();
        // Only the close flag changes. The row is matched by the save id.
        values.put("close", 1);
        getWritableDatabase().update(
                "CAMPAIGN_SAVE", values, "id=?", new String[]{String.valueOf(mi.getId())});
        getWritableDatabase().close();
    }

    /**
     * Deletes the units of the given campaign save and their non-default unit mods and AI modes.
     *
     * @param campaignId campaign id
     */
    private void deleteCampaignUnits(long campaignId) {
        // The mods and AI modes go first, while their units' rows still tell which save they
        // belong to.
        getWritableDatabase().delete("UNIT_MOD", "defaults=? and unitId in (select id from UNITS2 where campaignId=?)", new String[]{"0", String.valueOf(campaignId)});
        getWritableDatabase().delete("UNIT_AI_MODE", "defaults=? and unitId in (select id from UNITS2 where campaignId=?)", new String[]{"0", String.valueOf(campaignId)});
        // Units are matched by the save id, not by campaign name.
        getWritableDatabase().delete("UNITS2", "campaignId=?", new String[]{String.valueOf(campaignId)});
        getWritableDatabase().close();
    }

    /**
     * Deletes the non-default saves of the given campaign.
     *
     * @param campaign campaign name
     */
    public final void deleteCampaignSaves(String campaign) {
        // The loop's update clause empties UNITS2DROP after each save is processed, so the drop
        // list is cleared only when the campaign has at least one non-default save.
        for (Iterator iterator = loadCampaignSaves(campaign).iterator(); iterator.hasNext(); getWritableDatabase().delete("UNITS2DROP", null, null)) {
            MapInfo mi = (MapInfo) iterator.next();
            // Units must go before the save row because UNITS2 rows are found by campaignId, which
            // is the save id.
            deleteCampaignUnits(mi.getId());
            getWritableDatabase().delete("CAMPAIGN_SAVE", "id=?", new String[]{String.valueOf(mi.getId())});
            getWritableDatabase().close();
            deleteTargets(mi.getName());
            getWritableDatabase().delete("UNITS2DEPLOY", null, null);
        }
    }

    /**
     * Deletes the non-default targets for the campaign.
     *
     * @param campaign campaign
     */
    private void deleteTargets(String campaign) {
        // Default targets of the campaign are kept.
        getWritableDatabase().delete("TARGETS", "campaign=? and defaults=?", new String[]{String.valueOf(campaign), String.valueOf(0)});
        getWritableDatabase().close();
    }

    /**
     * @param name campaign
     * @return Animation spec for campaign map.
     */
    public final AnimationSpec getCampaignMap(String name) {
        Cursor cursor = getWritableDatabase().rawQuery("select * from campaign_map where name=?", new String[]{String.valueOf(name)});
        // The named map must exist. With no row, the column reads below fail on an empty cursor.
        cursor.moveToFirst();
        AnimationSpec as = new AnimationSpec();
        as.setResourceName(cursor.getString(0));
        as.setColumns(cursor.getInt(1));
        as.setRows(cursor.getInt(2));
        as.setOffsetX(cursor.getFloat(3));
        as.setTileHeight(cursor.getFloat(4));
        as.setScaleX(cursor.getFloat(5));
        as.setScaleY(cursor.getFloat(6));
        as.setUnitImageSize(cursor.getFloat(7));
        as.setImageColumns(cursor.getInt(8));
        as.setImageRows(cursor.getInt(9));
        as.setImageWidth(cursor.getInt(10));
        as.setImageHeight(cursor.getInt(11));
        cursor.close();
        getWritableDatabase().close();
        return as;
    }

    /**
     * Gets the campaign saves by given defaults.
     *
     * @param defaults campaign defaults.
     * @return Campaign saves by defaults.
     */
    public final List getCampaignSaves(int defaults) {
        Cursor cursor = getReadableDatabase().rawQuery("select * from CAMPAIGN_SAVE where defaults=?", new String[]{String.valueOf(defaults)});
        List list = new ArrayList();

        while (cursor.moveToNext()) {
            MapInfo mi = new MapInfo();
            // Column 0 is the save id. It is read as int and widened, so ids above the int range
            // would not survive the round trip.
            mi.setId(cursor.getInt(0));
            mi.setName(cursor.getString(1));
            mi.setLevel(cursor.getInt(2));
            mi.setTurn(cursor.getInt(3));
            mi.setOpen(cursor.getInt(4) > 0);
            mi.setClosed(cursor.getInt(5) > 0);
            mi.setOfficial(cursor.getInt(6) > 0);
            mi.setDescription(cursor.getString(7));
            mi.setDay(cursor.getString(8));
            mi.setWeather(cursor.getInt(9));
            mi.setScore(cursor.getInt(10));
            // The last turn is in column 14, after the three turn-state columns 11 to 13.
            // updateCampaignSave writes those three from the statistics.
            mi.setLastTurn(cursor.getInt(14));
            TurnState ts = new TurnState();
            ts.setUnitsLost(cursor.getInt(11));
            ts.setUnitsDestroyed(cursor.getInt(12));
            ts.setLastSaved(cursor.getLong(13));
            mi.setStatistics(ts);
            list.add(mi);
        }

        cursor.close();
        getReadableDatabase().close();
        return list;
    }

    /**
     * Gets all campaigns.
     *
     * @return all campaigns.
     */
    public final List getCampaigns() {
        Cursor cursor = getWritableDatabase().rawQuery("select * from CAMPAIGN", null);
        List list = new ArrayList();

        while (cursor.moveToNext()) {
            Caption caption = new Caption();
            caption.setName(cursor.getString(0));
            caption.setX(cursor.getInt(1));
            caption.setY(cursor.getInt(2));
            caption.setWidth(cursor.getInt(3));
            list.add(caption);
        }

        cursor.close();
        getReadableDatabase().close();
        return list;
    }

    /**
     * Gets the unit templates.
     *
     * @return map of unit type and unit
     */
    public final Map getUnitTypes() {
        Map map = new HashMap();
        Cursor cursor = getWritableDatabase().rawQuery("select * from units", null);

        while (cursor.moveToNext()) {
            Unit u = new Unit();
            u.setName(cursor.getString(0));
            u.setMovePoints(cursor.getInt(1));
            u.setStrength(cursor.getInt(2));
            u.setRange(cursor.getInt(3));
            u.setMaxAmmo(cursor.getInt(4));
            u.setMaxFuel(cursor.getInt(5));
            // The stored kind must equal a UnitType constant name, or valueOf throws.
            u.setKind(UnitType.valueOf(cursor.getString(6)));
            u.setMaxAttacks(cursor.getInt(7));
            // Templates are keyed by unit name, which is the unittype value stored in UNITS2.
            map.put(u.getName(), u);
        }

        cursor.close();
        getWritableDatabase().close();
        return map;
    }

    /**
     * Inserts a campaign save into the database.
     *
     * @param item campaign
     */
    public final void insertCampaignSave(MapInfo item) {
        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        values.put("level", Integer.valueOf(item.getLevel()));
        values.put("turn", Integer.valueOf(item.getTurn()));
        values.put("open", Integer.valueOf(1));
        values.put("close", Integer.valueOf(0));
        values.put("defaults", Integer.valueOf(0));
        values.put("desc", item.getDescription());
        values.put("day", item.getDay());
        values.put("weather", Integer.valueOf(item.getWeather()));
        values.put("points", Integer.valueOf(item.getScore()));
        values.put("totalTime", Integer.valueOf(0));
        values.put("unitLost", Integer.valueOf(0));
        values.put("unitDestroyed", Integer.valueOf(0));
        values.put("turnEnd", Integer.valueOf(item.getLastTurn()));
        // The new row id becomes the save id. A failed insert returns -1.
        item.setId(getWritableDatabase().insert("CAMPAIGN_SAVE", null, values));
        getWritableDatabase().close();
    }

    /**
     * Inserts a unit.
     *
     * @param unit       unit that is being inserted.
     * @param player     Player
     * @param campaignId campaign save id
     * @param level      level
     * @param turn       turn
     * @param campaign   campaign name
     */
    public final void insertUnit(Unit unit, LevelState player, long campaignId, int level, int turn, String campaign) {
        ContentValues values = new ContentValues();
        values.put("campaignId", campaignId);
        values.put("level", level);
        values.put("player", player.getPlayerNumber());
        values.put("turn", turn);

        // A unit without a sprite is saved at position 0.
        if (unit.getSprite() != null) {
            values.put("position", unit.getSprite().getIndex());
        } else {
            values.put("position", 0);
        }

        values.put("name", unit.getTitle());
        // The unit's strength goes into the "attack" column. loadUnits reads column 7 back through
        // setStrength, so the pair must change together.
        values.put("attack", unit.getStrength());
        values.put("ammo", Integer.valueOf(unit.getAmmo()));
        values.put("fuel", unit.getFuel());
        values.put("unittype", unit.getName());
        values.put("experience", unit.getExperience());
        values.put("unitnumber", unit.getUnitNumber());
        values.put("army", unit.getArmy());
        values.put("unitsize", unit.getUnitSize());
        values.put("fortification", Integer.valueOf(unit.isFortified() ? 1 : 0));
        values.put("reinforcement", unit.getReinforcementLevel());
        // The generated row id links the unit to its UNIT_MOD and UNIT_AI_MODE rows.
        long unitId = getWritableDatabase().insert("UNITS2", null, values);
        getWritableDatabase().close();
        // The update clause closes the database after each mod row is written.
        for (Iterator iterator = unit.getMods().iterator(); iterator.hasNext(); getWritableDatabase().close()) {
            Action mod = (Action) iterator.next();
            ContentValues modValues = new ContentValues();
            modValues.put("unitId", unitId);
            modValues.put("name", mod.getLabel());
            // Rows written here are non-default, so deleteCampaignUnits will remove them.
            modValues.put("defaults", "0");
            getWritableDatabase().insert("UNIT_MOD", "", modValues);
        }

        UnitAiMode aiMode = unit.getAiMode();
        // An AI mode row is written only when the unit has an AI mode.
        if (aiMode != null) {
            values = new ContentValues();
            values.put("unitId", Long.valueOf(unitId));
            values.put("mode", Integer.valueOf(aiMode.getMode()));
            values.put("target", Integer.valueOf(aiMode.getTarget()));
            values.put("campaign", campaign);
            values.put("defaults", "0");
            getWritableDatabase().insert("UNIT_AI_MODE", "", values);
            getWritableDatabase().close();
        }
        getWritableDatabase().close();
    }

    /**
     * Inserts a target into the database.
     *
     * @param target   target
     * @param campaign campaign map name
     * @param turn     turn
     */
    public final void insertTarget(UnitStats target, String campaign, int turn) {
        ContentValues values = new ContentValues();
        values.put("name", target.getName());
        values.put("position", target.getPosition());
        values.put("points", target.getPoints());
        int player = 0;
        // A holder of exactly 1 maps to player 2. Any other holder, including 0, maps to player 1.
        if (target.getHolder() == 1) {
            player = 2;
        } else {
            player = 1;
        }

        values.put("player", Integer.valueOf(player));
        values.put("campaign", campaign);
        values.put("turn", Integer.valueOf(turn));
        // Targets saved here are non-default, so deleteTargets removes them.
        values.put("defaults", Integer.valueOf(0));
        getWritableDatabase().insert("TARGETS", null, values);
        getWritableDatabase().close();
    }

    /**
     * Loads Units
     *
     * @param campaign campaign map name
     * @param query    sql query
     * @param args     query selections
     * @param map      template units
     * @return list of IndexedPosition
     */
    private List loadUnits(String campaign, String query, String[] args, Map map) {
        List list = new ArrayList();
        Cursor cursor = getReadableDatabase().rawQuery(query, args);

        while (cursor.moveToNext()) {
            // Column indexes follow the UNITS2 layout: 0 id, 5 position, 6 name, 7 attack, 8 ammo,
            // 9 fuel, 10 unittype, 11 experience, 12 to 14 the text fields, 15 fortification and
            // 16 reinforcement.
            String unitType = cursor.getString(10);
            String title = cursor.getString(6);
            int position = cursor.getInt(5);
            int index = cursor.getInt(0);
            int strength = cursor.getInt(7);
            int ammo = cursor.getInt(8);
            int fuel = cursor.getInt(9);
            int experience = cursor.getInt(11);
            boolean fortified = cursor.getInt(15) > 0;
            int reinforcement = cursor.getInt(16);
            String unitNumber = cursor.getString(12);
            String army = cursor.getString(13);
            String unitSize = cursor.getString(14);
            // Every stored unittype must exist in the template map. Otherwise template is null and
            // the copy below throws.
            Unit template = (Unit) map.get(unitType);
            Unit unit = new Unit();
            unit.setId(index);
            unit.setName(template.getName());
            unit.setMovePoints(template.getMovePoints());
            unit.setStrength(template.getStrength());
            unit.setRange(template.getRange());
            unit.setMaxAmmo(template.getMaxAmmo());
            unit.setMaxFuel(template.getMaxFuel());
            unit.setKind(template.getKind());
            unit.setMaxAttacks(template.getMaxAttacks());
            unit.setTitle(title);
            unit.setExperience(experience);
            // This replaces the template strength copied just above with the saved value.
            unit.setStrength(strength);
            unit.initCounters(ammo, fuel);
            unit.setUnitNumber(unitNumber);
            unit.setArmy(army);
            unit.setUnitSize(unitSize);
            unit.setFortified(fortified);
            unit.setReinforcementLevel(reinforcement);
            IndexedPosition ip = new IndexedPosition();
            ip.setIndex(position);
            ip.setUnit(unit);
            list.add(ip);
        }

        cursor.close();
        getReadableDatabase().close();
        // Mods and AI modes are loaded only after the unit cursor is closed, with one query per
        // unit.
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            IndexedPosition entry = (IndexedPosition) iterator.next();
            loadUnitMods(entry.getUnit());
            Unit u = entry.getUnit();
            UnitAiMode aiMode = null;
            String[] sels = new String[]{String.valueOf(u.getId()), String.valueOf(campaign)};
            // The AI mode lookup needs both the unit id and the campaign name. Only the first
            // matching row is used.
            Cursor cursor2 = getWritableDatabase().rawQuery("select * from UNIT_AI_MODE where unitId=? and campaign=?", sels);

            if (cursor2.moveToFirst()) {
                aiMode = new UnitAiMode();
                aiMode.setMode(cursor2.getInt(1));
                aiMode.setTarget(cursor2.getInt(2));
            }

            cursor2.close();
            getWritableDatabase().close();
            u.setAiMode(aiMode);
        }

        return list;
    }

    /**
     * Loads unit mods for the given unit.
     *
     * @param unit unit
     */
    private void loadUnitMods(Unit unit) {
        String[] args = new String[]{String.valueOf(unit.getId())};
        Cursor cursor = getReadableDatabase().rawQuery("select * from UNIT_MOD where unitId=?", args);

        while (cursor.moveToNext()) {
            String label = cursor.getString(2);
            Action action = null;

            // Labels must match the stored strings exactly. Unknown labels are skipped without
            // error.
            if ("PF100".equals(label)) {
                action = new Pf100Mod();
            } else if ("AAGUN".equals(label)) {
                action = new AaGunMod();
            } else if ("TRUCK".equals(label)) {
                action = new TruckMod();
            } else if ("PARACHUTE".equals(label)) {
                action = new ParachuteMod();
            } else if ("BUNKER".equals(label)) {
                action = new BunkerMod();
            } else if ("CAVALERY".equals(label)) {
                action = new CavalryMod();
            }

            if (action != null) {
                // Column 0 of UNIT_MOD is the mod row id.
                action.setId(cursor.getLong(0));
                unit.getMods().add(action);

                // A loaded bunker mod makes the unit immobile.
                if ("BUNKER".equals(action.getLabel())) {
                    unit.markImmobile();
                }
            }
        }

        cursor.close();
        getReadableDatabase().close();
    }

    /**
     * Loads the non-default saves of the named campaign.
     *
     * @param name Campaign name
     * @return List
     */
    private List loadCampaignSaves(String name) {
        // Only non-default saves are returned, so the delete and reset methods never touch default
        // rows.
        Cursor cursor = getReadableDatabase().rawQuery("select * from CAMPAIGN_SAVE where defaults=0 and name=?", new String[]{name});
        List list = new ArrayList();

        while (cursor.moveToNext()) {
            MapInfo mi = new MapInfo();
            // Unlike getCampaignSaves, no score or turn state is read here.
            mi.setId(cursor.getInt(0));
            mi.setName(cursor.getString(1));
            mi.setLevel(cursor.getInt(2));
            mi.setTurn(cursor.getInt(3));
            mi.setOpen(cursor.getInt(4) > 0);
            mi.setClosed(cursor.getInt(5) > 0);
            mi.setOfficial(cursor.getInt(6) > 0);
            mi.setDescription(cursor.getString(7));
            mi.setDay(cursor.getString(8));
            mi.setWeather(cursor.getInt(9));
            mi.setLastTurn(cursor.getInt(14));
            list.add(mi);
        }

        cursor.close();
        getReadableDatabase().close();
        return list;
    }

    /**
     * Loads player units for the given turn.
     *
     * @param player    Player
     * @param turn      Turn
     * @param name      Campaign
     * @param templates template units
     * @param level     level
     * @return list of IndexedPosition
     */
    public final List loadPlayerUnitsForTurn(LevelState player, int turn, String name, int level, Map templates) {
        // Only units of default saves (defaults='1') are returned, matched by campaign name rather
        // than save id.
        return loadUnits(name, "select u.* from units2 as u, campaign_save as c where u.campaignId=c.id and u.player=? and u.turn=? and c.name=? and u.level=? and c.defaults='1'",
                new String[]{String.valueOf(player.getPlayerNumber()), String.valueOf(turn), String.valueOf(name), String.valueOf(level)}, templates);
    }

    /**
     * @param player    Player
     * @param campaign  Campaign
     * @param turn      Turn
     * @param defaults  defaults flag
     * @return List of targets.
     */
    public final List loadTargets(LevelState player, String campaign, int turn, int defaults) {
        List list = new ArrayList();
        String[] selectionArgs = new String[]{String.valueOf(player.getPlayerNumber()), String.valueOf(campaign), String.valueOf(turn), String.valueOf(defaults)};
        Cursor cursor = getWritableDatabase().rawQuery("select * from TARGETS where player=? and campaign=? and turn=? and defaults=?", selectionArgs);

        while (cursor.moveToNext()) {
            UnitStats stats = new UnitStats();
            stats.setName(cursor.getString(1));
            // Columns 2 and 3 are the position and points values written by insertTarget.
            stats.setPosition(Integer.valueOf(cursor.getInt(2)));
            stats.setPoints(Integer.valueOf(cursor.getInt(3)));
            list.add(stats);
        }

        cursor.close();
        getWritableDatabase().close();
        return list;
    }

    /**
     * Updates a campaign save.
     *
     * @param mi      save
     * @param turn    turn
     * @param day     day
     * @param weather weather
     * @param points  points
     */
    public final void updateCampaignSave(MapInfo mi, int turn, String day, int weather, int points) {
        ContentValues values = new ContentValues();
        values.put("turn", Integer.valueOf(turn));
        values.put("day", day);
        values.put("weather", Integer.valueOf(weather));
        values.put("points", Integer.valueOf(points));
        // These three statistics are read back from columns 13, 11 and 12 by
        // getCampaignSaves.
        values.put("totalTime", Long.valueOf(mi.getStatistics().getLastSaved()));
        values.put("unitLost", Integer.valueOf(mi.getStatistics().getUnitsLost()));
        values.put("unitDestroyed", Integer.valueOf(mi.getStatistics().getUnitsDestroyed()));
        getWritableDatabase().update("CAMPAIGN_SAVE", values, "id=?", new String[]{String.valueOf(mi.getId())});
        getWritableDatabase().close();
    }

    /**
     * Deletes the units and targets of the named campaign's saves.
     *
     * @param name campaign name
     */
    public final void resetCampaignSaves(String name) {
        for (Iterator iterator = loadCampaignSaves(name).iterator(); iterator.hasNext(); ) {
            MapInfo mi = (MapInfo) iterator.next();
            deleteCampaignUnits(mi.getId());
            deleteTargets(mi.getName());
        }

    }

    public final List loadCampaignUnits(String name, LevelState player, int turn, long campaignId, int level, Map templates) {
        return loadUnits(name, "select * from units2 where player=? and turn=? and campaignId=? and level=?",
                new String[]{String.valueOf(player.getPlayerNumber()), String.valueOf(turn), String.valueOf(campaignId), String.valueOf(level)}, templates);
    }

    public final List loadDropUnits(LevelState player, String name, Map map) {
        // UNITS2DROP is joined on unitId alone, so the name argument only affects the AI mode
        // lookup.
        return loadUnits(name, "select u.* from units2 as u,UNITS2DROP as ud where u.id = ud.unitId and u.player = ?",
                new String[]{String.valueOf(player.getPlayerNumber())}, map);
    }

    public final List loadDeployedUnits(LevelState player, String campaign, Map map) {
        return loadUnits(campaign, "select u.* from units2 as u,UNITS2DEPLOY as ud where u.id = ud.unitId and u.player = ?",
                new String[]{String.valueOf(player.getPlayerNumber())}, map);
    }

    public final void saveDeployedUnits(List ips) {
            // The whole table is replaced. An empty list leaves no deployed units.
            getWritableDatabase().delete("UNITS2DEPLOY", null, null);
        for (Iterator i = ips.iterator(); i.hasNext(); ) {
            IndexedPosition ip = (IndexedPosition) i.next();
            ContentValues values = new ContentValues(2);
            values.put("unitId", ip.getUnit().getId());
            getWritableDatabase().insert("UNITS2DEPLOY", "", values);
        }
        getWritableDatabase().close();
    }

    public final void saveDropUnits(List ips) {
            // The whole table is replaced. An empty list leaves no drop units.
            getWritableDatabase().delete("UNITS2DROP", null, null);
        for (Iterator i = ips.iterator(); i.hasNext(); ) {
            IndexedPosition ip = (IndexedPosition) i.next();
            ContentValues values = new ContentValues(1);
            values.put("unitId", ip.getUnit().getId());
            getWritableDatabase().insert("UNITS2DROP", "", values);
        }
        getWritableDatabase().close();
    }


    @Override
    public final void onCreate(SQLiteDatabase db) {
        RawFileReader reader = new RawFileReader(game.getResources());
        AppConfig config = new AppConfig(game.getResources(), game.getPackageName());

        String[] sql = reader.readRaw("wii_schema_1.db").split("\n");
        for (String s : sql) {
            if (s.startsWith("/*") || s.equals("")) {
                continue;
            }
            db.execSQL(s);
        }

        // The data script runs after the schema script because its inserts need the tables to
        // exist.
        sql = reader.readRaw("wii_data_1.db").split("\n");
        for (String s : sql) {
            if (s.startsWith("/*") || s.equals("")) {
                continue;
            }
            db.execSQL(s);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A file at version 1 passes both checks, so it gets the reinforcement column and then the
        // two new tables, in that order.
        if (newVersion > 1 && oldVersion == 1) {
            db.execSQL("ALTER TABLE UNITS2 ADD COLUMN reinforcement INTEGER DEFAULT 0");
        }

        // This covers upgrades from version 1 and from version 2. The two tables start empty.
        if (newVersion > 2 && oldVersion < 3) {
            db.execSQL("CREATE TABLE UNITS2DEPLOY (playerId INTEGER, unitId INTEGER)");
            db.execSQL("CREATE TABLE UNITS2DROP (playerId INTEGER, unitId INTEGER)");
        }
    }

}
