// Stand-in for the host game's API: a beam effect advanced each frame of its beam.
package com.fs.starfarer.api.combat;

public interface BeamEffectPlugin {
    void advance(float amount, CombatEngineAPI engine, BeamAPI beam);
}
