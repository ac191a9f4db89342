// Replacement for LazyLib (outside code): trigonometry in radians.
package org.lazywizard.lazylib;

public class FastTrig {
    public static double cos(double radians) { return Math.cos(radians); }
    public static double sin(double radians) { return Math.sin(radians); }
}
