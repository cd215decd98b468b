// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.registries;

import java.util.ArrayList;
import java.util.List;

import necesse.engine.network.Packet;
import necesse.engine.network.client.Client;
import necesse.engine.network.packet.PacketOpenContainer;
import necesse.engine.network.server.ServerClient;
import necesse.engine.util.GameRandom;
import necesse.entity.objectEntity.ObjectEntity;
import necesse.gfx.forms.presets.containerComponent.ContainerForm;
import necesse.inventory.container.Container;

public class ContainerRegistry {
    private static final List<ClientOEContainerHandler> clientHandlers = new ArrayList<>();
    private static final List<ServerOEContainerHandler> serverHandlers = new ArrayList<>();

    public interface ClientOEContainerHandler {
        ContainerForm<?> create(Client client, int uniqueSeed, ObjectEntity oe, Packet content);
    }

    public interface ServerOEContainerHandler {
        Container create(ServerClient client, int uniqueSeed, ObjectEntity oe, Packet content, Object serverObject);
    }

    /** Registers a container opened on an object entity; returns its id. */
    public static int registerOEContainer(ClientOEContainerHandler clientHandler, ServerOEContainerHandler serverHandler) {
        clientHandlers.add(clientHandler);
        serverHandlers.add(serverHandler);
        return clientHandlers.size() - 1;
    }

    public static int getContainerCount() {
        return clientHandlers.size();
    }

    /**
     * Opens the container on the server for the client, and its screen on that player's own
     * client. Both run in this process, so nothing is sent between them.
     */
    public static void openAndSendContainer(ServerClient client, PacketOpenContainer packet) {
        ObjectEntity oe = client.playerMob.getLevel().getObjectEntity(packet.tileX, packet.tileY);
        int uniqueSeed = GameRandom.globalRandom.nextInt();
        client.container = serverHandlers.get(packet.containerID).create(client, uniqueSeed, oe, packet.content, null);
        Client own = client.localClient;
        own.form = clientHandlers.get(packet.containerID).create(own, uniqueSeed, oe, packet.content);
        own.container = own.form.container;
    }
}
