// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.level.maps;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import necesse.entity.manager.EntityManager;
import necesse.entity.objectEntity.ObjectEntity;
import necesse.level.gameObject.GameObject;

/** A level on the server or on a client: its players, objects and object entities. */
public class Level {
    private final boolean server;
    public final EntityManager entityManager = new EntityManager(this);
    private final Map<Point, GameObject> objects = new HashMap<>();
    private final Map<Point, ObjectEntity> objectEntities = new HashMap<>();
    private long time;

    public Level(boolean server) {
        this.server = server;
    }

    public boolean isServer() {
        return server;
    }

    /** World time in milliseconds. */
    public long getTime() {
        return time;
    }

    public void addTime(long milliseconds) {
        time += milliseconds;
    }

    public GameObject getObject(int tileX, int tileY) {
        return objects.get(new Point(tileX, tileY));
    }

    public void setObject(int tileX, int tileY, GameObject object) {
        objects.put(new Point(tileX, tileY), object);
    }

    public LevelObject getLevelObject(int tileX, int tileY) {
        return new LevelObject(this, tileX, tileY);
    }

    public ObjectEntity getObjectEntity(int tileX, int tileY) {
        return objectEntities.get(new Point(tileX, tileY));
    }

    public void addObjectEntity(ObjectEntity objectEntity) {
        objectEntities.put(new Point(objectEntity.tileX, objectEntity.tileY), objectEntity);
    }

    public Collection<ObjectEntity> getObjectEntities() {
        return new ArrayList<>(objectEntities.values());
    }

    /** Clears the tile's object; its object entity is removed. */
    public void removeObject(int tileX, int tileY) {
        objects.remove(new Point(tileX, tileY));
        ObjectEntity objectEntity = objectEntities.remove(new Point(tileX, tileY));
        if (objectEntity != null) {
            objectEntity.remove();
        }
    }
}
