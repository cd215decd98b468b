package durability.items;

import necesse.inventory.item.matItem.MatItem;

/**
 * Not obtainable: shown by the repair screen for items repaired with any log.
 */
public class FakeAnyLog extends MatItem {

    /**
     * Stack size of 1: it is only displayed and is not obtainable.
     */
    public FakeAnyLog() {
        super(1);
    }
}
