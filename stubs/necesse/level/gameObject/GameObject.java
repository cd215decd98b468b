// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.level.gameObject;

import java.util.ArrayList;

import necesse.engine.network.server.ServerClient;
import necesse.entity.mobs.Attacker;
import necesse.entity.mobs.PlayerMob;
import necesse.entity.objectEntity.ObjectEntity;
import necesse.entity.pickup.ItemPickupEntity;
import necesse.gfx.gameTexture.GameTexture;
import necesse.level.maps.Level;
import necesse.level.maps.multiTile.MultiTile;

public class GameObject {
    private int id = -1;
    private String stringID;
    public boolean isSolid;
    public boolean isTree;
    public boolean isSeed;
    protected GameTexture texture;

    /** Set by the registry. */
    public void setRegistryData(int id, String stringID) {
        this.id = id;
        this.stringID = stringID;
    }

    public int getID() {
        return id;
    }

    public String getStringID() {
        return stringID;
    }

    public MultiTile getMultiTile(int rotation) {
        return new MultiTile(0, 0, 1, 1);
    }

    /** The entity made when the object is placed, or null for none. */
    public ObjectEntity getNewObjectEntity(Level level, int x, int y) {
        return null;
    }

    public void placeObject(Level level, int x, int y) {
        level.setObject(x, y, this);
        ObjectEntity objectEntity = getNewObjectEntity(level, x, y);
        if (objectEntity != null) {
            level.addObjectEntity(objectEntity);
        }
    }

    public void onInteract(Level level, int x, int y, PlayerMob player) {
    }

    /** The object was broken; it leaves the level. */
    public void onDestroyed(Level level, int layerID, int x, int y, Attacker attacker, ServerClient client, ArrayList<ItemPickupEntity> itemsDropped) {
        level.removeObject(x, y);
    }

    public void loadTextures() {
        texture = GameTexture.fromFile("objects/" + getStringID());
    }
}
