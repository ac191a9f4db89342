// Stand-in for the host game's API: the battle's view.
package com.fs.starfarer.api.combat;

public class ViewportAPI {
}
