// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.mobs;

import necesse.engine.network.server.ServerClient;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.PlayerInventoryManager;

public class PlayerMob extends ItemAttackerMob {
    private final PlayerInventoryManager inv = new PlayerInventoryManager();
    private ServerClient serverClient;

    public PlayerMob() {
        this.isPlayer = true;
    }

    public PlayerInventoryManager getInv() {
        return inv;
    }

    /** The item in the selected slot of the main inventory, or null. */
    public InventoryItem getSelectedItem() {
        return inv.main.getItem(inv.getSelectedSlot());
    }

    public ServerClient getServerClient() {
        return serverClient;
    }

    public void setServerClient(ServerClient serverClient) {
        this.serverClient = serverClient;
    }
}
