// Stand-in for the host game's API: a ship system and the state the host part puts it in.
package com.fs.starfarer.api.combat;

public class ShipSystemAPI {
    public enum SystemState { IDLE, IN, ACTIVE, OUT, COOLDOWN }

    private final String id;
    private SystemState state = SystemState.IDLE;

    public ShipSystemAPI(String id) { this.id = id; }

    public String getId() { return id; }
    public SystemState getState() { return state; }
    public void setState(SystemState state) { this.state = state; }

    public boolean isOn() { return state == SystemState.IN || state == SystemState.ACTIVE || state == SystemState.OUT; }
    public boolean isActive() { return isOn(); }
    public boolean isChargeup() { return state == SystemState.IN; }
    public boolean isChargedown() { return state == SystemState.OUT; }
    public boolean isCoolingDown() { return state == SystemState.COOLDOWN; }

    public void activate() {
        if (state == SystemState.IDLE) state = SystemState.IN;
    }

    /** Turns the system off. */
    public void deactivate() { state = SystemState.IDLE; }
}
