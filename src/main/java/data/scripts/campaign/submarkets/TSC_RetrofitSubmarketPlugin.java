/*
 * Runs a submarket where the player hands in ships to be rebuilt as other hulls after a wait.
 * Access needs a minimum faction standing and a one-time credit fee. A static table maps base hull
 * ids to target hull ids. It is filled at class load according to which other mods are enabled,
 * and it decides both which ships may be handed in and what they become. Until the fee is paid,
 * clicking the submarket shows a pay dialog; afterwards it opens normally. A handed-in ship has
 * its removable weapons and wings moved into the submarket cargo and is removed, and a timed
 * ConversionScript later adds the new hull, under the same name, to this submarket's mothballed
 * ships.
 */
package data.scripts.campaign.submarkets;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.CoreUIAPI;
import com.fs.starfarer.api.campaign.PlayerMarketTransaction;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.SubmarketPlugin;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.submarkets.BaseSubmarketPlugin;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Highlights;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

public class TSC_RetrofitSubmarketPlugin extends BaseSubmarketPlugin {
	
	/**
	 * Keyed by base hull id, so every variant sharing a base hull converts the same way; a later
	 * put with the same key replaces an earlier one. Entries are only added during static init and
	 * are read by isIllegalOnSubmarket and reportPlayerMarketTransaction.
	 */
	private static final Map<String, String> CONVERSION_TABLE = 
			new LinkedHashMap<>(56);
	static {
		CONVERSION_TABLE.put("onslaught", "TSC_Onslaught_Hull");
		CONVERSION_TABLE.put("TSC_Maul", "TSC_Maul_Hull");
		CONVERSION_TABLE.put("TSC_Amentum", "TSC_Amentum_Hull");
		// Several sources may share one target: both marks below become the same hull.
		CONVERSION_TABLE.put("TSC_Angon_MK2", "TSC_Angon_Hull");
		CONVERSION_TABLE.put("TSC_Angon_MK3", "TSC_Angon_Hull");
		CONVERSION_TABLE.put("TSC_Kestros", "TSC_Kestros_Hull");
		CONVERSION_TABLE.put("TSC_Pernach", "TSC_Pernach_Siege_Hull");
		CONVERSION_TABLE.put("venture", "TSC_Venture_TSC_Hull");
		CONVERSION_TABLE.put("TSC_Aspis", "TSC_Aspis_Hull");
		CONVERSION_TABLE.put("TSC_Labrys_MK2", "TSC_Labrys_Hull"); 
		CONVERSION_TABLE.put("TSC_Medusa", "TSC_Medusa_Hull"); 
		CONVERSION_TABLE.put("medusa", "TSC_Medusa_Hull"); 
		CONVERSION_TABLE.put("TSC_Sabre", "TSC_Sabre_Hull"); 
		CONVERSION_TABLE.put("TSC_Sagaris", "TSC_Sagaris_Hull"); 
		CONVERSION_TABLE.put("sunder", "TSC_Sunder_TSC_Hull"); 
		CONVERSION_TABLE.put("TSC_Adarga", "TSC_Adarga_Hull");
		CONVERSION_TABLE.put("TSC_Adarga_P", "TSC_Adarga_Hull");
		CONVERSION_TABLE.put("TSC_Koncerz", "TSC_Koncerz_Hull");  
		CONVERSION_TABLE.put("TSC_Ranseur", "TSC_Ranseur_Hull");
		CONVERSION_TABLE.put("wolf", "TSC_Wolf_Hull");   
		CONVERSION_TABLE.put("shepherd", "TSC_Shepherd_TSC_Hull");
		CONVERSION_TABLE.put("kite", "TSC_Kite_Hull");
		
		// === IPC ===
		CONVERSION_TABLE.put("astral", "IPC_astral_IPC_Hull");
		CONVERSION_TABLE.put("paragon", "IPC_paragon_IPC_Hull"); 
		CONVERSION_TABLE.put("odyssey", "IPC_odyssey_IPC_Hull"); 
		CONVERSION_TABLE.put("apogee", "IPC_apogee_IPC_Hull");
		// This branch and the one further down test the same flag with opposite outcomes, so
		// exactly one target is stored for "aurora".
		if(!Global.getSettings().getModManager().isModEnabled("aurora_mkii")){
			CONVERSION_TABLE.put("aurora", "IPC_aurora_IPC_Hull"); 
		}
		CONVERSION_TABLE.put("doom", "IPC_doom_IPC_Hull");
		CONVERSION_TABLE.put("harbinger", "IPC_harbinger_IPC_Hull");
		CONVERSION_TABLE.put("shrike", "IPC_shrike_IPC_Hull");
		CONVERSION_TABLE.put("afflictor", "IPC_afflictor_IPC_Hull");
		CONVERSION_TABLE.put("hyperion", "IPC_hyperion_IPC_Hull");
		CONVERSION_TABLE.put("omen", "IPC_omen_IPC_Hull");
		CONVERSION_TABLE.put("shade", "IPC_shade_IPC_Hull");
		CONVERSION_TABLE.put("tempest", "IPC_tempest_IPC_Hull");
		
		//Aurora MKII
		if(Global.getSettings().getModManager().isModEnabled("aurora_mkii")){
			CONVERSION_TABLE.put("aurora", "aurora_TSC_Hull");
			CONVERSION_TABLE.put("aurora2", "aurora2_TSC_Hull");
		}
		
		// === Misc Mods ===
		if (Global.getSettings().getModManager().isModEnabled("GMDA")) {
			CONVERSION_TABLE.put("onslaught_GM", "TSC_Onslaught_Hull");
			CONVERSION_TABLE.put("venture_GM", "TSC_Venture_TSC_Hull");
			CONVERSION_TABLE.put("sunder_GM", "TSC_Sunder_TSC_Hull");
			CONVERSION_TABLE.put("wolf_GM", "TSC_Wolf_Hull");
            CONVERSION_TABLE.put("wolf_GMs", "TSC_Wolf_Hull");
            CONVERSION_TABLE.put("wolf_GMs_red", "TSC_Wolf_Hull");
            CONVERSION_TABLE.put("wolf_GMs_blu", "TSC_Wolf_Hull");
            CONVERSION_TABLE.put("wolf_GMs_gay", "TSC_Wolf_Hull");
            CONVERSION_TABLE.put("wolf_GMs_grn", "TSC_Koncerz_Hull");
			CONVERSION_TABLE.put("kite_GM", "TSC_Kite_Hull");
		}
		
		// The two inner checks are complementary, so "aurora_s" always gets exactly one target,
		// matching whichever "aurora" mapping was chosen above.
		if (Global.getSettings().getModManager().isModEnabled("HMI")) {
			if(Global.getSettings().getModManager().isModEnabled("aurora_mkii")){
				CONVERSION_TABLE.put("aurora_s", "aurora_TSC_Hull");
			}
			if(!Global.getSettings().getModManager().isModEnabled("aurora_mkii")){
				CONVERSION_TABLE.put("aurora_s", "IPC_aurora_IPC_Hull");
			}
			CONVERSION_TABLE.put("shepherd_heavy", "TSC_Shepherd_TSC_Hull");
			CONVERSION_TABLE.put("shepherd_light", "TSC_Shepherd_TSC_Hull");
			CONVERSION_TABLE.put("tempest_s", "IPC_tempest_IPC_Hull");
		}
		
		// Imperium
		if (Global.getSettings().getModManager().isModEnabled("Imperium")) {
			CONVERSION_TABLE.put("ii_wolf_i", "TSC_Wolf_Hull");
		}
		
		// Mayasuran Navy
		if (Global.getSettings().getModManager().isModEnabled("Mayasuran Navy")) {
			CONVERSION_TABLE.put("MSS_Sunder", "TSC_Sunder_TSC_Hull");
		}
		
		// Metelson Release
		if (Global.getSettings().getModManager().isModEnabled("metelson_release")) {
			CONVERSION_TABLE.put("mi_wolf", "TSC_Wolf_Hull");
			CONVERSION_TABLE.put("mi_mite", "TSC_Kite_Hull");
		}
		
		if (Global.getSettings().getModManager().isModEnabled("swp")) {
			CONVERSION_TABLE.put("swp_sunder_u", "TSC_Sunder_TSC_Hull");
		}
		
		// Tiandong
		if (Global.getSettings().getModManager().isModEnabled("THI")) {
			CONVERSION_TABLE.put("tiandong_dingjun", "TSC_Venture_TSC_Hull"); 
			CONVERSION_TABLE.put("tiandong_qianzi", "TSC_Sunder_TSC_Hull"); 
		}
		
	}
	
	/**
	 * Used by isEnabled: the market faction must be at this level or better toward the player.
	 */
	private static final RepLevel MIN_STANDING = RepLevel.NEUTRAL;
	
	/**
	 * Set only by the pay dialog option; it switches the click action from the pay dialog to
	 * opening the submarket, and it gates the conversion list and the tooltip appendix.
	 */
	private boolean playerPaidToUnlock = false;
	

	@Override
	public String getBuyVerb() {
		return "收取";
	}
	
	@Override
	public float getTariff() {
		return 0f;
	}
	
	/**
	 * Together with the zero tariff, transfers here are reported as free, so handing in a ship is
	 * not priced as a sale.
	 */
	@Override
	public boolean isFreeTransfer() {
		return true;
	}
	
	/**
	 * Cargo stacks can never be handed in here, only ships; other actions on stacks are not
	 * refused.
	 */
	@Override
	public boolean isIllegalOnSubmarket(CargoStackAPI stack, TransferAction action) {
		if (action == TransferAction.PLAYER_SELL) return true;
		return false;
	}
	
	/**
	 * A ship may be handed in only if it is not a D-hull, carries none of the three blocking hull
	 * mods, and its base hull id has a table entry. For example, base hull "wolf" passes and maps
	 * to "TSC_Wolf_Hull", while an unlisted hull is refused. The order of checks matches
	 * getIllegalTransferText, so the refusal text names the first failing rule.
	 */
	@Override
	public boolean isIllegalOnSubmarket(FleetMemberAPI member, TransferAction action) {
		if (action == TransferAction.PLAYER_SELL) {
			if (member.getVariant().isDHull()){
                return true;
            }
            if(member.getVariant().hasHullMod("TSC_Combat")){
                return true;
            }
			if(member.getVariant().hasHullMod("TSC_Converted")){
                return true;
            }
			if(member.getVariant().hasHullMod("cabal_upgrades")){
				return true;
			}
			return !CONVERSION_TABLE.containsKey(member.getHullSpec().getBaseHullId());
        }
		return false;
	}
	
	/**
	 * The pay option deducts getUnlockCost from the player fleet's credits and sets
	 * playerPaidToUnlock. It is offered only when canPlayerAffordUnlock holds at the moment the
	 * dialog is built; otherwise only cancel is shown.
	 */
	public DialogOption[] getDialogOptions(CoreUIAPI ui) {
		if(canPlayerAffordUnlock()) return new DialogOption[] {
			new DialogOption("支付", new Script() {
				public void run() {
					Global.getSector().getPlayerFleet().getCargo().getCredits().subtract(getUnlockCost());
					playerPaidToUnlock = true;
				}
			}),
			new DialogOption("取消", null)
		};
		else return new DialogOption[] {
			new DialogOption("取消", null)
		};
	}
	
	public String getDialogText(CoreUIAPI ui) {
		// The braced cost is the same number that getDialogTextHighlights marks, and the wording
		// switches on the same affordability test.
		if(canPlayerAffordUnlock()) return "获得舰船改造许可需要一次性支付{"+getUnlockCost()+"}星币。";
		else return "获得舰船改造许可需要一次性支付{"+
				getUnlockCost()+"}星币，而你不足以支付这些。";
	}
	
	/**
	 * Marks the cost figure in the normal highlight color when affordable and in the negative
	 * color when not, mirroring the dialog text.
	 */
	@Override
	public Highlights getDialogTextHighlights(CoreUIAPI ui) {
		Highlights h = new Highlights();
		h.setText(""+getUnlockCost());
		if(canPlayerAffordUnlock()) h.setColors(Misc.getHighlightColor());
		else h.setColors(Misc.getNegativeHighlightColor());
		return h;
	}

	@Override
	public String getIllegalTransferText(CargoStackAPI stack, TransferAction action) {
		if(action == TransferAction.PLAYER_SELL){
			return "Arconian海军改装工厂不接受货物贸易";
		}
		else return "You shouldn't be here!";
	}
	
	/**
	 * Mirrors the checks in the fleet-member isIllegalOnSubmarket in the same order, so the first
	 * failing rule picks the message; the final return covers a hull with no table entry.
	 */
	@Override
	public String getIllegalTransferText(FleetMemberAPI member, TransferAction action) {
		if(action == TransferAction.PLAYER_SELL){

			if(member.getVariant().isDHull()){
				return "不能改造受损船体";
			}
			if(member.getVariant().hasHullMod("TSC_Combat")){
                return "不能改造"+member.getHullSpec().getHullName()+"-级";
            }
			if(member.getVariant().hasHullMod("TSC_Converted")) {
				return "不能改造"+member.getHullSpec().getHullName()+"-级";
			}
			if(member.getVariant().hasHullMod("cabal_upgrades")) {
				return "不能改造星光舰船"+member.getHullSpec().getHullName()+"-级";
			}
			
			return "不能改造"+member.getHullSpec().getHullName()+"-级";

		}
		else return "You shouldn't be here!";
	}
	
	/**
	 * Until the fee is paid, clicks show the pay dialog instead of opening the submarket.
	 */
	@Override
	public OnClickAction getOnClickAction(CoreUIAPI ui) {
		if(playerPaidToUnlock) return OnClickAction.OPEN_SUBMARKET;
		return OnClickAction.SHOW_TEXT_DIALOG;
	}
	
	/**
	 * Compares the market owner's relationship with the player faction against MIN_STANDING:
	 * neutral or better enables the submarket, and anything below neutral disables it.
	 */
	@Override
	public boolean isEnabled(CoreUIAPI ui) {
		return submarket.getMarket().getFaction().getRelationshipLevel(
				Global.getSector().getFaction("player")
				).isAtWorst(MIN_STANDING);
	}
	
	/**
	 * Commodity trading is refused for every transfer action.
	 */
	@Override
	public boolean isIllegalOnSubmarket(String commodityId, TransferAction action) {
		return true;
	}
	
	@Override
	public boolean isParticipatesInEconomy() {
		return false;
	}
	
	@Override
	public String getSellVerb() {
		return "改造";
	}
	
	/**
	 * Returns the first unmet requirement, checking standing before payment. It returns null once
	 * both are met, which getTooltipAppendixHighlights relies on.
	 */
	@Override
	public String getTooltipAppendix(CoreUIAPI ui) {
		if(!isEnabled(ui)){
			return "需要: "+submarket.getMarket().getFaction().getDisplayName()+" - "+
					    MIN_STANDING.getDisplayName().toLowerCase();
		}
		if(!playerPaidToUnlock){
			return "需要为许可费用支付 "+getUnlockCost()+" 星币.";
		}
		else return null;
	}
	
	/**
	 * Follows the same branch order as getTooltipAppendix. Either the whole standing text is
	 * marked negative, or only the cost figure is colored by affordability; there are no
	 * highlights when there is no appendix.
	 */
	@Override
	public Highlights getTooltipAppendixHighlights(CoreUIAPI ui) {
		String append = getTooltipAppendix(ui);
		if(append == null) return null;
		Highlights h = new Highlights();
		if(!isEnabled(ui)){
			h.setText(append);
			h.setColors(Misc.getNegativeHighlightColor());	
		}else if(!playerPaidToUnlock){
			h.setText(""+getUnlockCost());
			if(canPlayerAffordUnlock()) h.setColors(Misc.getHighlightColor());
			else h.setColors(Misc.getNegativeHighlightColor());
		}
		
		return h;
	}
	
	@Override
	public void init(SubmarketAPI submarket) {
		super.init(submarket);
	}
	
	/**
	 * Only ships whose base hull has a table entry are processed; any other ships in the
	 * transaction are left untouched.
	 */
	public void reportPlayerMarketTransaction(PlayerMarketTransaction transaction) {
		for (PlayerMarketTransaction.ShipSaleInfo saleInfo : transaction.getShipsSold()) {
			String hullIdFrom = saleInfo.getMember().getHullSpec().getBaseHullId();
			String hullIdTo = CONVERSION_TABLE.get(hullIdFrom);
			if (hullIdTo != null) {
				String hullTypeFrom = saleInfo.getMember().getHullSpec().getHullName();
				// A temporary member of the target hull supplies the new class name and the
				// duration based on fleet points; the real ship is built later by
				// ConversionScript.
				FleetMemberAPI newShip = Global.getFactory().createFleetMember(FleetMemberType.SHIP, hullIdTo);
				String hullTypeTo = newShip.getHullSpec().getHullName();
				// conversion takes as many days as the new hull's fleet point cost
				float time = newShip.getFleetPointCost();
				
				// Stripping runs before removal so the removable weapons and wings land in this
				// submarket's cargo rather than leaving with the hull.
				stripShip(saleInfo.getMember());
				// The script keeps a reference to this submarket's cargo, so the finished ship
				// appears here and not in the player fleet.
				Global.getSector().addScript(new ConversionScript(time, hullTypeFrom, 
						hullTypeTo, hullIdTo, saleInfo.getMember().getShipName(), getCargo()));
				// Removes the handed-in member from the submarket; sorting afterwards reorders the
				// cargo now that weapons and wings were added.
				getCargo().getMothballedShips().removeFleetMember(saleInfo.getMember());
				getCargo().sort();
			}
		}
	}
	
	/**
	 * Adds to the submarket cargo one unit of each weapon in a slot that is not built-in, system
	 * or decorative, and one of each non-built-in wing. Hull mods and built-in items are not
	 * returned.
	 */
	private void stripShip(FleetMemberAPI member) {
		for (String slotId : member.getVariant().getFittedWeaponSlots()) {
			if (!member.getVariant().getSlot(slotId).isBuiltIn() 
					&& !member.getVariant().getSlot(slotId).isSystemSlot() 
					&& !member.getVariant().getSlot(slotId).isDecorative()) {
				getCargo().addWeapons(member.getVariant().getWeaponId(slotId), 1);
			}
		}
		
		for (String wingId : member.getVariant().getNonBuiltInWings()) {
			getCargo().addFighters(wingId, 1);
		}
	}
	
	/**
	 * Counts down a conversion in in-game days while the campaign is unpaused. It announces the
	 * start once and adds the new hull to the stored cargo when the countdown finishes.
	 */
	public static class ConversionScript implements EveryFrameScript {
		
		/**
		 * Remaining days; starts at the target hull's fleet point cost and only decreases.
		 */
		private float time;
		private final String hullTypeFrom;
		private final String hullTypeTo;
		private final String hullIdTo;
		private final String shipName;
		/**
		 * Ensures the start message is posted once, on the first unpaused frame rather than at
		 * construction.
		 */
		private boolean started = false;
		private final CargoAPI cargo;
		
		ConversionScript(float time, String hullTypeFrom, String hullTypeTo, 
				String hullIdTo, String shipName, CargoAPI cargo) {
			this.time = time;
			this.hullTypeFrom = hullTypeFrom;
			this.hullTypeTo = hullTypeTo;
			this.hullIdTo = hullIdTo;
			this.shipName = shipName;
			
			this.cargo = cargo;
		}
		
		/**
		 * True once the countdown reaches zero, by which point the finished ship has been added.
		 */
		public boolean isDone() {
			return time <= 0f;
		}
		
		/**
		 * Returning false stops the countdown while the game is paused.
		 */
		public boolean runWhilePaused() {
			return false;
		}
		
		public void advance(float amount) {
			if (!Global.getSector().isPaused() && !started) {
				started = true;
				// The day count is rounded for display, so 14.6 remaining days is shown as 15; the
				// ship name and that count are the two highlighted parts.
				Global.getSector().getCampaignUI().addMessage("Arconian海军改装工厂:{" + shipName 
						+ "}将在{" + Integer.toString(Math.round(time))
						+ "}天后完成改造",
						Global.getSettings().getColor("standardTextColor"),  
						shipName, 
						Integer.toString(Math.round(time)), 
						Global.getSettings().getColor("textFriendColor"),
						Global.getSettings().getColor("yellowTextColor")
						);
			}
			
			if (time > 0f) {
				// The frame's elapsed time is converted to in-game days so it is in the same unit
				// as the fleet point cost.
				time -= Global.getSector().getClock().convertToDays(amount);
				if (time <= 0f) {
					// Runs only on the frame where time first drops to zero or below, so the ship
					// is created exactly once; the new member keeps the original ship's name.
					FleetMemberAPI newShip = Global.getFactory().createFleetMember(FleetMemberType.SHIP, hullIdTo);
					newShip.setShipName(shipName);
					Global.getSector().getCampaignUI().addMessage("Arconian海军改装工厂:{" + 
							shipName + "}已完成改造，从{" + hullTypeFrom + "-级}改变为{" + 
							hullTypeTo + "-级", 
							Global.getSettings().getColor("standardTextColor"),  
							hullTypeFrom, 
							hullTypeTo, 
							Global.getSettings().getColor("yellowTextColor"),
							Global.getSettings().getColor("textFriendColor")
							);
					
					// The new ship is added mothballed to the submarket cargo captured at
					// creation, where the player can pick it up.
					cargo.getMothballedShips().addFleetMember(newShip);
				}
			}
			
		}
		
	}
	
	/**
	 * Shows the list of available conversions only after the fee is paid. Entries that depend on
	 * other mods are prepared as strings first; each stays empty unless its mod is enabled, so the
	 * lists simply leave them out.
	 */
	public void createTooltipAfterDescription(TooltipMakerAPI tooltip, 
			boolean expanded) {
		String retro = "允许重建为联盟版本的船体";
		String inst = "能够为其安装粒集成管道的船体";
		String up = "能够将其转换为其他相关的船体";
		String capital = "主力舰: ";
		String cruiser = "巡洋舰: ";
		String destroyer = "驱逐舰: ";
		String frigate = "护卫舰: ";
		// Passed to each addPara as the strings to highlight, paired by position with the seven
		// colors. The three section headings get the yellow color and the four class labels get
		// the friend color.
		String[] hulls = new String[] { retro, inst, up, capital, cruiser, 
				destroyer, frigate };
		String auro = "";
		String aurom = "";
		String auroipc = "";
		String breaker = "";
		String gmsn = "";
		String miteString = "";
		String stinulvString = "";
		String qianziString = "";
		String dingjunString = "";
		
		if(Global.getSettings().getModManager().isModEnabled("aurora_mkii")){
			auro = "Aurora, ";
			aurom = "Aurora Mk.II, ";
			// The two extra cruiser names make that line longer, so a line break is inserted
			// before the last cruiser name.
			breaker = "\n";
		}
		if(!Global.getSettings().getModManager().isModEnabled("aurora_mkii")){
			auroipc = "极光, ";
		}
		if(Global.getSettings().getModManager().isModEnabled("GMDA")){
			gmsn = "\nWolf (GMs Green) -> Koncerz";
		}
		if (Global.getSettings().getModManager().isModEnabled("metelson_release")) {
			stinulvString = "\nStinulv -> Wolf";
			miteString = "\nMite -> Kite";
		}
		if (Global.getSettings().getModManager().isModEnabled("THI")) {
			qianziString = "\nQianzi -> Sunder"; 
			dingjunString = "\nDingjun -> Venture"; 
		}
		if(playerPaidToUnlock){
			// Each of the three blocks pairs a label sprite with text at an image size of 80, and
			// the blocks are separated by this padding.
			float pad = 10f;
			tooltip.addSectionHeading("可选改造", Alignment.MID, pad);
			TooltipMakerAPI text;
			
			text = tooltip.beginImageWithText(Global.getSettings().
					getSpriteName("labels", "tsc_restore"), 80);
			text.addPara(
					retro+"\n"+
					capital+"攻势, "+
					"链枷.\n"+
					cruiser+"掷矛绳, "+auro+aurom+"投镖索, "+breaker+"企业.\n"+
					destroyer+"重木盾"+", "+"双刃斧"+", "+"美杜莎"+", "+"佩刀"+", \n"+
					"萨加里斯"+", "+"破甲"+".\n"+
					frigate+"硬革盾"+", "+"军刀"+", "+"镗叉"+", "+"野狼"+", \n"+
					"牧羊人"+", "+"风筝"+".",
					0, Color.YELLOW, hulls).setHighlightColors(
					new Color[] {Global.getSettings().getColor("yellowTextColor"), 
					Global.getSettings().getColor("yellowTextColor"),			
					Global.getSettings().getColor("yellowTextColor"),
					Global.getSettings().getColor("textFriendColor"),
					Global.getSettings().getColor("textFriendColor"),
					Global.getSettings().getColor("textFriendColor"),
					Global.getSettings().getColor("textFriendColor")
					});
			tooltip.addImageWithText(pad);
			
			text = tooltip.beginImageWithText(Global.getSettings().
					getSpriteName("labels", "tsc_install"), 80);
			text.addPara(
					inst+"\n"+
					capital+"星体, 典范, 奥德赛.\n"+
					cruiser+"制高点, "+auroipc+"厄运.\n"+
					destroyer+"预言者, 伯劳鸟.\n"+
					frigate+"折磨, 亥伯龙, 预兆, 阴影,\n暴雨.",
					0, Color.YELLOW, hulls).setHighlightColors(
					new Color[] {Global.getSettings().getColor("yellowTextColor"), 
					Global.getSettings().getColor("yellowTextColor"),			
					Global.getSettings().getColor("yellowTextColor"),
					Global.getSettings().getColor("textFriendColor"),
					Global.getSettings().getColor("textFriendColor"),
					Global.getSettings().getColor("textFriendColor"),
					Global.getSettings().getColor("textFriendColor")
					});
			tooltip.addImageWithText(pad);
			
			text = tooltip.beginImageWithText(Global.getSettings().
					getSpriteName("labels", "tsc_upgrade"), 80);
			// Each mod-dependent line starts with its own line break, so an empty one adds nothing
			// to the list.
			text.addPara(
					up+"\n"+
					"链枷 (S) -> 链枷" + dingjunString +"\n"
					+"箭羽锤 -> 箭羽锤 Mk.II" + qianziString + gmsn + stinulvString + miteString,
					0, Color.YELLOW, hulls).setHighlightColors(
					new Color[] {Global.getSettings().getColor("yellowTextColor"), 
					Global.getSettings().getColor("yellowTextColor"),			
					Global.getSettings().getColor("yellowTextColor"),
					Global.getSettings().getColor("textFriendColor"),
					Global.getSettings().getColor("textFriendColor"),
					Global.getSettings().getColor("textFriendColor"),
					Global.getSettings().getColor("textFriendColor")
					});
			tooltip.addImageWithText(pad);
		}
		
	}
	
	/**
	 * Credits are truncated to an int before comparing, so 199999.9 credits does not reach the
	 * 200000 cost.
	 */
	private boolean canPlayerAffordUnlock() {
		return (int) Global.getSector().getPlayerFleet().getCargo()
				.getCredits().get() >= getUnlockCost();
	}
	
	/**
	 * Single source for the fee used in the dialog text, the highlights, the tooltip appendix and
	 * the deduction in getDialogOptions.
	 */
	private int getUnlockCost() {
		return 200000;
	}
	
}
