// Stand-in for the host game's API: a stack of cargo.
package com.fs.starfarer.api.campaign;

public class CargoStackAPI {
}
