// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.mobs;

/** Whatever deals an attack: a mob, or a projectile or summon owned by one. */
public interface Attacker {
    Mob getAttackOwner();
}
