/*
 * Resets cooldown and ammo for a fixed set of drone launcher weapons on the ship while the system
 * is active. The engine calls apply each frame, and during the ACTIVE state every weapon whose id
 * matches one of the string constants gets its remaining cooldown set to zero and its ammo
 * refilled. The refill therefore repeats on every active frame, not just once per activation.
 * unapply changes nothing, and getStatusData supplies two status lines.
 */
package data.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import java.util.List;

public class TSC_DroneSwarmStats extends BaseShipSystemScript {

	private static final String TSC_CaltropRackID = "TSC_CaltropRack";
    private static final String TSC_KaburayaLauncherID = "TSC_KaburayaLauncher";
    private static final String TSC_KulbedaLauncherID = "TSC_KulbedaLauncher";
    private static final String TSC_KulbedaRackID = "TSC_KulbedaRack";
    private static final String TSC_KulbedaPodID = "TSC_KulbedaPod";
    private static final String TSC_KulbedaBayID = "TSC_KulbedaBay";
    private static final String TSC_CorvoLauncherID = "TSC_CorvoLauncher";
    private static final String TSC_CorvoRackID = "TSC_CorvoRack";
    private static final String TSC_CorvoPodID = "TSC_CorvoPod";
    private static final String TSC_CorvoBayID = "TSC_CorvoBay";
    private static final String TSC_HornetHiveID = "TSC_HornetHive";
	private static final String TSC_MantletPodID = "TSC_MantletPod";
	/**
	 * Rebuilt from the ship's weapon list on each active frame; nothing relies on it keeping a
	 * value between frames.
	 */
	private List<WeaponAPI> weapons;
	  @Override
      public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
        ShipAPI ship = (ShipAPI) stats.getEntity();
        // Paused frames and dead or missing ships are skipped, so no refill happens while the game
        // is paused.
        if (Global.getCombatEngine().isPaused()) return;
		if (ship == null || !ship.isAlive()) return;

		if(state == State.ACTIVE){
			weapons = ship.getAllWeapons();
			for (int i = 0; i < weapons.size(); i++) {
			  WeaponAPI weapon = weapons.get(i);
			  // A weapon whose id matches none of the cases falls through the switch untouched;
			  // every listed case does the same cooldown-and-ammo reset.
			  switch (weapon.getId()){
				case TSC_CaltropRackID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_KulbedaLauncherID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_KulbedaRackID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_KulbedaPodID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_CorvoLauncherID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_CorvoRackID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_CorvoPodID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_KaburayaLauncherID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_CorvoBayID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_KulbedaBayID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_HornetHiveID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;

				case TSC_MantletPodID:
				weapon.setRemainingCooldownTo(0);
				weapon.resetAmmo();
				break;



			  }
		    }

		}
      }
      @Override
      public void unapply(MutableShipStatsAPI stats, String id) {

      }
      @Override
      public StatusData getStatusData(int index, State state, float effectLevel) {
	 		// Index 0 and index 1 each return one status line; any other index returns null, which
	 		// ends the list.
	 		if (index == 0) {
	            return new StatusData("无人机发射器待命中", false);
	        } else if (index == 1) {
	            return new StatusData("无人机再填装", false);
	        }
	        return null;
      }
}
