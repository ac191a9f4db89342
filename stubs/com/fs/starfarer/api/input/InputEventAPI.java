// Stand-in for the host game's API: an input event.
package com.fs.starfarer.api.input;

public class InputEventAPI {
}
