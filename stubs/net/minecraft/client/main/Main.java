// Stand-in for the game client's start, which is not rebuilt: it does the host's part for this mod.
// It constructs the mod with a mod bus, registers the chat handler on a game bus, and posts each
// line read from standard input as a chat event; a line whose event is not cancelled goes out as chat.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import cn.lanvovik.chinese_command_mapper_mod_1784535334.ChineseCommandMapperMod;
import cn.lanvovik.chinese_command_mapper_mod_1784535334.event.ClientChatHandler;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientChatEvent;

public class Main {
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public static void run(BufferedReader chat) throws IOException {
        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        new ChineseCommandMapperMod(modBus);
        gameBus.register(ClientChatHandler.class);
        for (String line; (line = chat.readLine()) != null; ) {
            if (!gameBus.post(new ClientChatEvent(line)).isCanceled()) {
                // Prints uncancelled lines where the game would send them to the server.
                System.out.println("<chat> " + line);
            }
        }
    }
}
