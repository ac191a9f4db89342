// Stand-in for the host game's API: flags that a ship's AI parts share.
package com.fs.starfarer.api.combat;

public class ShipwideAIFlags {
}
