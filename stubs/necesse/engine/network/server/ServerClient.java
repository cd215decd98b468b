// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.network.server;

import necesse.engine.network.NetworkClient;
import necesse.engine.network.client.Client;
import necesse.entity.mobs.PlayerMob;
import necesse.inventory.container.Container;

/** A player's connection on the server. Its own game client runs in the same process. */
public class ServerClient extends NetworkClient {
    public final Client localClient;
    public Container container;

    public ServerClient(PlayerMob playerMob) {
        super(playerMob);
        playerMob.setServerClient(this);
        this.localClient = new Client(playerMob);
    }

    @Override
    public boolean isServer() {
        return true;
    }
}
