// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory;

import java.util.stream.IntStream;
import java.util.stream.Stream;

/** A player's inventories: the main one, whose selected slot is held, and the cursor slot. */
public class PlayerInventoryManager {
    public final Inventory main = new Inventory(50);
    public final Inventory drag = new Inventory(1);
    private int selectedSlot;

    public int getSelectedSlot() {
        return selectedSlot;
    }

    /** The slots of the main inventory; the stand-in has none of the other inventories the flags add. */
    public Stream<PlayerInventorySlot> streamPlayerSlots(boolean includeArmor, boolean includeTrinkets, boolean includeCloud, boolean includeMain) {
        return IntStream.range(0, main.getSize()).mapToObj(PlayerInventorySlot::new);
    }
}
