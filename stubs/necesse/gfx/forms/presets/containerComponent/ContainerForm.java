// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx.forms.presets.containerComponent;

import necesse.engine.network.client.Client;
import necesse.gfx.forms.Form;
import necesse.inventory.container.Container;

/** A screen shown on the client for an open container. */
public class ContainerForm<T extends Container> extends Form {
    public final Client client;
    public final T container;

    public ContainerForm(Client client, int width, int height, T container) {
        super(width, height);
        this.client = client;
        this.container = container;
    }
}
