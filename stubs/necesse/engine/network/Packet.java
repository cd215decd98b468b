// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.network;

import java.io.ByteArrayOutputStream;

public class Packet {
    protected final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public byte[] getBytes() {
        return data.toByteArray();
    }
}
