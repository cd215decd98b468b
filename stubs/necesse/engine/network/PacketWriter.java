// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.network;

public class PacketWriter {
    private final Packet packet;

    public PacketWriter(Packet packet) {
        this.packet = packet;
    }

    /** Writes the content packet's length, then its bytes. */
    public PacketWriter putNextContentPacket(Packet content) {
        byte[] bytes = content.getBytes();
        int length = bytes.length;
        packet.data.write(length >>> 24);
        packet.data.write(length >>> 16);
        packet.data.write(length >>> 8);
        packet.data.write(length);
        packet.data.writeBytes(bytes);
        return this;
    }
}
