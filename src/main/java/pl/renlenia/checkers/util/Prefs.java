package pl.renlenia.checkers.util;

import pl.renlenia.checkers.model.GameConfig;

/**
 * No-op preference hooks.
 */
public class Prefs {

    /**
     * All methods ignore their arguments, so nothing is stored or read back.
     */
    public static void saveConfig(GameConfig config) {
        //nothing
    }

    public static void setFlag(boolean enabled) {
        //nothing
    }

    public static void setFlag(String key, boolean value) {
        //nothing
    }

    public static void logGameStart(GameConfig config) {
        //nothing
    }

    public static void logGameEnd(boolean win) {
        //nothing
    }

    public static void logEvent(String name, boolean win) {
        //nothing
    }
}
