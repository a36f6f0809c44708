/*
 * Declares the NeoForge mod entry point, whose constructor receives the mod event bus but
 * registers nothing on it.
 */
package cn.lanvovik.chinese_command_mapper_mod_1784535334;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(ChineseCommandMapperMod.MOD_ID)
public class ChineseCommandMapperMod {
    public static final String MOD_ID = "chinese_command_mapper_mod_1784535334";

    public ChineseCommandMapperMod(IEventBus modEventBus) {
    }
}
