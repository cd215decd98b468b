// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.manager;

import necesse.level.maps.Level;

public class EntityManager {
    public final PlayerList players;

    public EntityManager(Level level) {
        this.players = new PlayerList(level);
    }
}
