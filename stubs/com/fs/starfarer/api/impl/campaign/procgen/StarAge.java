// Stand-in for the host game's API: a star's age.
package com.fs.starfarer.api.impl.campaign.procgen;

public enum StarAge { ANY, YOUNG, AVERAGE, OLD }
