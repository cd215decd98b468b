package durability.forms;

import necesse.engine.localization.Localization;
import necesse.engine.network.client.Client;
import necesse.engine.registries.ItemRegistry;
import necesse.gfx.forms.components.FormLabel;
import necesse.gfx.forms.components.FormTextButton;
import necesse.gfx.forms.components.containerSlot.FormContainerSlot;
import necesse.gfx.forms.presets.containerComponent.ContainerForm;

/**
 * Repair screen: the repair slot, the material slot, the material that repairs the item in the
 * repair slot, and the repair button.
 */
public class RepairContainerForm<T extends RepairContainer> extends ContainerForm<T> {
    public final FormLabel materialLabel;
    public final FormTextButton repairButton;

    public RepairContainerForm(Client client, T container) {
        // The 200 by 150 frame holds the label at y 85 and the 180-wide button at y 110.
        super(client, 200, 150, container);
        this.addComponent(new FormLabel(Localization.translate("object", "RepairStation"), 10, 10));
        this.addComponent(new FormContainerSlot(client, container, container.UPGRADE_SLOT, 40, 40));
        this.addComponent(new FormContainerSlot(client, container, container.MATERIAL_SLOT, 120, 40));
        // Left empty here and filled in on each draw.
        this.materialLabel = this.addComponent(new FormLabel("", 10, 85));
        this.repairButton = this.addComponent(new FormTextButton(Localization.translate("ui", "repairbutton"), 10, 110, 180));
        // The repair runs through the container's upgrade action, which is run and sent, not
        // through the form itself.
        this.repairButton.onClicked(button -> container.upgradeButton.runAndSend());
    }

    @Override
    public void draw() {
        // Read every frame, as the item in the repair slot can change at any time.
        this.materialLabel.setText(Localization.translate("ui", "repairmaterial", "material", ItemRegistry.getDisplayName(this.container.getRepairItem().getID())));
        super.draw();
    }
}
