// Stand-in for the game's connection to the server, which is not rebuilt: a command that would be
// sent to the server is printed as "/" and the command on standard output.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public void sendCommand(String command) {
        // Prints the command instead of sending it to the server.
        System.out.println("/" + command);
    }
}
