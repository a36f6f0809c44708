/*
 * Tests drive the chat handler end to end. Each one feeds chat lines to the client's run loop and
 * compares the captured standard output. A sent command prints as "/" plus the command, and chat
 * that is not cancelled prints as "<chat> " plus the line.
 */
package cn.lanvovik.chinese_command_mapper_mod_1784535334.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

/** Each test types chat lines into the stand-in client's start and reads what was sent and shown. */
class ClientChatHandlerTest {

    /**
     * Redirects System.out to a UTF-8 buffer, so both sent commands and shown messages are
     * collected in the order they were printed.
     */
    private static List<String> type(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            // Restored in finally so that a failing run does not leave later output captured.
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8).lines().toList();
    }

    @Test
    void chineseCommandIsSentAsVanillaCommand() throws Exception {
        assertEquals(List.of("/kill @e", "/give @s enchanted_golden_apple 64", "/time set day",
                        "/execute at @p run give @p diamond", "/kill"),
                type("！杀死 所有实体", "！给予 我 附魔金苹果 64", "！时间 白天",
                        "！执行 在位置 最近的玩家 运行 给予 最近的玩家 钻石", "！杀死"));
    }

    @Test
    void helpIsShownInChatAndNothingIsSent() throws Exception {
        List<String> shown = type("！帮助");
        assertTrue(shown.contains("  §a！杀死 §7→ §f/kill"));
        assertTrue(shown.contains("  §a！执行 §7→ §f/execute"));
        // The count ties this test to the size of the argument table, so adding or removing an
        // entry changes the expected text.
        assertTrue(shown.contains("§e--- 参数映射 (296 项) ---"));
        assertTrue(shown.stream().noneMatch(line -> line.startsWith("/") || line.startsWith("<chat>")));
    }

    @Test
    void otherChatPassesUnchanged() throws Exception {
        // An ASCII "!" prefix, or a name with no mapping, is not cancelled and goes out as
        // ordinary chat.
        assertEquals(List.of("<chat> 你好", "<chat> !杀死 所有实体", "<chat> ！时间表", "<chat> ！未知"),
                type("你好", "!杀死 所有实体", "！时间表", "！未知"));
    }

    @Test
    void mappingAddedThroughGetMappingsIsRecognized() throws Exception {
        // The test expects the handler to read this same map, and the finally block removes the
        // key so other tests see the default table.
        ClientChatHandler.getMappings().put("生成", "summon");
        try {
            assertEquals(List.of("/summon zombie"), type("！生成 僵尸"));
        } finally {
            ClientChatHandler.getMappings().remove("生成");
        }
    }

    @Test
    void longestArgumentKeyIsReplacedFirst() throws Exception {
        // "钻石剑" must become diamond_sword, not diamond followed by 剑.
        assertEquals(List.of("/give @p diamond_sword"), type("！给予 最近的玩家 钻石剑"));
    }

    @Test
    void commandNameIsMatchedOnlyAtTheStartBeforeASpaceOrTheEnd() throws Exception {
        // The trailing space survives, so "！杀死 " yields "/kill ".
        assertEquals(List.of("<chat> ！我杀死 僵尸", "<chat> ！杀死了 僵尸", "/kill "),
                type("！我杀死 僵尸", "！杀死了 僵尸", "！杀死 "));
    }
}
