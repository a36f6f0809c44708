// Stand-in for NeoForge's chat event: posted for each chat line the player sends; a cancelled line
// is not sent as chat.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class ClientChatEvent extends Event implements ICancellableEvent {
    /**
     * Final here; NeoForge's event also has setMessage.
     */
    private final String message;

    public ClientChatEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
