/*
 * Holds the string IDs of three market conditions as shared constants.
 */
package data.scripts.ids;

public class TSC_Conditions {
    public static final String
        ORBITAL_RING = "TSC_OrbitalRing_Condition",
        REYDIAN_CRAB = "TSC_ReydianCrab_Condition",
        DEFENSIVE_PLATFORM = "TSC_DefensivePlatform_Condition"
    ;

}
