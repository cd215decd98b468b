// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.network.client;

import necesse.engine.network.NetworkClient;
import necesse.entity.mobs.PlayerMob;

public class ClientClient extends NetworkClient {
    public ClientClient(PlayerMob playerMob) {
        super(playerMob);
    }

    @Override
    public boolean isServer() {
        return false;
    }
}
