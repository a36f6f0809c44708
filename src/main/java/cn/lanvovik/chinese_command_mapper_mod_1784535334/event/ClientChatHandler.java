/*
 * Turns chat lines that start with the full-width mark "！" into game commands on the client,
 * replacing Chinese command names and argument words with their English, selector or component
 * forms. onClientChat reads each outgoing chat message and either prints a help listing or matches
 * a Chinese command name at the start of the message. On a match it rewrites that name from
 * MAPPINGS, passes the rest through translateArgs, cancels the chat message and sends the result
 * as a command. The static tables are filled once when the class loads and are only read
 * afterwards, apart from what callers of getMappings may do with the returned map.
 */
package cn.lanvovik.chinese_command_mapper_mod_1784535334.event;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientChatEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ClientChatHandler {

    /**
     * Command-name table, checked in insertion order against the start of the text after "！". A
     * value may hold a space, as "time set" does, which moves where translateArgs later splits the
     * command from its arguments. No key here is a prefix of another, so the loop order never
     * decides between two candidates.
     */
    private static final Map<String, String> MAPPINGS = new LinkedHashMap<>();
    /** 参数映射：中文词 → 英文/NBT/实体选择器 */
    private static final Map<String, String> ARG_MAPPINGS = new LinkedHashMap<>();
    /** 按key长度降序排列，确保长 key 优先匹配 */
    private static final Map<String, String> SORTED_ARG_MAPPINGS;

    static {
        // === 指令映射：中文 → 英文指令名 ===
        MAPPINGS.put("杀死", "kill");
        MAPPINGS.put("传送", "tp");
        MAPPINGS.put("给予", "give");
        MAPPINGS.put("召唤", "summon");
        MAPPINGS.put("天气", "weather");
        MAPPINGS.put("时间", "time set");
        MAPPINGS.put("游戏模式", "gamemode");
        MAPPINGS.put("效果", "effect");
        MAPPINGS.put("难度", "difficulty");
        MAPPINGS.put("重生点", "spawnpoint");
        MAPPINGS.put("执行", "execute");

        // === 参数映射：中文 → 英文/实体类型/NBT ===
        // 实体选择器
        ARG_MAPPINGS.put("所有玩家", "@a");
        ARG_MAPPINGS.put("所有实体", "@e");
        ARG_MAPPINGS.put("最近的玩家", "@p");
        ARG_MAPPINGS.put("随机玩家", "@r");
        // A one-character key: because translateArgs replaces substrings rather than whole words,
        // every "我" anywhere in the argument part becomes "@s".
        ARG_MAPPINGS.put("我", "@s");
        // 选择器参数
        ARG_MAPPINGS.put("实体类型", "type");
        ARG_MAPPINGS.put("名称", "name");
        ARG_MAPPINGS.put("距离", "distance");
        // "水平距离" and "垂直距离" both contain "距离"; the longest-first order in SORTED_ARG_MAPPINGS
        // replaces them first, so "水平距离" gives "dx" rather than "水平distance".
        ARG_MAPPINGS.put("水平距离", "dx");
        ARG_MAPPINGS.put("垂直距离", "dy");
        ARG_MAPPINGS.put("半径", "r");
        ARG_MAPPINGS.put("等级", "level");
        ARG_MAPPINGS.put("极限", "limit");
        ARG_MAPPINGS.put("排序", "sort");
        ARG_MAPPINGS.put("标签", "tag");
        ARG_MAPPINGS.put("队伍", "team");
        ARG_MAPPINGS.put("计分板", "scores");
        ARG_MAPPINGS.put("谓词", "predicate");
        ARG_MAPPINGS.put("竖直旋转", "x_rotation");
        ARG_MAPPINGS.put("水平旋转", "y_rotation");
        ARG_MAPPINGS.put("族", "family");
        ARG_MAPPINGS.put("玩家", "player");
        ARG_MAPPINGS.put("坐标", "pos");
        // 物品NBT属性
        ARG_MAPPINGS.put("损耗耐久", "damage");
        ARG_MAPPINGS.put("附魔", "enchantments");
        ARG_MAPPINGS.put("属性修饰符", "attributes");
        ARG_MAPPINGS.put("自定义名称", "custom_name");
        ARG_MAPPINGS.put("药水内容", "potion_contents");
        ARG_MAPPINGS.put("自定义数据", "custom_data");
        ARG_MAPPINGS.put("容器", "container");
        ARG_MAPPINGS.put("锁", "lock");
        ARG_MAPPINGS.put("烟花", "fireworks");
        ARG_MAPPINGS.put("烟花爆炸", "firework_explosion");
        ARG_MAPPINGS.put("头颅", "profile");
        ARG_MAPPINGS.put("染色", "dye");
        ARG_MAPPINGS.put("方块实体数据", "block_entity_data");
        ARG_MAPPINGS.put("实体数据", "entity_data");
        ARG_MAPPINGS.put("护甲", "armor");
        ARG_MAPPINGS.put("护甲韧性", "armor_toughness");
        ARG_MAPPINGS.put("攻击伤害", "attack_damage");
        ARG_MAPPINGS.put("攻击速度", "attack_speed");
        ARG_MAPPINGS.put("移动速度", "movement_speed");
        ARG_MAPPINGS.put("幸运", "luck");
        ARG_MAPPINGS.put("食物", "food");
        ARG_MAPPINGS.put("最大耐久", "max_damage");
        ARG_MAPPINGS.put("最大堆叠", "max_stack_size");
        ARG_MAPPINGS.put("修复", "repair");
        // 游戏模式
        ARG_MAPPINGS.put("生存", "survival");
        ARG_MAPPINGS.put("创造", "creative");
        ARG_MAPPINGS.put("冒险", "adventure");
        ARG_MAPPINGS.put("旁观", "spectator");
        // 天气
        ARG_MAPPINGS.put("晴天", "clear");
        ARG_MAPPINGS.put("下雨", "rain");
        ARG_MAPPINGS.put("雷暴", "thunder");
        // 时间
        ARG_MAPPINGS.put("白天", "day");
        ARG_MAPPINGS.put("夜晚", "night");
        ARG_MAPPINGS.put("日出", "sunrise");
        ARG_MAPPINGS.put("日落", "sunset");
        ARG_MAPPINGS.put("正午", "noon");
        ARG_MAPPINGS.put("午夜", "midnight");
        // 布尔值
        ARG_MAPPINGS.put("真", "true");
        ARG_MAPPINGS.put("假", "false");
        ARG_MAPPINGS.put("是", "true");
        ARG_MAPPINGS.put("否", "false");
        // 实体类型
        ARG_MAPPINGS.put("猫", "cat");
        ARG_MAPPINGS.put("僵尸", "zombie");
        ARG_MAPPINGS.put("骷髅", "skeleton");
        ARG_MAPPINGS.put("苦力怕", "creeper");
        ARG_MAPPINGS.put("蜘蛛", "spider");
        ARG_MAPPINGS.put("末影人", "enderman");
        ARG_MAPPINGS.put("村民", "villager");
        ARG_MAPPINGS.put("猪", "pig");
        ARG_MAPPINGS.put("牛", "cow");
        ARG_MAPPINGS.put("羊", "sheep");
        ARG_MAPPINGS.put("鸡", "chicken");
        ARG_MAPPINGS.put("马", "horse");
        ARG_MAPPINGS.put("狼", "wolf");
        ARG_MAPPINGS.put("北极熊", "polar_bear");
        ARG_MAPPINGS.put("鱿鱼", "squid");
        ARG_MAPPINGS.put("海豚", "dolphin");
        ARG_MAPPINGS.put("守卫者", "guardian");
        ARG_MAPPINGS.put("远古守卫者", "elder_guardian");
        ARG_MAPPINGS.put("凋灵", "wither");
        ARG_MAPPINGS.put("末影龙", "ender_dragon");
        ARG_MAPPINGS.put("铁傀儡", "iron_golem");
        ARG_MAPPINGS.put("雪傀儡", "snow_golem");
        ARG_MAPPINGS.put("盔甲架", "armor_stand");
        ARG_MAPPINGS.put("经验球", "experience_orb");
        ARG_MAPPINGS.put("蝙蝠", "bat");
        ARG_MAPPINGS.put("蜜蜂", "bee");
        ARG_MAPPINGS.put("史莱姆", "slime");
        ARG_MAPPINGS.put("岩浆怪", "magma_cube");
        ARG_MAPPINGS.put("恶魂", "ghast");
        ARG_MAPPINGS.put("烈焰人", "blaze");
        ARG_MAPPINGS.put("凋灵骷髅", "wither_skeleton");
        // Contains both "僵尸" and "猪灵"; since this 4-character key is applied before either
        // 2-character key, "僵尸猪灵" yields "zombified_piglin" instead of "zombiepiglin".
        ARG_MAPPINGS.put("僵尸猪灵", "zombified_piglin");
        ARG_MAPPINGS.put("猪灵", "piglin");
        ARG_MAPPINGS.put("疣猪兽", "hoglin");
        ARG_MAPPINGS.put("炽足兽", "strider");
        ARG_MAPPINGS.put("劫掠兽", "ravager");
        ARG_MAPPINGS.put("唤魔者", "evoker");
        ARG_MAPPINGS.put("掠夺者", "pillager");
        ARG_MAPPINGS.put("卫道士", "vindicator");
        ARG_MAPPINGS.put("女巫", "witch");
        ARG_MAPPINGS.put("流浪者", "stray");
        ARG_MAPPINGS.put("尸壳", "husk");
        ARG_MAPPINGS.put("溺尸", "drowned");
        ARG_MAPPINGS.put("幻翼", "phantom");
        ARG_MAPPINGS.put("潜影贝", "shulker");
        ARG_MAPPINGS.put("末影螨", "endermite");
        ARG_MAPPINGS.put("蠹虫", "silverfish");
        ARG_MAPPINGS.put("洞穴蜘蛛", "cave_spider");
        ARG_MAPPINGS.put("兔子", "rabbit");
        ARG_MAPPINGS.put("狐狸", "fox");
        ARG_MAPPINGS.put("鹦鹉", "parrot");
        ARG_MAPPINGS.put("海龟", "turtle");
        ARG_MAPPINGS.put("河豚", "pufferfish");
        ARG_MAPPINGS.put("热带鱼", "tropical_fish");
        ARG_MAPPINGS.put("鲑鱼", "salmon");
        ARG_MAPPINGS.put("鳕鱼", "cod");
        ARG_MAPPINGS.put("美西螈", "axolotl");
        ARG_MAPPINGS.put("山羊", "goat");
        ARG_MAPPINGS.put("行商", "wandering_trader");
        ARG_MAPPINGS.put("熊猫", "panda");
        ARG_MAPPINGS.put("青蛙", "frog");
        ARG_MAPPINGS.put("蝌蚪", "tadpole");
        ARG_MAPPINGS.put("嗅探兽", "sniffer");
        ARG_MAPPINGS.put("骆驼", "camel");
        ARG_MAPPINGS.put("沼骸", "bogged");
        ARG_MAPPINGS.put("旋风人", "breeze");
        // 物品名称
        ARG_MAPPINGS.put("钻石", "diamond");
        ARG_MAPPINGS.put("铁锭", "iron_ingot");
        ARG_MAPPINGS.put("金锭", "gold_ingot");
        ARG_MAPPINGS.put("绿宝石", "emerald");
        ARG_MAPPINGS.put("下界合金锭", "netherite_ingot");
        ARG_MAPPINGS.put("下界合金碎片", "netherite_scrap");
        ARG_MAPPINGS.put("铁头盔", "iron_helmet");
        ARG_MAPPINGS.put("铁胸甲", "iron_chestplate");
        ARG_MAPPINGS.put("铁护腿", "iron_leggings");
        ARG_MAPPINGS.put("铁靴子", "iron_boots");
        ARG_MAPPINGS.put("钻石剑", "diamond_sword");
        ARG_MAPPINGS.put("钻石镐", "diamond_pickaxe");
        ARG_MAPPINGS.put("钻石斧", "diamond_axe");
        ARG_MAPPINGS.put("钻石锹", "diamond_shovel");
        ARG_MAPPINGS.put("钻石锄", "diamond_hoe");
        ARG_MAPPINGS.put("铁剑", "iron_sword");
        ARG_MAPPINGS.put("铁镐", "iron_pickaxe");
        ARG_MAPPINGS.put("铁斧", "iron_axe");
        ARG_MAPPINGS.put("铁锹", "iron_shovel");
        ARG_MAPPINGS.put("铁锄", "iron_hoe");
        ARG_MAPPINGS.put("石剑", "stone_sword");
        ARG_MAPPINGS.put("石镐", "stone_pickaxe");
        ARG_MAPPINGS.put("木剑", "wooden_sword");
        ARG_MAPPINGS.put("弓", "bow");
        ARG_MAPPINGS.put("箭", "arrow");
        ARG_MAPPINGS.put("盾牌", "shield");
        ARG_MAPPINGS.put("三叉戟", "trident");
        ARG_MAPPINGS.put("弩", "crossbow");
        ARG_MAPPINGS.put("金苹果", "golden_apple");
        ARG_MAPPINGS.put("附魔金苹果", "enchanted_golden_apple");
        ARG_MAPPINGS.put("面包", "bread");
        ARG_MAPPINGS.put("牛排", "cooked_beef");
        ARG_MAPPINGS.put("熟猪排", "cooked_porkchop");
        ARG_MAPPINGS.put("熟鸡肉", "cooked_chicken");
        ARG_MAPPINGS.put("末影珍珠", "ender_pearl");
        ARG_MAPPINGS.put("末影之眼", "ender_eye");
        ARG_MAPPINGS.put("烈焰棒", "blaze_rod");
        ARG_MAPPINGS.put("烈焰粉", "blaze_powder");
        ARG_MAPPINGS.put("工作台", "crafting_table");
        ARG_MAPPINGS.put("熔炉", "furnace");
        ARG_MAPPINGS.put("高炉", "blast_furnace");
        ARG_MAPPINGS.put("烟熏炉", "smoker");
        ARG_MAPPINGS.put("酿造台", "brewing_stand");
        ARG_MAPPINGS.put("炼药锅", "cauldron");
        ARG_MAPPINGS.put("漏斗", "hopper");
        ARG_MAPPINGS.put("箱子", "chest");
        ARG_MAPPINGS.put("末影箱", "ender_chest");
        ARG_MAPPINGS.put("陷阱箱", "trapped_chest");
        ARG_MAPPINGS.put("潜影盒", "shulker_box");
        ARG_MAPPINGS.put("附魔台", "enchanting_table");
        ARG_MAPPINGS.put("铁砧", "anvil");
        ARG_MAPPINGS.put("活塞", "piston");
        ARG_MAPPINGS.put("粘性活塞", "sticky_piston");
        ARG_MAPPINGS.put("发射器", "dispenser");
        ARG_MAPPINGS.put("投掷器", "dropper");
        ARG_MAPPINGS.put("观察者", "observer");
        ARG_MAPPINGS.put("红石", "redstone");
        ARG_MAPPINGS.put("红石火把", "redstone_torch");
        ARG_MAPPINGS.put("红石中继器", "repeater");
        ARG_MAPPINGS.put("红石比较器", "comparator");
        // The only ASCII key. String.replace is case-sensitive, so only the exact upper-case "TNT"
        // is rewritten.
        ARG_MAPPINGS.put("TNT", "tnt");
        ARG_MAPPINGS.put("烟花火箭", "firework_rocket");
        ARG_MAPPINGS.put("烟火之星", "firework_star");
        ARG_MAPPINGS.put("地图", "map");
        ARG_MAPPINGS.put("指南针", "compass");
        ARG_MAPPINGS.put("时钟", "clock");
        ARG_MAPPINGS.put("钓鱼竿", "fishing_rod");
        ARG_MAPPINGS.put("剪刀", "shears");
        ARG_MAPPINGS.put("打火石", "flint_and_steel");
        ARG_MAPPINGS.put("水桶", "water_bucket");
        ARG_MAPPINGS.put("熔岩桶", "lava_bucket");
        ARG_MAPPINGS.put("牛奶桶", "milk_bucket");
        ARG_MAPPINGS.put("空桶", "bucket");
        ARG_MAPPINGS.put("药水", "potion");
        ARG_MAPPINGS.put("喷溅药水", "splash_potion");
        ARG_MAPPINGS.put("滞留药水", "lingering_potion");
        ARG_MAPPINGS.put("附魔书", "enchanted_book");
        ARG_MAPPINGS.put("书与笔", "writable_book");
        ARG_MAPPINGS.put("成书", "written_book");
        ARG_MAPPINGS.put("羽毛", "feather");
        ARG_MAPPINGS.put("书", "book");
        ARG_MAPPINGS.put("纸", "paper");
        ARG_MAPPINGS.put("皮革", "leather");
        ARG_MAPPINGS.put("线", "string");
        ARG_MAPPINGS.put("骨头", "bone");
        ARG_MAPPINGS.put("腐肉", "rotten_flesh");
        ARG_MAPPINGS.put("蜘蛛眼", "spider_eye");
        ARG_MAPPINGS.put("发酵蛛眼", "fermented_spider_eye");
        ARG_MAPPINGS.put("糖", "sugar");
        ARG_MAPPINGS.put("金胡萝卜", "golden_carrot");
        ARG_MAPPINGS.put("闪烁的西瓜片", "glistering_melon_slice");
        ARG_MAPPINGS.put("岩浆膏", "magma_cream");
        ARG_MAPPINGS.put("恶魂之泪", "ghast_tear");
        ARG_MAPPINGS.put("幻翼膜", "phantom_membrane");
        ARG_MAPPINGS.put("海晶砂粒", "prismarine_crystals");
        ARG_MAPPINGS.put("海晶碎片", "prismarine_shard");
        ARG_MAPPINGS.put("下界疣", "nether_wart");
        ARG_MAPPINGS.put("青金石", "lapis_lazuli");
        ARG_MAPPINGS.put("经验瓶", "experience_bottle");
        ARG_MAPPINGS.put("不死图腾", "totem_of_undying");
        ARG_MAPPINGS.put("鞘翅", "elytra");
        ARG_MAPPINGS.put("龙头", "dragon_head");
        ARG_MAPPINGS.put("龙息", "dragon_breath");
        ARG_MAPPINGS.put("潜匿之壳", "shulker_shell");
        ARG_MAPPINGS.put("海绵", "sponge");
        ARG_MAPPINGS.put("湿海绵", "wet_sponge");
        ARG_MAPPINGS.put("海晶灯", "sea_lantern");
        ARG_MAPPINGS.put("黏液块", "slime_block");
        ARG_MAPPINGS.put("蜂蜜块", "honey_block");
        ARG_MAPPINGS.put("蜜脾", "honeycomb");
        ARG_MAPPINGS.put("蜜脾块", "honeycomb_block");
        ARG_MAPPINGS.put("潮涌核心", "conduit");
        // 药水效果
        ARG_MAPPINGS.put("速度", "speed");
        ARG_MAPPINGS.put("缓慢", "slowness");
        ARG_MAPPINGS.put("急迫", "haste");
        ARG_MAPPINGS.put("挖掘疲劳", "mining_fatigue");
        ARG_MAPPINGS.put("力量", "strength");
        ARG_MAPPINGS.put("瞬间治疗", "instant_health");
        ARG_MAPPINGS.put("瞬间伤害", "instant_damage");
        ARG_MAPPINGS.put("跳跃提升", "jump_boost");
        ARG_MAPPINGS.put("反胃", "nausea");
        ARG_MAPPINGS.put("生命恢复", "regeneration");
        ARG_MAPPINGS.put("抗性提升", "resistance");
        ARG_MAPPINGS.put("防火", "fire_resistance");
        ARG_MAPPINGS.put("水下呼吸", "water_breathing");
        ARG_MAPPINGS.put("隐身", "invisibility");
        ARG_MAPPINGS.put("失明", "blindness");
        ARG_MAPPINGS.put("夜视", "night_vision");
        ARG_MAPPINGS.put("饥饿", "hunger");
        ARG_MAPPINGS.put("虚弱", "weakness");
        ARG_MAPPINGS.put("中毒", "poison");
        // Not the same key as the entity "凋灵" above (different second character); both map to
        // "wither".
        ARG_MAPPINGS.put("凋零", "wither");
        ARG_MAPPINGS.put("生命提升", "health_boost");
        ARG_MAPPINGS.put("伤害吸收", "absorption");
        ARG_MAPPINGS.put("饱和", "saturation");
        ARG_MAPPINGS.put("发光", "glowing");
        ARG_MAPPINGS.put("飘浮", "levitation");
        ARG_MAPPINGS.put("不祥之兆", "bad_omen");
        ARG_MAPPINGS.put("村庄英雄", "hero_of_the_village");
        ARG_MAPPINGS.put("黑暗", "darkness");
        // 指令常用参数
        ARG_MAPPINGS.put("给予", "give");
        ARG_MAPPINGS.put("清除", "clear");
        // 执行指令参数
        ARG_MAPPINGS.put("执行", "execute");
        ARG_MAPPINGS.put("作为", "as");
        ARG_MAPPINGS.put("位于", "positioned");
        ARG_MAPPINGS.put("在位置", "at");
        ARG_MAPPINGS.put("运行", "run");
        ARG_MAPPINGS.put("如果", "if");
        ARG_MAPPINGS.put("除非", "unless");
        ARG_MAPPINGS.put("朝向", "facing");
        ARG_MAPPINGS.put("对齐", "align");
        ARG_MAPPINGS.put("锚点", "anchored");
        ARG_MAPPINGS.put("旋转", "rotated");
        ARG_MAPPINGS.put("在维度", "in");
        ARG_MAPPINGS.put("存储", "store");
        ARG_MAPPINGS.put("结果", "result");
        ARG_MAPPINGS.put("成功", "success");

        // 指令名中文映射到英文
        ARG_MAPPINGS.put("杀死", "kill");
        // Together with the "给予" and "执行" entries above, this group gives every MAPPINGS key an
        // argument entry. "执行 作为 所有玩家 运行 杀死 所有实体" therefore becomes "execute as @a run kill @e",
        // and "时间" inside arguments becomes "time set".
        ARG_MAPPINGS.put("传送", "tp");
        ARG_MAPPINGS.put("召唤", "summon");
        ARG_MAPPINGS.put("天气", "weather");
        ARG_MAPPINGS.put("时间", "time set");
        ARG_MAPPINGS.put("游戏模式", "gamemode");
        ARG_MAPPINGS.put("效果", "effect");
        ARG_MAPPINGS.put("难度", "difficulty");
        ARG_MAPPINGS.put("重生点", "spawnpoint");

        // 预排序（长 key 优先匹配，避免短词先替换破坏长词）
        SORTED_ARG_MAPPINGS = ARG_MAPPINGS.entrySet().stream()
                .sorted(Map.Entry.comparingByKey(Comparator.comparingInt(String::length).reversed()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> a, LinkedHashMap::new));
    }

    /**
     * Handles each outgoing client chat line. Returning without cancelling leaves the message to
     * be sent as ordinary chat. Cancelling suppresses the chat line, either to show help locally
     * or after a command has been sent in its place.
     */
    @SubscribeEvent
    public static void onClientChat(ClientChatEvent event) {
        String message = event.getMessage();
        // Only the full-width "！" triggers. Lines starting with ASCII "!" or "/" fall through
        // untouched.
        if (!message.startsWith("！")) return;

        // The trigger is a single UTF-16 char, so dropping index 0 removes exactly the mark.
        String afterTrigger = message.substring(1);

        // 帮助指令
        if (afterTrigger.equals("帮助")) {
            // Help needs an exact "帮助"; "！帮助 x" instead goes to the command loop, finds no match
            // and is sent as normal chat.
            event.setCanceled(true);
            LocalPlayer player = Minecraft.getInstance().player;
            // The event is cancelled even when no player exists, so the text is dropped without
            // any help output.
            if (player != null) showHelp(player);
            return;
        }

        // 按中文指令名匹配替换
        boolean matched = false;
        // Stops at the first key that starts the text and is followed by a space or the end. The
        // text after the key is kept as it is.
        for (Map.Entry<String, String> entry : MAPPINGS.entrySet()) {
            String chinese = entry.getKey();
            if (!afterTrigger.startsWith(chinese)) continue;
            String rest = afterTrigger.substring(chinese.length());
            // The space-or-end rule rejects a name glued to its argument. "杀死所有实体" does not match,
            // while "杀死 所有实体" gives rest " 所有实体" and becomes "kill 所有实体".
            if (rest.isEmpty() || rest.startsWith(" ")) {
                afterTrigger = entry.getValue() + rest;
                matched = true;
                break;
            }
        }
        // No command name matched: the original line, including "！", goes out as chat.
        if (!matched) return;

        // 替换参数部分中的中文词
        afterTrigger = translateArgs(afterTrigger);

        // Cancelled before sending so that the Chinese source line is not also posted to chat.
        // sendCommand takes the command text without a leading slash.
        event.setCanceled(true);
        // 以指令形式直接发送
        Minecraft.getInstance().player.connection.sendCommand(afterTrigger);
    }

    /**
     * 将指令中的中文参数映射替换为英文/NBT/实体选择器
     * 只替换第一个空格之后的部分
     */
    private static String translateArgs(String s) {
        // 找到第一个空格位置，只处理参数部分
        int firstSpace = s.indexOf(' ');
        // A bare command such as "kill" has no argument part and is returned unchanged.
        if (firstSpace < 0) return s;
        // The split happens at the first space of the already translated command. For "time set
        // 白天" the command part is "time" and the argument part is " set 白天", which becomes " set
        // day"; "set" matches no key. The argument part keeps its leading space, so joining needs
        // no separator.
        String cmdPart = s.substring(0, firstSpace);
        String argsPart = s.substring(firstSpace);
        // Applies every argument mapping in turn, longest key first. Keys of equal length keep
        // their insertion order because the sort is stable on this ordered stream. Example:
        // "附魔金苹果" becomes "enchanted_golden_apple" before "金苹果" or "附魔" can break it apart.
        for (Map.Entry<String, String> entry : SORTED_ARG_MAPPINGS.entrySet()) {
            // Replaces every literal occurrence, including inside quoted names or component text.
            // All values are lower-case ASCII, selectors or spaced English words, so no later key,
            // Chinese or the upper-case "TNT", can match inside a replacement already made.
            argsPart = argsPart.replace(entry.getKey(), entry.getValue());
        }
        return cmdPart + argsPart;
    }

    /** 返回指令映射表 */
    public static Map<String, String> getMappings() {
        // Returns the same map instance that onClientChat and showHelp read, so changes made
        // through it alter matching and the help listing.
        return MAPPINGS;
    }

    /**
     * Prints the help text as local chat lines; nothing is sent to the server. The "§" codes set
     * colours. The false flag shows each line in the chat log, not as an overlay.
     */
    private static void showHelp(LocalPlayer player) {
        player.displayClientMessage(Component.literal("§6========== 中文指令替换帮助 =========="), false);
        player.displayClientMessage(Component.literal("§7例: §a！杀死 所有实体 §7→ §f/kill @e"), false);
        // An empty literal prints a blank separator line.
        player.displayClientMessage(Component.literal(""), false);

        player.displayClientMessage(Component.literal("§e--- 指令映射 ---"), false);
        for (Map.Entry<String, String> entry : MAPPINGS.entrySet()) {
            player.displayClientMessage(Component.literal(
                    "  §a！" + entry.getKey() + " §7→ §f/" + entry.getValue()), false);
        }

        player.displayClientMessage(Component.literal(""), false);
        // The heading shows the size of the unsorted table, which has the same entries as
        // SORTED_ARG_MAPPINGS.
        player.displayClientMessage(Component.literal("§e--- 参数映射 (" + ARG_MAPPINGS.size() + " 项) ---"), false);
        // Lists argument mappings in insertion order, grouped as in the static block, not in the
        // length order used for replacement.
        for (Map.Entry<String, String> entry : ARG_MAPPINGS.entrySet()) {
            player.displayClientMessage(Component.literal(
                    "  §a" + entry.getKey() + " §7→ §f" + entry.getValue()), false);
        }

        // 执行指令特殊说明
        player.displayClientMessage(Component.literal(""), false);
        player.displayClientMessage(Component.literal("§e--- 执行指令说明 ---"), false);
        // Fixed example lines showing nested command names and selectors; they are hand-written
        // text, not built from the tables.
        player.displayClientMessage(Component.literal("  §a！执行 §b作为 §3所有玩家 §b运行 §a杀死 §3所有实体"), false);
        player.displayClientMessage(Component.literal("  §7→ §f/execute as @a run kill @e"), false);
        player.displayClientMessage(Component.literal("  §a！执行 §b在位置 §3最近的玩家 §b运行 §a给予 §3最近的玩家 §f钻石"), false);
        player.displayClientMessage(Component.literal("  §7→ §f/execute at @p run give @p diamond"), false);
    }
}
