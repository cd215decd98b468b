// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.modLoader;

/** Settings object a mod hands to the loader from initSettings. */
public abstract class ModSettings {
}
