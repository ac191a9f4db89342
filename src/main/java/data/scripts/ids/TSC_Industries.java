/*
 * Holds industry IDs as constants; COMMERCE, unlike the rest, has no TSC prefix.
 */
package data.scripts.ids;

public class TSC_Industries {

    public static final String
        FORGESHIP_01 = "TSC_Forgeship01_Industry",
        FORGESHIP_02 = "TSC_Forgeship02_Industry",
        ORBITAL_RING = "TSC_OrbitalRing_Industry",

    COMMERCE = "commerce";
    ;
}
