// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import necesse.entity.mobs.PlayerMob;
import necesse.level.maps.Level;

public class PlayerList {
    private final Level level;
    private final List<PlayerMob> players = new ArrayList<>();

    public PlayerList(Level level) {
        this.level = level;
    }

    public void add(PlayerMob player) {
        player.setLevel(level);
        players.add(player);
    }

    /** Players standing within the tile range of the tile on either axis. */
    public List<PlayerMob> getInRegionByTileRange(int tileX, int tileY, int tileRange) {
        return players.stream()
                .filter(p -> Math.abs(p.getTileX() - tileX) <= tileRange && Math.abs(p.getTileY() - tileY) <= tileRange)
                .collect(Collectors.toList());
    }
}
