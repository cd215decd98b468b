// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx.gameTooltips;

import java.util.ArrayList;

/** Tooltip lines in the order they are shown. */
public class ListGameTooltips extends ArrayList<String> {
}
