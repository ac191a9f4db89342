// Stand-in for GraphicsLib (a renderer): records that it was initialised.
package org.dark.shaders.util;

public class ShaderLib {
    private static boolean initialised;

    public static void init() { initialised = true; }
    public static boolean isInitialised() { return initialised; }
    public static void reset() { initialised = false; }
}
