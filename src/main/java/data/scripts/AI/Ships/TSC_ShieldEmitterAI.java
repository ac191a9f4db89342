/*
 * Drives a shield-emitter module attached to a parent station, with the behaviour chosen by the
 * module's base hull id. Each frame, advance skips work when combat is paused or the module has no
 * shield. Otherwise it does one of three things: keeps the shield up, mirrors the parent's system
 * state, or, for burst systems, grows and shrinks the shield radius step by step while the parent
 * system charges up and down. One-time setup of shape, colours, collision and unfold rate runs on
 * the first frame only, gated by the shared runOnce flag. The remaining plugin methods are empty
 * or return fixed values.
 */
package data.scripts.AI.Ships;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;

public class TSC_ShieldEmitterAI implements ShipAIPlugin
{

    /**
     * Returned unchanged by getAIFlags; advance never reads or sets it.
     */
    private final ShipwideAIFlags flags = new ShipwideAIFlags();

    /**
     * Base hull ids compared in advance; each selects one of three behaviours, and any other hull
     * id does nothing.
     */
    public static final String TSC_SHIELD01_ID = "TSC_Mod_ShieldEmitter01";
    public static final String TSC_SHIELD02_ID = "TSC_Mod_ShieldEmitter02";
    public static final String TSC_SHIELD03_ID = "TSC_Forgeship_shield";

    /**
     * Parent-station system ids that pick the sub-branch for the first emitter hull; any other
     * system leaves that module untouched.
     */
    public static final String TSC_RAMDRIVE_SysID = "TSC_RamDrive";

    public static final String TSC_BURST_SysID = "TSC_ShieldBurst";

    public static final String TSC_MEGABURST_SysID = "TSC_MegaShieldBurst";

    /**
     * Percent bonuses to shield unfold rate, applied once during setup; 200 makes the ram shield
     * unfold three times as fast, while 50000 makes a burst shield open almost instantly.
     */
    public static final float Ram_UnfoldBonus = 200f;

    public static final float Burst_UnfoldBonus = 50000f;

    /**
     * Inner fill colour for the ram-drive shield, a translucent tint with alpha 85 of 255, paired
     * with the opaque white ring set below.
     */
    private final int Ram_Ri = 100;
    private final int Ram_Gi = 255;
    private final int Ram_Bi = 255;
    private final int Ram_Ai = 85;
    private final int Ram_Rr = 255;
    private final int Ram_Gr = 255;
    private final int Ram_Br = 255;
    private final int Ram_Ar = 255;

    /**
     * Same layout for both burst shields: a translucent inner tint and an opaque white ring.
     */
    private final int Bst_Ri = 255;
    private final int Bst_Gi = 50;
    private final int Bst_Bi = 175;
    private final int Bst_Ai = 85;
    private final int Bst_Rr = 255;
    private final int Bst_Gr = 255;
    private final int Bst_Br = 255;
    private final int Bst_Ar = 255;

    private final ShipAPI ship;

    private final IntervalUtil interval = new IntervalUtil(.1f, .1f);

    /**
     * Arc and radius are copied from the parent shield during one-time setup; the burst branches
     * do not use them and read the parent each frame instead.
     */
    private float arc = 0f;
    private float radius = 0f;
    /**
     * Accumulates frame time during charge-up or charge-down; both phases share it, and it is
     * zeroed whenever a step is applied.
     */
    private float timer = 0f;
    /**
     * The emitter shield is 5% larger than the parent's: a parent radius of 300 gives 315, and a
     * collision radius of 325.
     */
    private final float radius_bonus = 1.05f;
    private final float forgeship_radius = 325f;
    private final float arc_burst = 360f;
    /**
     * Burst bounds are the parent radius multiplied or divided by 5; a parent radius of 200 gives
     * 1000 and 40.
     */
    private final float radius_mult = 5f;
    /**
     * At 0.001 seconds, any normal frame time passes the check, so a radius step happens about
     * once per frame.
     */
    private final float delay = 0.001f;
    private final float growth_rate = 0.9f; // Weight of the current radius when growing
    private final float shrink_rate = 0.99f; // Weight of the current radius when shrinking
    /**
     * A single flag shared by every branch, so only the first branch reached performs its setup;
     * nothing ever sets it back to true.
     */
    boolean runOnce = true;

    public TSC_ShieldEmitterAI(ShipAPI ship)
    {
        this.ship = ship;
    }

    @Override
    public void advance(float amount)
    {
        CombatEngineAPI engine = Global.getCombatEngine();

        //Pause check
        if (engine.isPaused())
        {
            return;
        }

        //Death check
        if (ship == null || ship.getShield() == null)
        {
            return;
        }

        // Every branch below reads the parent station, so the module must be attached to one.
        switch (ship.getHullSpec().getBaseHullId())
        {
            // Inverse mirror: the shield is raised while the parent's system is off and dropped
            // while it is on. Each toggle is guarded by the current shield state, so a command
            // never flips the shield back.
            case TSC_SHIELD03_ID:
                if (!ship.getParentStation().getSystem().isOn() && !ship.getShield().isOn())
                {
                    ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
                }
                if (ship.getParentStation().getSystem().isOn() && ship.getShield().isOn())
                {
                    ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
                }
                break;

            // Matches the parent shield's shape once, then keeps the shield raised by toggling it
            // whenever it is found off.
            case TSC_SHIELD02_ID:
                if (runOnce)
                {
                    arc = ship.getParentStation().getShield().getArc();
                    radius = ship.getParentStation().getShield().getRadius();

                    ship.getShield().setArc(arc);
                    ship.getShield().setRadius(radius * radius_bonus);
                    // Collision radius tracks the shield radius plus a margin of 10 units, here
                    // and in every resize below.
                    ship.setCollisionRadius(radius * radius_bonus + 10f);
                    runOnce = false;
                }

                if (!ship.getShield().isOn())
                {
                    ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
                }
                break;

            case TSC_SHIELD01_ID:
                switch (ship.getParentStation().getSystem().getId())
                {
                    // Ram drive: the shield shape is copied once, and from then on the shield is
                    // up exactly while the parent's system is on.
                    case TSC_RAMDRIVE_SysID:
                        if (runOnce)
                        {
                            arc = ship.getParentStation().getShield().getArc();
                            radius = ship.getParentStation().getShield().getRadius();

                            ship.getShield().setArc(arc);
                            ship.getShield().setRadius(radius * radius_bonus);
                            ship.setCollisionRadius(radius * radius_bonus + 10f);
                            ship.getShield().setInnerColor(new Color(Ram_Ri, Ram_Gi, Ram_Bi, Ram_Ai));
                            ship.getShield().setRingColor(new Color(Ram_Rr, Ram_Gr, Ram_Br, Ram_Ar));

                            ship.getMutableStats().getShieldUnfoldRateMult().modifyPercent(null, Ram_UnfoldBonus);

                            runOnce = false;
                        }

                        if (ship.getParentStation().getSystem().isOn() && !ship.getShield().isOn())
                        {
                            ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
                        }

                        if (!ship.getParentStation().getSystem().isOn() && ship.getShield().isOn())
                        {
                            ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
                        }
                        break;

                    case TSC_BURST_SysID:
                        if (runOnce)
                        {
                            // Burst setup switches the collision class to FIGHTER and does not
                            // copy the parent's arc or radius, so stepping starts from the
                            // module's own shield radius.
                            ship.setCollisionClass(CollisionClass.FIGHTER);
                            ship.getShield().setInnerColor(new Color(Bst_Ri, Bst_Gi, Bst_Bi, Bst_Ai));
                            ship.getShield().setRingColor(new Color(Bst_Rr, Bst_Gr, Bst_Br, Bst_Ar));

                            ship.getMutableStats().getShieldUnfoldRateMult().modifyPercent(null, Burst_UnfoldBonus);

                            runOnce = false;
                        }

                        final float ShieldRadius_MAX = ship.getParentStation().getShield().getRadius() * radius_mult;
                        final float ShieldRadius_MIN = ship.getParentStation().getShield().getRadius() / radius_mult;
                        final float ShieldRadius_CURRENT = ship.getShield().getRadius();
                        float ShieldArc_MAX = arc_burst;
                        // Each growth step moves 10% of the way from the current radius to the
                        // maximum: current 40 with a maximum of 1000 gives round(100 + 36) = 136,
                        // then 222 on the next step.
                        int ShieldRadius_GROWTH = Math.round(ShieldRadius_MAX * (1 - growth_rate) + ShieldRadius_CURRENT * growth_rate);
                        // Each shrink step closes only 1% of the gap to the minimum, so the shield
                        // collapses much more slowly than it grows: current 1000 with a minimum of
                        // 40 gives round(0.4 + 990) = 990.
                        int ShieldRadius_SHRINK = Math.round(ShieldRadius_MIN * (1 - shrink_rate) + ShieldRadius_CURRENT * shrink_rate);

                        if (ship.getParentStation().getSystem().isChargeup())
                        {
                            timer += amount;
                            if (timer >= delay)
                            {
                                // Subtracting timer from itself zeroes it, so leftover time does
                                // not carry into the next step.
                                timer -= timer;
                                ship.getShield().setRadius(ShieldRadius_GROWTH);
                                // The arc is forced to a full circle only while growing; shrinking
                                // leaves it as it is.
                                ship.getShield().setArc(ShieldArc_MAX);
                                ship.setCollisionRadius(ShieldRadius_GROWTH + 10f);
                            }
                        }

                        if (ship.getParentStation().getSystem().isChargedown())
                        {
                            timer += amount;
                            if (timer >= delay)
                            {
                                timer -= timer;
                                ship.getShield().setRadius(ShieldRadius_SHRINK);
                                ship.setCollisionRadius(ShieldRadius_SHRINK + 10f);
                            }
                        }

                        // Reset the shield back to its small state once the parent system is cooling down
                        if (ship.isHulk() || ship.getParentStation().getSystem().isCoolingDown())
                        {
                            // This check runs after the growth and shrink steps, so it overrides
                            // any step made earlier in the same frame; a hulked module is
                            // collapsed too.
                            ship.getShield().setRadius(ShieldRadius_MIN);
                            ship.setCollisionRadius(ShieldRadius_MIN + 10f);
                        }

                        // Shield visibility follows the parent system's on state, as in the
                        // ram-drive case.
                        if (ship.getParentStation().getSystem().isOn() && !ship.getShield().isOn())
                        {
                            ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
                        }

                        if (!ship.getParentStation().getSystem().isOn() && ship.getShield().isOn())
                        {
                            ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
                        }
                        break;

                    // Mega burst repeats the burst setup and stepping, but with fixed bounds taken
                    // from forgeship_radius rather than from the parent shield.
                    case TSC_MEGABURST_SysID:
                        if (runOnce)
                        {
                            ship.setCollisionClass(CollisionClass.FIGHTER);
                            ship.getShield().setInnerColor(new Color(Bst_Ri, Bst_Gi, Bst_Bi, Bst_Ai));
                            ship.getShield().setRingColor(new Color(Bst_Rr, Bst_Gr, Bst_Br, Bst_Ar));

                            ship.getMutableStats().getShieldUnfoldRateMult().modifyPercent(null, Burst_UnfoldBonus);

                            runOnce = false;
                        }

                        // The fixed forgeship_radius of 325 is used here instead of the parent's
                        // shield, giving bounds of 1625 and 65.
                        final float MegaShieldRadius_MAX = forgeship_radius*radius_mult;
                        final float MegaShieldRadius_MIN = forgeship_radius/radius_mult;
                        final float MegaShieldRadius_CURRENT = ship.getShield().getRadius();
                        float MegaShieldArc_MAX = arc_burst; //set to 360
                        // Growth from the minimum: 0.1 * 1625 + 0.9 * 65 = 221, then 361 on the
                        // next step.
                        int MegaShieldRadius_GROWTH = Math.round(MegaShieldRadius_MAX * (1 - growth_rate) + MegaShieldRadius_CURRENT * growth_rate);
                        // Shrink from the maximum: 0.65 + 1608.75 = 1609.4, rounded to 1609.
                        int MegaShieldRadius_SHRINK = Math.round(MegaShieldRadius_MIN * (1 - shrink_rate) + MegaShieldRadius_CURRENT * shrink_rate);

                        if (ship.getParentStation().getSystem().isChargeup())
                        {
                            timer += amount;
                            if (timer >= delay)
                            {
                                timer -= timer;
                                ship.getShield().setRadius(MegaShieldRadius_GROWTH);
                                ship.getShield().setArc(MegaShieldArc_MAX);
                                ship.setCollisionRadius(MegaShieldRadius_GROWTH + 10f);
                            }
                        }

                        if (ship.getParentStation().getSystem().isChargedown())
                        {
                            timer += amount;
                            if (timer >= delay)
                            {
                                timer -= timer;
                                ship.getShield().setRadius(MegaShieldRadius_SHRINK);
                                ship.setCollisionRadius(MegaShieldRadius_SHRINK + 10f);
                            }
                        }

                        // Reset the shield back to its small state once the parent system is cooling down
                        if (ship.isHulk() || ship.getParentStation().getSystem().isCoolingDown())
                        {
                            // Snaps straight to 65, with a collision radius of 75, cutting short
                            // any gradual shrink still in progress.
                            ship.getShield().setRadius(MegaShieldRadius_MIN);
                            ship.setCollisionRadius(MegaShieldRadius_MIN + 10f);
                        }

                        if (ship.getParentStation().getSystem().isOn() && !ship.getShield().isOn())
                        {
                            ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
                        }

                        if (!ship.getParentStation().getSystem().isOn() && ship.getShield().isOn())
                        {
                            ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
                        }
                        break;

                    // Any other parent system leaves the module's shield alone.
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public ShipwideAIFlags getAIFlags()
    {
        // Always returns the same flags instance created with the plugin.
        return flags;
    }

    @Override
    public void forceCircumstanceEvaluation()
    {
    }

    @Override
    public ShipAIConfig getConfig()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Left empty; advance issues only shield toggles and no manoeuvre or fire commands.
     */
    @Override
    public void cancelCurrentManeuver()
    {
    }

    @Override
    public boolean needsRefit()
    {
        return false;
    }

    @Override
    public void setDoNotFireDelay(float amount)
    {
    }
}
