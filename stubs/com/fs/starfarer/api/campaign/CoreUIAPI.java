// Stand-in for the host game's API: the campaign's core screen.
package com.fs.starfarer.api.campaign;

public class CoreUIAPI {
}
