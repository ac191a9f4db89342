/*
 * Hull mod that overrides nothing, so it keeps all of BaseHullMod's default behaviour.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;

public class TSC_Blank extends BaseHullMod {
}
