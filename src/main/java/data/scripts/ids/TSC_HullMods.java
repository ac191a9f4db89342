/*
 * Collects hull mod ID strings as constants; the IPC, MB and MANTLET groups each have a core ID
 * plus add-ons, and FLEET_SERVER holds the ID that TSC_CCoordEffect requires on its ship.
 */
package data.scripts.ids;

public class TSC_HullMods {

    public static final String
        IPC_CORE = "TSC_ParticleConduits",
        IPC_BEAM = "TSC_GravitonLensing",
        IPC_ARMOR = "TSC_ShieldedPlating",
        IPC_STEALTH = "TSC_Sandcaster",
        IPC_DAMAGED = "TSC_DamagedConduits",

        MB_CORE = "TSC_ModularCargoBay",
        MB_HANGAR = "TSC_Hangar",
        MB_CARGO = "TSC_Containers",
        MB_FUEL = "TSC_FuelTanks",
        MB_CREW = "TSC_CrewQuarters",

        MANTLET_CORE = "TSC_MantletBase",
        MANTLET_ARMOR = "TSC_MantletArmor",
        MANTLET_GUN = "TSC_MantletGuns",

        FLEET_SERVER = "TSC_CommCenter",

        MISSING = "TSC_Missing",
        INCOMPATIBLE = "TSC_Incompatible";
    ;
}
