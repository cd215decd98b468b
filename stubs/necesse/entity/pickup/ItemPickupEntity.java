// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.pickup;

/** An item dropped on the ground. */
public class ItemPickupEntity {
}
