// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.mobs.itemAttacker;

import necesse.entity.mobs.Mob;

/** A mob that attacks with items. */
public class ItemAttackerMob extends Mob {
}
