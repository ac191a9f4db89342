// Stand-in for GraphicsLib (a renderer): records the light CSVs it is asked to read.
package org.dark.shaders.light;

import java.util.ArrayList;
import java.util.List;

public class LightData {
    private static final List<String> read = new ArrayList<>();

    public static void readLightDataCSV(String path) { read.add(path); }
    public static List<String> getRead() { return read; }
}
