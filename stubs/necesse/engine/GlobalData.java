// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine;

import java.io.File;

public class GlobalData {
    /** Set by the launcher or a test; the game's own app-data folder otherwise. */
    public static final String APP_DATA_PROPERTY = "necesse.appData";
    private static boolean devMode;
    private static int craftableUpdates;

    public static String appDataPath() {
        String path = System.getProperty(APP_DATA_PROPERTY);
        if (path == null) {
            throw new IllegalStateException("app-data folder not set: -D" + APP_DATA_PROPERTY + "=<folder>");
        }
        return new File(path).getAbsolutePath() + "/";
    }

    public static boolean isDevMode() {
        return devMode;
    }

    public static void setDevMode(boolean devMode) {
        GlobalData.devMode = devMode;
    }

    /** The game rebuilds the client's craftable list here; the stand-in counts the requests. */
    public static void updateCraftable() {
        craftableUpdates++;
    }

    public static int getCraftableUpdates() {
        return craftableUpdates;
    }
}
