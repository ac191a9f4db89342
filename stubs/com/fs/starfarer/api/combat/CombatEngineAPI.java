// Stand-in for the host game's API: a battle that keeps its ships and shots and records what is spawned, drawn and dealt.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps ships and projectiles in lists and turns each effect, arc and damage call into a stored
 * record instead of simulating it, so callers can inspect what was requested.
 */
public class CombatEngineAPI {
    /** An explosion, hit particle or smooth particle. */
    public static class Effect {
        public final String kind;
        public final Vector2f location, velocity;
        public final Color color;
        public final float size, duration;

        Effect(String kind, Vector2f location, Vector2f velocity, Color color, float size, float duration) {
            this.kind = kind;
            this.location = new Vector2f(location);
            this.velocity = new Vector2f(velocity);
            this.color = color;
            this.size = size;
            this.duration = duration;
        }
    }

    public static class EmpArc {
        public final ShipAPI source;
        public final Vector2f start;
        public final CombatEntityAPI target;
        public final float damage, emp, thickness;
        public final Color fringe, core;

        EmpArc(ShipAPI source, Vector2f start, CombatEntityAPI target, float damage, float emp, float thickness, Color fringe, Color core) {
            this.source = source;
            this.start = new Vector2f(start);
            this.target = target;
            this.damage = damage;
            this.emp = emp;
            this.thickness = thickness;
            this.fringe = fringe;
            this.core = core;
        }
    }

    public static class Damage {
        public final CombatEntityAPI target;
        public final float damage, emp;
        public final DamageType type;
        public final boolean bypassShields;

        Damage(CombatEntityAPI target, float damage, DamageType type, float emp, boolean bypassShields) {
            this.target = target;
            this.damage = damage;
            this.type = type;
            this.emp = emp;
            this.bypassShields = bypassShields;
        }
    }

    private final List<ShipAPI> ships = new ArrayList<>();
    private final List<DamagingProjectileAPI> projectiles = new ArrayList<>();
    private final List<Effect> effects = new ArrayList<>();
    private final List<EmpArc> empArcs = new ArrayList<>();
    private final List<Damage> damage = new ArrayList<>();
    private boolean paused;
    /**
     * The frame time is a fixed 60-per-second step until setElapsedInLastFrame changes it, unlike
     * the game, which updates it each frame.
     */
    private float elapsedInLastFrame = 1f / 60f;

    public List<ShipAPI> getShips() { return ships; }
    public List<DamagingProjectileAPI> getProjectiles() { return projectiles; }
    public List<Effect> getEffects() { return effects; }
    public List<EmpArc> getEmpArcs() { return empArcs; }
    public List<Damage> getDamage() { return damage; }

    public boolean isPaused() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }
    public float getElapsedInLastFrame() { return elapsedInLastFrame; }
    public void setElapsedInLastFrame(float seconds) { elapsedInLastFrame = seconds; }

    public boolean isEntityInPlay(CombatEntityAPI entity) { return ships.contains(entity) || projectiles.contains(entity); }

    public void removeEntity(CombatEntityAPI entity) {
        ships.remove(entity);
        projectiles.remove(entity);
    }

    public void spawnExplosion(Vector2f location, Vector2f velocity, Color color, float size, float duration) {
        effects.add(new Effect("explosion", location, velocity, color, size, duration));
    }

    public void addHitParticle(Vector2f location, Vector2f velocity, float size, float brightness, float duration, Color color) {
        effects.add(new Effect("hit", location, velocity, color, size, duration));
    }

    public void addSmoothParticle(Vector2f location, Vector2f velocity, float size, float brightness, float duration, Color color) {
        effects.add(new Effect("smooth", location, velocity, color, size, duration));
    }

    /**
     * maxRange, pointAnchor, damageType and impactSoundId are ignored and nothing is damaged; the
     * arc is only stored.
     */
    public void spawnEmpArc(ShipAPI damageSource, Vector2f point, CombatEntityAPI pointAnchor, CombatEntityAPI empTargetEntity,
                            DamageType damageType, float damAmount, float empDamAmount, float maxRange,
                            String impactSoundId, float thickness, Color fringe, Color core) {
        empArcs.add(new EmpArc(damageSource, point, empTargetEntity, damAmount, empDamAmount, thickness, fringe, core));
    }

    /**
     * Only records the hit: no hull, armor, shield or flux of the target changes, unlike the game,
     * and point, dealsSoftFlux, source and playSound are ignored.
     */
    public void applyDamage(CombatEntityAPI target, Vector2f point, float damageAmount, DamageType damageType, float empAmount,
                            boolean bypassShields, boolean dealsSoftFlux, Object source, boolean playSound) {
        damage.add(new Damage(target, damageAmount, damageType, empAmount, bypassShields));
    }

    /** The shot starts at the point, facing the angle, with the given velocity. */
    public void spawnProjectile(ShipAPI ship, WeaponAPI weapon, String weaponId, String projectileSpecId,
                                Vector2f point, float angle, Vector2f velocity) {
        DamagingProjectileAPI projectile = new DamagingProjectileAPI(ship, weapon, projectileSpecId);
        projectile.getLocation().set(point);
        projectile.getVelocity().set(velocity);
        projectile.setFacing(angle);
        projectiles.add(projectile);
    }
}
