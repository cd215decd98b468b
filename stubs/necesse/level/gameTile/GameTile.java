// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.level.gameTile;

import java.util.ArrayList;

import necesse.engine.network.server.ServerClient;
import necesse.entity.mobs.Attacker;
import necesse.entity.pickup.ItemPickupEntity;
import necesse.level.maps.Level;

public class GameTile {
    /** The tile was dug up; the stand-in keeps no tiles. */
    public void onDestroyed(Level level, int x, int y, Attacker attacker, ServerClient client, ArrayList<ItemPickupEntity> itemsDropped) {
    }
}
