// Stand-in for the game's client-side player: chat it is shown is printed as a line on standard output.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public ClientPacketListener connection = new ClientPacketListener();

    public void displayClientMessage(Component message, boolean actionBar) {
        // actionBar is ignored here; the game shows such text above the hotbar.
        System.out.println(message.getString());
    }
}
