// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx.forms.components.containerSlot;

import necesse.engine.network.client.Client;
import necesse.gfx.forms.components.FormComponent;
import necesse.inventory.container.Container;

/** Shows one slot of a container. */
public class FormContainerSlot extends FormComponent {
    public final Client client;
    public final Container container;
    public final int containerSlotIndex;

    public FormContainerSlot(Client client, Container container, int containerSlotIndex, int x, int y) {
        super(x, y);
        this.client = client;
        this.container = container;
        this.containerSlotIndex = containerSlotIndex;
    }
}
