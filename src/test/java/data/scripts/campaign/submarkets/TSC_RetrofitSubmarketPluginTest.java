/*
 * Tests the retrofit submarket: a licence bought once for 200000 credits, access gated by faction
 * standing, which items may be traded, and the timed conversion of sold hulls. host installs
 * settings and a sector, then a size-7 tsc market with the retrofit submarket, and initialises a
 * new plugin on it. member registers hulls for the factory, and runFrames advances the sector's
 * scripts so a conversion can finish. freshPlugin loads the plugin class again in its own class
 * loader, so its load-time table is rebuilt under a chosen set of enabled mods.
 */
package data.scripts.campaign.submarkets;

import static com.fs.starfarer.api.campaign.SubmarketPlugin.TransferAction.PLAYER_BUY;
import static com.fs.starfarer.api.campaign.SubmarketPlugin.TransferAction.PLAYER_SELL;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.campaign.CampaignUIAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.CoreUIAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.PlayerMarketTransaction;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SubmarketPlugin;
import com.fs.starfarer.api.campaign.SubmarketPlugin.DialogOption;
import com.fs.starfarer.api.campaign.SubmarketPlugin.OnClickAction;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Highlights;
import com.fs.starfarer.api.util.Misc;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class TSC_RetrofitSubmarketPluginTest {
    private final CoreUIAPI ui = new CoreUIAPI();
    private SectorAPI sector;
    private TSC_RetrofitSubmarketPlugin plugin;

    @BeforeEach
    void host() {
        // Settings first: the plugin's table reads the enabled mods when its class is loaded.
        Global.setSettings(new SettingsAPI());
        sector = new SectorAPI();
        Global.setSector(sector);
        MarketAPI market = Global.getFactory().createMarket("arcon", "Arcon", 7);
        market.setFactionId("tsc");
        market.addSubmarket("tsc_retrofit");
        plugin = new TSC_RetrofitSubmarketPlugin();
        plugin.init(market.getSubmarkets().get(0));
    }

    private void setCredits(float credits) { sector.getPlayerFleet().getCargo().getCredits().set(credits); }

    /**
     * The spec is added to the settings before the factory call so that the factory can find the
     * hull id.
     */
    private static FleetMemberAPI member(String hullId, String hullName, String baseHullId) {
        ShipHullSpecAPI spec = new ShipHullSpecAPI(hullId, hullName, HullSize.CRUISER, 12);
        spec.setBaseHullId(baseHullId);
        Global.getSettings().addHullSpec(spec);
        return Global.getFactory().createFleetMember(FleetMemberType.SHIP, hullId);
    }

    private static void assertHighlights(Highlights highlights, String text, Color color) {
        // Exactly one highlighted string is expected, in exactly one colour.
        assertArrayEquals(new String[] {text}, highlights.getText());
        assertArrayEquals(new Color[] {color}, highlights.getColors());
    }

    /** Advances the sector's scripts as the campaign does, 2.5 real seconds (a quarter day) a frame. */
    private void runFrames(int frames) {
        for (int i = 0; i < frames; i++) {
            // Iterating a copy allows finished scripts to be removed from the live list inside the
            // loop.
            for (EveryFrameScript script : new ArrayList<>(sector.getScripts())) {
                // While the sector is paused, only scripts that ask to run while paused are
                // advanced.
                if (!sector.isPaused() || script.runWhilePaused()) script.advance(2.5f);
                if (script.isDone()) sector.getScripts().remove(script);
            }
        }
    }

    @Test
    void showsTheLicenceDialogUntilPaidThenOpensAndListsTheConversions() {
        // 250000 credits leaves 50000 after the 200000 licence, as asserted once the purchase is
        // made.
        setCredits(250000f);
        TooltipMakerAPI unpaid = new TooltipMakerAPI();
        plugin.createTooltipAfterDescription(unpaid, false);
        // Before the licence is bought, the tooltip adds nothing after the description.
        assertTrue(unpaid.getEntries().isEmpty());
        assertEquals(OnClickAction.SHOW_TEXT_DIALOG, plugin.getOnClickAction(ui));
        assertEquals("获得舰船改造许可需要一次性支付{200000}星币。", plugin.getDialogText(ui));
        assertHighlights(plugin.getDialogTextHighlights(ui), "200000", Misc.getHighlightColor());
        assertEquals("需要为许可费用支付 200000 星币.", plugin.getTooltipAppendix(ui));
        assertHighlights(plugin.getTooltipAppendixHighlights(ui), "200000", Misc.getHighlightColor());

        DialogOption[] options = plugin.getDialogOptions(ui);
        assertEquals(Arrays.asList("支付", "取消"), Arrays.asList(options[0].text, options[1].text));
        // The cancel option has no action, so choosing it changes nothing.
        assertNull(options[1].action);
        // Running the pay action takes the credits and grants the licence, which is what switches
        // the click action to OPEN_SUBMARKET and clears the appendix.
        options[0].action.run();

        assertEquals(50000f, sector.getPlayerFleet().getCargo().getCredits().get());
        assertEquals(OnClickAction.OPEN_SUBMARKET, plugin.getOnClickAction(ui));
        assertNull(plugin.getTooltipAppendix(ui));
        assertNull(plugin.getTooltipAppendixHighlights(ui));
        TooltipMakerAPI paid = new TooltipMakerAPI();
        plugin.createTooltipAfterDescription(paid, false);
        assertEquals(4, paid.getEntries().size());
        assertEquals("可选改造", paid.getEntries().get(0).text);
        // After purchase there are four entries, the heading first and the upgrade label image
        // last.
        assertEquals("graphics/labels/tsc_upgrade.png", paid.getEntries().get(3).text);
    }

    @Test
    void affordsTheLicenceOnlyFromTwoHundredThousandWholeCredits() {
        // 199999.9 is below the price: only one option is left, with no action, the dialog text
        // gains a suffix, and both highlights turn to the negative colour.
        setCredits(199999.9f);
        assertEquals(1, plugin.getDialogOptions(ui).length);
        assertNull(plugin.getDialogOptions(ui)[0].action);
        assertEquals("获得舰船改造许可需要一次性支付{200000}星币，而你不足以支付这些。", plugin.getDialogText(ui));
        assertHighlights(plugin.getDialogTextHighlights(ui), "200000", Misc.getNegativeHighlightColor());
        assertHighlights(plugin.getTooltipAppendixHighlights(ui), "200000", Misc.getNegativeHighlightColor());

        // Exactly 200000 is enough, so the threshold includes the price itself.
        setCredits(200000f);
        assertEquals("支付", plugin.getDialogOptions(ui)[0].text);
        assertHighlights(plugin.getDialogTextHighlights(ui), "200000", Misc.getHighlightColor());
    }

    @Test
    void isEnabledOnlyWhileTheMarketFactionStandsAtNeutralOrBetter() {
        FactionAPI faction = sector.getFaction("tsc");
        // NEUTRAL is the lowest standing that keeps the submarket enabled; SUSPICIOUS disables it,
        // and the appendix, highlighted in full, names the faction and the level required.
        faction.setRelationship("player", RepLevel.NEUTRAL);
        assertTrue(plugin.isEnabled(ui));
        faction.setRelationship("player", RepLevel.SUSPICIOUS);
        assertFalse(plugin.isEnabled(ui));
        assertEquals("需要: tsc - neutral", plugin.getTooltipAppendix(ui));
        assertHighlights(plugin.getTooltipAppendixHighlights(ui), "需要: tsc - neutral", Misc.getNegativeHighlightColor());
    }

    private void assertSale(String refusal, FleetMemberAPI member) {
        // A null refusal means the sale must be allowed; for ships, buying is never refused.
        assertEquals(refusal != null, plugin.isIllegalOnSubmarket(member, PLAYER_SELL));
        if (refusal != null) assertEquals(refusal, plugin.getIllegalTransferText(member, PLAYER_SELL));
        assertFalse(plugin.isIllegalOnSubmarket(member, PLAYER_BUY));
    }

    @Test
    void refusesEachTransferWithItsOwnMessage() {
        CargoStackAPI stack = new CargoStackAPI();
        // Cargo stacks may be bought but not sold, and a commodity id such as "metals" is refused
        // both ways.
        assertTrue(plugin.isIllegalOnSubmarket(stack, PLAYER_SELL));
        assertEquals("Arconian海军改装工厂不接受货物贸易", plugin.getIllegalTransferText(stack, PLAYER_SELL));
        assertFalse(plugin.isIllegalOnSubmarket(stack, PLAYER_BUY));
        assertTrue(plugin.isIllegalOnSubmarket("metals", PLAYER_SELL) && plugin.isIllegalOnSubmarket("metals", PLAYER_BUY));

        // A hull whose base is onslaught is accepted although its own id differs.
        assertSale(null, member("onslaught_xiv", "Onslaught", "onslaught"));
        FleetMemberAPI dHull = member("onslaught", "Onslaught", "onslaught");
        dHull.getVariant().setDHull(true);
        // A d-hull is refused with its own message.
        assertSale("不能改造受损船体", dHull);
        // Each of the three mods blocks the sale; cabal_upgrades gets a different message from the
        // other two, and both messages include the hull name.
        for (String mod : new String[] {"TSC_Combat", "TSC_Converted", "cabal_upgrades"}) {
            FleetMemberAPI modded = member("onslaught", "Onslaught", "onslaught");
            modded.getVariant().addMod(mod);
            assertSale(mod.startsWith("cabal") ? "不能改造星光舰船Onslaught-级" : "不能改造Onslaught-级", modded);
        }
        // Hammerhead has no entry in the table, so it is refused with the plain message.
        assertSale("不能改造Hammerhead-级", member("hammerhead", "Hammerhead", "hammerhead"));
    }

    @Test
    void stripsASoldListedHullAndConvertsItOnTheDayOfItsFleetPoints() {
        // The target hull is registered with 30, which becomes the 30 days in the notice below.
        Global.getSettings().addHullSpec(new ShipHullSpecAPI("TSC_Onslaught_Hull", "Onslaught TSC", HullSize.CAPITAL_SHIP, 30));
        FleetMemberAPI sold = member("onslaught", "Onslaught", "onslaught");
        sold.setShipName("ISS Hammer");
        // One weapon per slot kind: only the weapon in the ordinary slot, hellbore, is expected
        // back in cargo, and likewise only the wing that is not built in.
        String[] weapons = {"hellbore", "built_in", "system", "decorative"};
        for (int i = 0; i < weapons.length; i++) {
            WeaponSlotAPI slot = new WeaponSlotAPI("WS" + i, WeaponSize.LARGE, true);
            slot.setBuiltIn(i == 1);
            slot.setSystemSlot(i == 2);
            slot.setDecorative(i == 3);
            sold.getVariant().addWeapon(slot, weapons[i]);
        }
        sold.getVariant().addWing("talon_wing", false);
        sold.getVariant().addWing("built_in_wing", true);
        CargoAPI cargo = plugin.getCargo();
        // The sold ship is put in the submarket's mothballed ships first, as a completed sale
        // leaves it there; the plugin is expected to remove it.
        cargo.getMothballedShips().addFleetMember(sold);
        PlayerMarketTransaction sale = new PlayerMarketTransaction();
        sale.getShipsSold().add(new PlayerMarketTransaction.ShipSaleInfo(sold));
        plugin.reportPlayerMarketTransaction(sale);

        assertEquals(Collections.singletonMap("hellbore", 1), cargo.getWeapons());
        assertEquals(Collections.singletonMap("talon_wing", 1), cargo.getFighters());
        assertTrue(cargo.getMothballedShips().getMembersListCopy().isEmpty());
        List<CampaignUIAPI.Message> messages = sector.getCampaignUI().getMessages();
        sector.setPaused(true);
        runFrames(8);
        // Eight paused frames run no script that stops while paused, so no notice appears yet.
        assertTrue(messages.isEmpty());
        sector.setPaused(false);
        // 119 frames are 297.5 seconds, or 29.75 days, one frame short of 30: the notice is
        // posted, but the ship has not come back yet.
        runFrames(119);
        assertEquals(1, messages.size());
        assertEquals("Arconian海军改装工厂:{ISS Hammer}将在{30}天后完成改造", messages.get(0).text);
        assertTrue(cargo.getMothballedShips().getMembersListCopy().isEmpty());

        // The 120th unpaused frame reaches 30 days, so the converted ship returns under its old
        // name and the finished script leaves the sector.
        runFrames(1);
        FleetMemberAPI converted = cargo.getMothballedShips().getMembersListCopy().get(0);
        assertEquals("TSC_Onslaught_Hull", converted.getHullSpec().getHullId());
        assertEquals("ISS Hammer", converted.getShipName());
        assertEquals("Arconian海军改装工厂:{ISS Hammer}已完成改造，从{Onslaught-级}改变为{Onslaught TSC-级", messages.get(1).text);
        assertTrue(sector.getScripts().isEmpty());
    }

    /** The plugin class (and its nested classes) defined afresh from its class file; all else is shared. */
    private static SubmarketPlugin freshPlugin() throws Exception {
        final String name = TSC_RetrofitSubmarketPlugin.class.getName();
        // The loader defines only the plugin class and its nested classes itself and hands every
        // other name to the parent, so Global and the API types stay shared with the test and the
        // plugin sees the test's settings.
        ClassLoader childFirst = new ClassLoader(TSC_RetrofitSubmarketPluginTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                if (!className.equals(name) && !className.startsWith(name + "$")) return super.loadClass(className, resolve);
                // A loader may define a given class name only once, so a class that is already
                // loaded is returned as it is.
                Class<?> loaded = findLoadedClass(className);
                if (loaded != null) return loaded;
                try {
                    // The bytes are read through the parent's resource URL turned into a path,
                    // which requires the class file to be on the file system rather than inside a
                    // jar.
                    byte[] bytes = Files.readAllBytes(Paths.get(getParent().getResource(className.replace('.', '/') + ".class").toURI()));
                    return defineClass(className, bytes, 0, bytes.length);
                } catch (Exception e) {
                    // Any read or define failure surfaces as ClassNotFoundException, with the
                    // original error as its cause.
                    throw new ClassNotFoundException(className, e);
                }
            }
        };
        // Initialising through the new loader runs the class's static setup again, so its table is
        // built against whichever mods are enabled at this moment.
        return (SubmarketPlugin) Class.forName(name, true, childFirst).getDeclaredConstructor().newInstance();
    }

    @Test
    void optionalTableEntriesFollowTheEnabledMods() throws Exception {
        // Each pass installs fresh settings, so the optional mods are enabled only in the second
        // pass.
        for (boolean enabled : new boolean[] {false, true}) {
            Global.setSettings(new SettingsAPI());
            if (enabled) Global.getSettings().getModManager().getEnabledModIds().addAll(Arrays.asList("aurora_mkii", "GMDA"));
            SubmarketPlugin fresh = freshPlugin();
            // Aurora II and Wolf GM may be sold only when their mods are enabled, while the Qianzi
            // is refused in both passes.
            assertEquals(!enabled, fresh.isIllegalOnSubmarket(member("aurora2", "Aurora II", "aurora2"), PLAYER_SELL));
            assertEquals(!enabled, fresh.isIllegalOnSubmarket(member("wolf_GM", "Wolf GM", "wolf_GM"), PLAYER_SELL));
            assertTrue(fresh.isIllegalOnSubmarket(member("tiandong_qianzi", "Qianzi", "tiandong_qianzi"), PLAYER_SELL));
        }
    }
}
