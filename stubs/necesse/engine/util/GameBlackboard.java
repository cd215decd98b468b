// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.util;

/** Extra values a tooltip is built with; the stand-in carries none. */
public class GameBlackboard {
}
