package durability.objects;

import durability.Durability;
import durability.forms.RepairContainer;

import necesse.entity.mobs.PlayerMob;
import necesse.entity.objectEntity.ObjectEntity;
import necesse.level.gameObject.GameObject;
import necesse.level.maps.Level;

/**
 * The repair station object. Interacting with it opens the repair container.
 */
public class RepairStation extends GameObject {

    @Override
    public ObjectEntity getNewObjectEntity(Level level, int x, int y) {
        // Each placed station gets its own entity holding the two slots, found at the station's
        // tile.
        return new RepairStationObjectEntity(level, x, y);
    }

    @Override
    public void onInteract(Level level, int x, int y, PlayerMob player) {
        // The container is opened by the server, which also opens the screen on the client.
        if (level.isServer()) {
            RepairContainer.openAndSendContainer(Durability.REPAIR_CONTAINER, player.getServerClient(), level, x, y);
        }
    }
}
