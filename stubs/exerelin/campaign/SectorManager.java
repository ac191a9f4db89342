// Stand-in for Nexerelin: whether the sector is in Corvus mode, set by the host part.
package exerelin.campaign;

public class SectorManager {
    private static boolean corvusMode = true;

    public static boolean getCorvusMode() { return corvusMode; }
    public static void setCorvusMode(boolean value) { corvusMode = value; }
}
