// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.network;

public class PacketReader {
    public final Packet packet;

    public PacketReader(Packet packet) {
        this.packet = packet;
    }
}
