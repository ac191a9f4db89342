// Stand-in for GraphicsLib (a renderer): records the texture CSVs it is asked to read.
package org.dark.shaders.util;

import java.util.ArrayList;
import java.util.List;

public class TextureData {
    private static final List<String> read = new ArrayList<>();

    public static void readTextureDataCSV(String path) { read.add(path); }
    public static List<String> getRead() { return read; }
}
