// Stand-in for the host game's API: a ship in battle, holding what the host part sets and the commands it is given.
package com.fs.starfarer.api.combat;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ShipAPI extends CombatEntityAPI {
    public enum HullSize { DEFAULT, FIGHTER, FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP }

    /** One setJitter or setJitterUnder call. */
    public static class Jitter {
        public final Object source;
        public final Color color;
        public final float intensity, range;
        public final int copies;
        public final boolean under;

        Jitter(Object source, Color color, float intensity, int copies, float range, boolean under) {
            this.source = source;
            this.color = color;
            this.intensity = intensity;
            this.copies = copies;
            this.range = range;
            this.under = under;
        }
    }

    private final ShipHullSpecAPI hullSpec;
    private final ShipVariantAPI variant;
    private final MutableShipStatsAPI stats = new MutableShipStatsAPI(this);
    private final FluxTrackerAPI fluxTracker = new FluxTrackerAPI(1000f);
    private final List<WeaponAPI> weapons = new ArrayList<>();
    private final List<ShipCommand> commands = new ArrayList<>();
    private final List<ShipCommand> blockedCommands = new ArrayList<>();
    private final List<Jitter> jitters = new ArrayList<>();
    private int originalOwner;
    private boolean alive = true;
    private boolean hulk;
    private boolean drone;
    private boolean ally;
    private float currentCR = 0.7f;
    private float hullLevel = 1f;
    private ShipSystemAPI system;
    private ShipAPI parentStation;
    private CollisionClass collisionClass = CollisionClass.SHIP;

    public ShipAPI(ShipHullSpecAPI hullSpec) {
        this.hullSpec = hullSpec;
        this.variant = new ShipVariantAPI(hullSpec);
    }

    public ShipHullSpecAPI getHullSpec() { return hullSpec; }
    public ShipVariantAPI getVariant() { return variant; }
    public MutableShipStatsAPI getMutableStats() { return stats; }
    public FluxTrackerAPI getFluxTracker() { return fluxTracker; }
    public float getFluxLevel() { return fluxTracker.getCurrFlux() / fluxTracker.getMaxFlux(); }
    public List<WeaponAPI> getAllWeapons() { return weapons; }

    public HullSize getHullSize() { return hullSpec.getHullSize(); }
    public boolean isFighter() { return getHullSize() == HullSize.FIGHTER; }
    public boolean isFrigate() { return getHullSize() == HullSize.FRIGATE; }
    public boolean isDestroyer() { return getHullSize() == HullSize.DESTROYER; }
    public boolean isCruiser() { return getHullSize() == HullSize.CRUISER; }
    public boolean isCapital() { return getHullSize() == HullSize.CAPITAL_SHIP; }
    public boolean isDrone() { return drone; }
    public void setDrone(boolean drone) { this.drone = drone; }

    public int getOriginalOwner() { return originalOwner; }
    public void setOriginalOwner(int owner) { originalOwner = owner; }
    public boolean isAlive() { return alive; }
    public void setAlive(boolean alive) { this.alive = alive; }
    public boolean isHulk() { return hulk; }
    public void setHulk(boolean hulk) { this.hulk = hulk; }
    public boolean isAlly() { return ally; }
    public void setAlly(boolean ally) { this.ally = ally; }
    public float getCurrentCR() { return currentCR; }
    public void setCurrentCR(float cr) { currentCR = cr; }
    public float getHullLevel() { return hullLevel; }
    public void setHullLevel(float level) { hullLevel = level; }
    public ShipSystemAPI getSystem() { return system; }
    public void setSystem(ShipSystemAPI system) { this.system = system; }
    public ShipAPI getParentStation() { return parentStation; }
    public void setParentStation(ShipAPI parent) { parentStation = parent; }
    public CollisionClass getCollisionClass() { return collisionClass; }
    public void setCollisionClass(CollisionClass collisionClass) { this.collisionClass = collisionClass; }

    /** Kept; the shield toggle also takes effect at once unless it was blocked. */
    public void giveCommand(ShipCommand command, Object param, int index) {
        // Only the shield toggle acts in this stub; every other command is just recorded, whereas
        // the game carries commands out as the ship advances.
        commands.add(command);
        if (command == ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK && shield != null && !blockedCommands.contains(command)) {
            if (shield.isOn()) shield.toggleOff();
            else shield.toggleOn();
        }
    }

    /**
     * The block is never lifted here, so it lasts for the stub's whole life, unlike the game,
     * where it holds for one frame only.
     */
    public void blockCommandForOneFrame(ShipCommand command) { blockedCommands.add(command); }
    public List<ShipCommand> getCommands() { return commands; }
    public List<ShipCommand> getBlockedCommands() { return blockedCommands; }

    public void useSystem() {
        if (system != null) system.activate();
    }

    public void setJitter(Object source, Color color, float intensity, int copies, float range) {
        // Jitter calls pile up in a list and nothing is drawn; in the game, a jitter shows only
        // for the frame in which it was set, so effects call it every frame.
        jitters.add(new Jitter(source, color, intensity, copies, range, false));
    }

    public void setJitterUnder(Object source, Color color, float intensity, int copies, float range) {
        jitters.add(new Jitter(source, color, intensity, copies, range, true));
    }

    public List<Jitter> getJitters() { return jitters; }
}
