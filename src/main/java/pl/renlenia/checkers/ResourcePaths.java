/*
 * Folder prefixes for graphics and sound assets, each ending in the platform path separator.
 */
package pl.renlenia.checkers;

import java.io.File;

public class ResourcePaths {

    public static final String GRAPHICS_PATH = "graphics" + File.separator;
    public static final String SOUNDS_PATH = "sounds" + File.separator;
}
