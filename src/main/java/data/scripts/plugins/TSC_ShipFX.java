/*
 * Every unpaused combat frame, blends the shield colours of ships with the TSC_ShieldedPlating
 * hull mod a tenth of the way towards a fixed inner colour and a fixed ring colour. Frame time is
 * summed and, once it reaches delay, that frame recolours every qualifying ship whose shield is
 * on, and the sum restarts. A ship whose system id is in ShipSys is skipped while that system is
 * active and picks up again from its current colours afterwards.
 */
package data.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TSC_ShipFX extends BaseEveryFrameCombatPlugin {
    /**
     * System ids whose shields are left alone while the system runs; a plated ship with any other
     * system is recoloured whatever its system's state.
     */
    private static final Set<String> ShipSys = new HashSet<String>();
    static {
        ShipSys.add("TSC_RamDrive");
        ShipSys.add("TSC_ShieldBurst");
        ShipSys.add("TSC_MegaShieldBurst");
        ShipSys.add("fortressshield");
    }

    @Override
    public void init(CombatEngineAPI engine) {
    }

    private final IntervalUtil interval = new IntervalUtil(0.1f, 0.1f);

    private float timer = 0f;
    /**
     * Seconds of summed frame time between recolours; at 60 frames a second this is every third or
     * fourth frame.
     */
    private float delay = 0.05f;
    /**
     * Weight kept by the current colour on each recolour, so each step closes a tenth of the gap
     * to the target.
     */
    private float factor = 0.9f;

    /**
     * Inner target colour, each channel on the 0 to 255 scale; the ring target below is opaque
     * white.
     */
    private final float R1t = 125f;
    private final float G1t = 200f;
    private final float B1t = 200f;
    private final float A1t = 60f;

    private final float R2t = 255f;
    private final float G2t = 255f;
    private final float B2t = 255f;
    private final float A2t = 255f;


    @Override
    public void advance(float amount, List<InputEventAPI> events) {
        CombatEngineAPI engine = Global.getCombatEngine();
        interval.advance(amount);
        // Returning here before the timer moves means paused time never counts towards the delay.
        if (engine.isPaused()){
            return;
        }
        if (!engine.isPaused()) {
            // The wait belongs to the frame: once it passes delay, every plated ship with its
            // shield on is recoloured on that frame, and the timer starts again from zero.
            timer = timer + amount;
            boolean recolour = timer >= delay;
            if (recolour) timer -= timer;
            List<ShipAPI> ships = engine.getShips();
            for (ShipAPI ship : ships) {
                // Colours are read and blended for every shielded ship each frame, but applied
                // only when the shield is on and this is a recolour frame.
                if (ship.getShield() != null) {
                    float R1c = ship.getShield().getInnerColor().getRed();
                    float G1c = ship.getShield().getInnerColor().getGreen();
                    float B1c = ship.getShield().getInnerColor().getBlue();
                    float A1c = ship.getShield().getInnerColor().getAlpha();

                    float R2c = ship.getShield().getRingColor().getRed();
                    float G2c = ship.getShield().getRingColor().getGreen();
                    float B2c = ship.getShield().getRingColor().getBlue();
                    float A2c = ship.getShield().getRingColor().getAlpha();

                    // Blend the current shield colours towards the target colours
                    int R1i = Math.round(R1t * (1 - factor) + R1c * factor);
                    int G1i = Math.round(G1t * (1 - factor) + G1c * factor);
                    int B1i = Math.round(B1t * (1 - factor) + B1c * factor);
                    int A1i = Math.round(A1t * (1 - factor) + A1c * factor);


                    // Same blend for the ring: a ring red of 155 becomes round(255 * 0.1 + 155 *
                    // 0.9) = 165; repeated steps close in until the gap is a few units, where a
                    // tenth of it rounds away and the value stops moving.
                    int R2i = Math.round(R2t * (1 - factor) + R2c * factor);
                    int G2i = Math.round(G2t * (1 - factor) + G2c * factor);
                    int B2i = Math.round(B2t * (1 - factor) + B2c * factor);
                    int A2i = Math.round(A2t * (1 - factor) + A2c * factor);

                    if (ship.getShield().isOn()) {
                        if (recolour) {
                            // Only ships with both the TSC_ShieldedPlating hull mod and a ship
                            // system are recoloured; ships without a system keep their shield
                            // colours.
                            if (ship.getSystem() != null && ship.getVariant().getHullMods().contains("TSC_ShieldedPlating")) {
                                ShipSystemAPI system = ship.getSystem();
                                if (system != null) {
                                    if (ShipSys.contains(system.getId())) {
                                        // While a listed system is active the shield keeps
                                        // whatever colours it currently has.
                                        if (!system.isActive()) {
                                            ship.getShield().setInnerColor(new Color(R1i, G1i, B1i, A1i));
                                            ship.getShield().setRingColor(new Color(R2i, G2i, B2i, A2i));
                                        }
                                    } else {
                                        ship.getShield().setInnerColor(new Color(R1i, G1i, B1i, A1i));
                                        ship.getShield().setRingColor(new Color(R2i, G2i, B2i, A2i));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
