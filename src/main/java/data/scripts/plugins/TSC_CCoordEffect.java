/*
 * Lets a ship with the TSC_CommCenter hull mod buff nearby allied fighters and drones while
 * animating its weapon sprite. Each instance's first frame clears the static buffed map and may
 * shut the effect off. Later frames pulse and spin the sprite and jitter buffed craft, and each
 * BUFF_CHECK tick runs applyWeaponBoost. All instances share buffed, which maps each buffed ship
 * to the host that claimed it.
 */
package data.scripts.plugins;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.combat.AIUtils;

public class TSC_CCoordEffect implements EveryFrameWeaponEffectPlugin {

    /**
     * Once false, advance returns at once for the rest of the battle.
     */
    private boolean alive = true;
    
    /**
     * Ticks at a random spacing of 0.75 to 1 second; buff refresh and hulk checks run only on
     * ticks.
     */
    private final IntervalUtil BUFF_CHECK = new IntervalUtil(0.75f, 1f);
    private float hulkChecks = 0f;
    private float timer = 0f;
    private boolean runOnce = false;

    private SpriteAPI theSprite;

    /**
     * Percent bonus by hull size. Since applyBuff skips all but fighters and drones, only those
     * sized FIGHTER or DEFAULT gain anything, with 25 turning a 1.0 multiplier into 1.25.
     */
    private static Map<HullSize, Float> WEAPON_BUFF = new HashMap<>();

    static {
        WEAPON_BUFF.put(HullSize.DEFAULT, 25f);
        WEAPON_BUFF.put(HullSize.CAPITAL_SHIP, 0f);
        WEAPON_BUFF.put(HullSize.CRUISER, 0f);
        WEAPON_BUFF.put(HullSize.DESTROYER, 0f);
        WEAPON_BUFF.put(HullSize.FRIGATE, 0f);
        WEAPON_BUFF.put(HullSize.FIGHTER, 25f);
    }
    
   private static final float PERCENT_BONUS_FOR_AIM = 100f;
   
   private final float BUFF_RANGE = 2500f;
  
   private static final String BUFF_ID = "TSC_DroneBuff";
   
   /**
    * Keys are buffed ships and values are the host that claimed them; weak keys let unreferenced
    * ships drop out.
    */
   private static final Map buffed = new WeakHashMap();

    @Override
     public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
         if (engine.isPaused() || alive == false) {
                 return;
         }
         // The ID is the value of TSC_HullMods.FLEET_SERVER.
         if (!weapon.getShip().getVariant().getHullMods().contains("TSC_CommCenter")) {
             return;
         }
         if (!runOnce) {
             // each instance's first frame unbuffs and empties the shared map, dropping entries
             // left from an earlier battle
             for (Object ship : buffed.keySet()) unapplyBuff((ShipAPI) ship);
             buffed.clear();
             
             runOnce = true;
             
             // An original owner of -1 leaves an invisible frame 0 and ends the effect before
             // theSprite is set; other hosts show frame 1.
             if (weapon.getShip().getOriginalOwner() == -1) {
                 weapon.getSprite().setColor(new Color(0, 0, 0, 0));
                 weapon.getSprite().setAlphaMult(0f);
                 weapon.getAnimation().setFrame(0);
                 alive = false;
                 return;
             } else {
                 weapon.getAnimation().setFrame(1);
             }
             theSprite = weapon.getSprite();
         }
         
         timer += 2*amount;
         
         applyVisualCue(theSprite, timer, engine, weapon);

         BUFF_CHECK.advance(amount);
         if(BUFF_CHECK.intervalElapsed()) {
             // once the ship is a hulk, hulkChecks counts checks: the first only increments, the
             // second strips the buff from every ship this ship buffed and stops the effect
             if(weapon.getShip() != null && weapon.getShip().isHulk()) {
             weapon.setCurrAngle(weapon.getArcFacing() - weapon.getShip().getFacing());
             if(hulkChecks >= 1f) {
                 // Only this host's entries are released, so buffs from other comm centers stay;
                 // removing through the iterator keeps the loop valid.
                 for(Iterator<Entry<ShipAPI, ShipAPI>> iter=buffed.entrySet().iterator(); iter.hasNext();) {
                     Entry<ShipAPI, ShipAPI> entry = iter.next();
                     if (entry.getValue() != weapon.getShip()) continue;
                     unapplyBuff(entry.getKey());
                     iter.remove();
                 }
                 
                 weapon.getSprite().setAdditiveBlend();
                 weapon.getSprite().setColor(new Color(0, 0, 0, 0));
                 weapon.getSprite().setAlphaMult(0f);
                 
                 alive = false;
             }
                hulkChecks += 1f;
            } else {
             applyWeaponBoost(weapon.getShip());
         }
        }
    }

    /**
     * With c = cos(time/2), size swings from 3400 to 3600 and red from 0 (c = -1) to 0.25 (c = 1);
     * green runs from 0 to 0.125 and is 0 whenever c is negative. Centering at half the size keeps
     * the middle fixed, and since time gains 2 per second the angle turns 4 degrees per second.
     */
    void applyVisualCue(SpriteAPI cue, float time, CombatEngineAPI engine, WeaponAPI theWeapon) {

        float size = 3500f + (float) Math.cos(time / 2) * 100f;
        float R = 0.5f * Math.max(0f, (float) Math.cos(time / 2) / 4 + 0.25f);
        float G = 0.25f * Math.max(0f, (float) Math.cos(time / 2) / 2);
        float B = 0f;


        cue.setColor(new Color(R, G, B));
        cue.setSize(size, size);
        cue.setCenter(size/2,size/2);

        theWeapon.setCurrAngle(2 * time);
        
        for (Iterator<Map.Entry<ShipAPI, ShipAPI>> iter = buffed.entrySet().iterator(); iter.hasNext();) {
            Map.Entry<ShipAPI, ShipAPI> entry = iter.next();
            ShipAPI theShip = entry.getKey();
            
            if (!theShip.isFighter() && !theShip.isDrone()) {
                    continue;
            }
            
            theShip.setJitter(theShip, new Color(125, 75, 0, 155), 1f, 2, 3f);
            theShip.setJitterUnder(theShip, new Color(125, 75, 0, 255), 1f, 5, 5f);
        }
    }
    
        /**
         * Skips ships claimed by another host and buffs and claims any ship in range; non-fighters
         * are claimed but left unchanged. It unbuffs and releases its own ships once they are out
         * of range, so a claim lasts until the ship leaves range or the host becomes a hulk.
         */
        void applyWeaponBoost(ShipAPI ship){
		// compared against squared distance
		float actualRange = 2500000f;
		List<ShipAPI> allies = AIUtils.getAlliesOnMap(ship);

		for (ShipAPI toBuff : allies){
                    if(buffed.containsKey(toBuff) && buffed.get(toBuff) != ship){
                            continue;
                    }

                    // The squared bound puts the edge near 1581 units: an ally 1500 away gives
                    // 2,250,000 and is buffed, while one 1600 away gives 2,560,000 and is not.
                    if(MathUtils.getDistanceSquared(toBuff, ship) <= actualRange){
                            applyBuff(toBuff);
                            buffed.put(toBuff, ship);
                    } else if (buffed.containsKey(toBuff)){
                            unapplyBuff(toBuff);
                            buffed.remove(toBuff);
                    }
		}
        }
        
        /**
         * The fixed key means repeated ticks overwrite these values rather than stack them.
         */
        void applyBuff(ShipAPI ship){
                if (ship.isFighter() || ship.isDrone()) {
            ship.getMutableStats().getAutofireAimAccuracy().modifyPercent(BUFF_ID, PERCENT_BONUS_FOR_AIM);
            ship.getMutableStats().getEnergyWeaponDamageMult().modifyPercent(BUFF_ID, WEAPON_BUFF.get(ship.getHullSize()));
            ship.getMutableStats().getBallisticWeaponDamageMult().modifyPercent(BUFF_ID, WEAPON_BUFF.get(ship.getHullSize()));
            ship.getMutableStats().getMissileWeaponDamageMult().modifyPercent(BUFF_ID, WEAPON_BUFF.get(ship.getHullSize()));
            ship.getMutableStats().getEnergyWeaponRangeBonus().modifyPercent(BUFF_ID, WEAPON_BUFF.get(ship.getHullSize()));
            ship.getMutableStats().getBallisticWeaponRangeBonus().modifyPercent(BUFF_ID, WEAPON_BUFF.get(ship.getHullSize()));
        }
        }
        
        void unapplyBuff(ShipAPI ship){
        ship.getMutableStats().getEnergyWeaponDamageMult().unmodify(BUFF_ID);
        ship.getMutableStats().getBallisticWeaponDamageMult().unmodify(BUFF_ID);
        ship.getMutableStats().getMissileWeaponDamageMult().unmodify(BUFF_ID);
        ship.getMutableStats().getAutofireAimAccuracy().unmodify(BUFF_ID);
        ship.getMutableStats().getEnergyWeaponRangeBonus().unmodify(BUFF_ID);
        ship.getMutableStats().getBallisticWeaponRangeBonus().unmodify(BUFF_ID);
	}


}
