// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.network.client;

import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.presets.containerComponent.ContainerForm;
import necesse.inventory.container.Container;

/** The game client of one player: the open container and its screen. */
public class Client {
    private final ClientClient client;
    public Container container;
    public ContainerForm<?> form;

    public Client(PlayerMob playerMob) {
        this.client = new ClientClient(playerMob);
    }

    public ClientClient getClient() {
        return client;
    }
}
