// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.modLoader;

public class LoadedMod {
    private static LoadedMod runningMod;

    public final Class<?> entryClass;
    public final String version;
    public ModSettings settings;
    public int patchCount;

    public LoadedMod(Class<?> entryClass, String version) {
        this.entryClass = entryClass;
        this.version = version;
    }

    /** The mod whose lifecycle methods are running. */
    public static LoadedMod getRunningMod() {
        return runningMod;
    }

    static void setRunningMod(LoadedMod mod) {
        runningMod = mod;
    }
}
