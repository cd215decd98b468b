// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.network.packet;

import necesse.engine.network.Packet;

public class PacketOpenContainer extends Packet {
    public final int containerID;
    public final int tileX;
    public final int tileY;
    public final Packet content;

    private PacketOpenContainer(int containerID, int tileX, int tileY, Packet content) {
        this.containerID = containerID;
        this.tileX = tileX;
        this.tileY = tileY;
        this.content = content;
    }

    /** Opens the container of the object entity at the tile. */
    public static PacketOpenContainer LevelObject(int containerID, int tileX, int tileY, Packet content) {
        return new PacketOpenContainer(containerID, tileX, tileY, content);
    }
}
