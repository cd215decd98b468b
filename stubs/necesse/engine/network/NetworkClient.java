// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.network;

import necesse.entity.mobs.PlayerMob;

public abstract class NetworkClient {
    public final PlayerMob playerMob;
    public boolean craftingUsesNearbyInventories;

    protected NetworkClient(PlayerMob playerMob) {
        this.playerMob = playerMob;
    }

    public abstract boolean isServer();

    public boolean isClient() {
        return !isServer();
    }
}
