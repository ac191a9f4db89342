/*
 * Tests two hull mod groups: the oversized turret mounts, which are expected to slow only large
 * turrets on owned ships, and the Mantlet upgrades, whose tooltip and applicability rules are
 * checked. Each test builds a cruiser through the shared ship helper. It then drives the mod
 * directly, either by stepping advanceInCombat and comparing weapon angles or by querying the
 * tooltip and applicability methods. Weapons made by the helper add slots to the ship's hull spec,
 * so several weapons on one ship build up in order.
 */
package data.hullmods;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.*;
import static com.fs.starfarer.api.combat.WeaponAPI.WeaponSize.*;
import static data.hullmods.StatHullModsTest.EPS;
import static data.hullmods.StatHullModsTest.ship;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.util.List;
import org.junit.jupiter.api.Test;

class TurretMountHullModsTest {
    /**
     * JUnit's default per-method lifecycle gives each test its own instance of this field, so any
     * state the mod keeps between frames cannot carry over from one test to the next.
     */
    final TSC_OversizedTurretMounts mounts = new TSC_OversizedTurretMounts();

    static WeaponAPI weapon(ShipAPI ship, WeaponSize size, boolean turret, float angle) {
        // The slot name comes from the number of weapons already on the ship, so successive calls
        // on one ship give slot0, slot1 and so on; the loop below reaches these weapons through
        // getAllWeapons.
        WeaponSlotAPI slot = new WeaponSlotAPI("slot" + ship.getAllWeapons().size(), size, turret);
        ship.getHullSpec().addWeaponSlot(slot);
        WeaponAPI weapon = new WeaponAPI("w", ship, slot);
        weapon.setCurrAngle(angle);
        return weapon;
    }

    @Test
    void oversizedMountsHalveLargeTurretTraverse() {
        ShipAPI ship = ship(CRUISER);
        WeaponAPI large = weapon(ship, LARGE, true, 0f);
        WeaponAPI small = weapon(ship, SMALL, true, 0f);
        WeaponAPI hardpoint = weapon(ship, LARGE, false, 0f);
        // This frame runs before any weapon is turned, so the mod first sees every weapon at its
        // starting angle of 0.
        mounts.advanceInCombat(ship, 0.1f);
        // Each pass asks every weapon for 40 degrees. If the mod halves each frame's requested
        // turn on large turrets, the large turret goes from 0 to 20, then from 20 to 30, which
        // gives the 30 asserted below; the small turret and the large hardpoint reach 40 straight
        // away.
        for (float target : new float[] {40f, 40f}) {
            for (WeaponAPI w : ship.getAllWeapons()) w.setCurrAngle(target);
            mounts.advanceInCombat(ship, 0.1f);
        }
        assertEquals(30f, large.getCurrAngle(), EPS);
        assertEquals(40f, small.getCurrAngle(), EPS);
        assertEquals(40f, hardpoint.getCurrAngle(), EPS);
    }

    @Test
    void oversizedMountsTurnTheShortWayAcrossZero() {
        ShipAPI ship = ship(CRUISER);
        // Both turrets start 10 degrees from zero on opposite sides and are then asked to cross
        // zero by 20 degrees the short way; halving that turn of 20 lands each on zero.
        WeaponAPI up = weapon(ship, LARGE, true, 350f);
        WeaponAPI down = weapon(ship, LARGE, true, 10f);
        mounts.advanceInCombat(ship, 0.1f);
        up.setCurrAngle(10f);
        down.setCurrAngle(350f);
        mounts.advanceInCombat(ship, 0.1f);
        // Taking the remainder lets a result reported as 360 pass as well as 0.
        assertEquals(0f, up.getCurrAngle() % 360f, EPS);
        assertEquals(0f, down.getCurrAngle() % 360f, EPS);
    }

    @Test
    void oversizedMountsLeaveShipsWithoutOwnerAlone() {
        ShipAPI ship = ship(CRUISER);
        // An original owner of -1 is the case the mod is expected to leave alone, so the large
        // turret keeps the full 40-degree turn it was given.
        ship.setOriginalOwner(-1);
        WeaponAPI large = weapon(ship, LARGE, true, 0f);
        mounts.advanceInCombat(ship, 0.1f);
        large.setCurrAngle(40f);
        mounts.advanceInCombat(ship, 0.1f);
        assertEquals(40f, large.getCurrAngle(), EPS);
    }

    @Test
    void mantletTooltipListsItsUpgradesWithIcons() {
        Global.setSettings(new SettingsAPI());
        TooltipMakerAPI tip = new TooltipMakerAPI();
        new TSC_Mantlet().addPostDescriptionSection(tip, CRUISER, ship(CRUISER), 400f, false);
        List<TooltipMakerAPI.Entry> e = tip.getEntries();
        // Expected layout: one heading, then one icon entry per upgrade, whose text is that
        // upgrade's sprite name from the settings.
        assertEquals(3, e.size());
        assertEquals("heading", e.get(0).kind);
        assertEquals(Global.getSettings().getHullModSpec("TSC_MantletArmor").getSpriteName(), e.get(1).text);
        assertEquals(Global.getSettings().getHullModSpec("TSC_MantletGuns").getSpriteName(), e.get(2).text);
    }

    @Test
    void mantletUpgradesNeedMantletBase() {
        // Both upgrades follow the same rule: neither applies until TSC_MantletBase is on the
        // variant, both give the same reason text while it is missing, and both give a null reason
        // once it is present.
        for (BaseHullMod mod : new BaseHullMod[] {new TSC_MantletArmor(), new TSC_MantletGuns()}) {
            ShipAPI ship = ship(CRUISER);
            assertFalse(mod.isApplicableToShip(ship));
            assertEquals("缺少{盾幕升级支持}", mod.getUnapplicableReason(ship));
            ship.getVariant().addMod("TSC_MantletBase");
            assertTrue(mod.isApplicableToShip(ship));
            assertNull(mod.getUnapplicableReason(ship));
        }
    }
}
