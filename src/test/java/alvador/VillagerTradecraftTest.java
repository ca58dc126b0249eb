/*
 * Checks the mod's item against the stub game classes, with state shared across tests in static
 * fields. The setup runs the mod initializer, looks up the item it registered under the mod id and
 * path alvador, and boots the launcher, whose class loader the mixin test reuses. The helpers
 * build emerald-priced trade offers, reduce texts to their strings and collect the item's tooltip
 * lines in plain or advanced mode. Each test drives one item hook with players, worlds and
 * villagers built here and compares the result, often through toString, because the stub item
 * stacks have no value equality.
 */
package alvador;

import static net.minecraft.class_1268.field_5808;
import static net.minecraft.class_1269.*;
import static net.minecraft.class_1802.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.*;

import com.google.gson.Gson;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Launcher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VillagerTradecraftTest {
    static class_1792 item;
    static ClassLoader launched;

    @BeforeAll
    static void start() throws Exception {
        // Must come before the lookup below, which would otherwise get null from the registry map.
        new VillagerTradecraft().onInitialize();
        item = class_7923.field_41178.method_10223(class_2960.method_60655(VillagerTradecraft.MOD_ID, "alvador"));
        // The launcher's loader defines its own copies of the game and Fabric API classes and of
        // the entrypoint packages, so the entrypoints it calls fill separate registries and tab
        // events, not the ones this class sees.
        launched = Launcher.load();
    }

    /**
     * The first slot is always emeralds, and a null second good becomes an empty Optional; for
     * example, trade(2, null, field_8229, 10, 20, 3, 0.05f) is 2 emeralds for 10 bread, with 20
     * uses, 3 xp and a 0.05 price multiplier.
     */
    static class_1914 trade(int emeralds, class_9306 second, class_1792 sold, int count, int uses, int xp, float multiplier) {
        return new class_1914(new class_9306(field_8687, emeralds), Optional.ofNullable(second), new class_1799(sold, count), uses, xp, multiplier);
    }

    /**
     * Keeps each text's raw string, so translation keys stay untranslated.
     */
    static List<String> contents(List<class_2561> texts) {
        return texts.stream().map(class_2561::content).toList();
    }

    static List<class_2561> tooltip(boolean advanced) {
        List<class_2561> lines = new ArrayList<>();
        // The lambda implements the tooltip type's one method, so advanced answers its advanced
        // check, and the lines are collected in the order the item emits them.
        item.method_67187(new class_1799(item, 1), null, new class_10712(), lines::add, () -> advanced);
        return lines;
    }

    @Test
    void startRegistersTheItemAndAddsItToTheFunctionalTab() {
        assertEquals(1, item.method_7882());
        ItemGroupEvents.Entries entries = new ItemGroupEvents.Entries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).invoker().modifyEntries(entries);
        // Exactly one entry, because the launcher's initializer added to its own copy of the event
        // and only the direct call in start() reaches this one.
        assertEquals(List.of(item), entries);
    }

    @Test
    void useOnVillagerReplacesAllTradesAndCostsOneItemOutsideCreative() {
        class_1646 villager = new class_1646();
        villager.method_8264().add(trade(1, null, field_8861, 1, 1, 1, 1));
        class_1657 player = new class_1657(new class_1937(false));
        class_1799 stack = new class_1799(item, 1);
        assertEquals(field_5812, item.method_7847(stack, player, villager, field_5808));
        // Compared as strings because stacks only have identity equality, so equal-looking offers
        // with different stack objects would not match.
        assertEquals(List.of(
            trade(2, null, field_8229, 10, 20, 3, 0.05f),
            trade(1, new class_9306(field_8861, 10), field_8229, 8, 25, 2, 0.02f),
            trade(3, null, field_8477, 1, 10, 5, 0.1f),
            trade(4, new class_9306(field_8529, 1), field_8598, 1, 8, 10, 0.15f),
            trade(6, new class_9306(field_8620, 3), field_8802, 1, 5, 15, 0.2f),
            trade(5, new class_9306(field_8469, 3), field_8287, 5, 12, 8, 0.1f),
            trade(10, null, field_22021, 1, 3, 20, 0.3f),
            trade(3, null, field_8463, 2, 15, 5, 0.08f)).toString(), villager.method_8264().toString());
        assertEquals(List.of("Applied 8 custom trades to the villager!", "Custom trades applied to villager!"), contents(player.messages));
        // Outside creative mode, the single item is consumed and the count drops to 0.
        assertEquals(0, stack.method_7947());

        // With the creative flag on, the same use must leave the stack at 1.
        player.method_31549().field_7477 = true;
        stack = new class_1799(item, 1);
        assertEquals(field_5812, item.method_7847(stack, player, new class_1646(), field_5808));
        assertEquals(1, stack.method_7947());
    }

    @Test
    void useOnVillagerPassesInClientWorldAndOnOtherTargets() {
        class_1646 villager = new class_1646();
        class_1657 client = new class_1657(new class_1937(true));
        class_1657 server = new class_1657(new class_1937(false));
        class_1799 stack = new class_1799(item, 1);
        assertEquals(field_5811, item.method_7847(stack, client, villager, field_5808));
        assertEquals(field_5811, item.method_7847(stack, server, new class_1309(), field_5808));
        // Neither the client-side use nor the use on a plain living entity touches trades or chat.
        assertEquals(List.of(List.of(), List.of(), List.of()), List.of(villager.method_8264(), client.messages, server.messages));
        assertEquals(1, stack.method_7947());
    }

    @Test
    void useInTheAirSendsHelpOnlyInServerWorld() {
        class_1657 server = new class_1657(new class_1937(false));
        class_1657 client = new class_1657(new class_1937(true));
        assertEquals(field_5812, item.method_7836(server.method_37908(), server, field_5808));
        assertEquals(field_5812, item.method_7836(client.method_37908(), client, field_5808));
        assertEquals(List.of("Right-click on a villager to apply custom trades!", "Enhanced trades will be added to their trading menu"), contents(server.messages));
        assertEquals(List.of(), client.messages);
    }

    @Test
    void tooltipShowsKeysAndWarningAndAdvancedDetailsInEnglish() {
        List<String> plain = contents(tooltip(false));
        List<String> advanced = contents(tooltip(true));
        // There are eleven plain lines, and the last is the warning's translation key; advanced
        // mode keeps those and appends four more, ending with the literal mod id line.
        assertEquals(11, plain.size());
        assertEquals("item.villager-tradecraft-q5bntnvk.alvador.tooltip.warning", plain.get(10));
        assertEquals(plain, advanced.subList(0, 11));
        assertEquals(15, advanced.size());
        assertEquals("Mod ID: villager-tradecraft-q5bntnvk", advanced.get(14));
        // Reads the mod's English language file from the test classpath; if it is absent, the
        // stream is null and building the reader fails.
        Map<?, ?> lang = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/assets/villager-tradecraft-q5bntnvk/lang/en_us.json")), Map.class);
        // Every translatable line's key must be present in the file, and literal lines are
        // skipped.
        tooltip(true).stream().filter(text -> ((class_5250) text).translatable()).forEach(text -> assertTrue(lang.containsKey(text.content()), text.content()));
    }

    @Test
    void itemGlints() {
        assertTrue(item.method_7886(new class_1799(item, 1)));
    }

    @Test
    void launcherAppliesTheMixinAndCallsTheEntrypoints() throws Exception {
        // The class comes from the launcher's loader, so this copy went through the mixin
        // transformer, and reflection is used because it is not the class this test compiles
        // against.
        Object villager = launched.loadClass("net.minecraft.class_1646").getConstructor().newInstance();
        villager.getClass().getMethod("method_7237").invoke(villager);
        assertEquals(List.of(
            trade(2, null, field_8229, 8, 12, 2, 0.05f),
            trade(1, new class_9306(field_8861, 15), field_8229, 6, 16, 3, 0.02f),
            trade(4, null, field_8477, 1, 8, 5, 0.1f),
            trade(3, new class_9306(field_8529, 1), field_8598, 1, 6, 8, 0.15f),
            trade(5, new class_9306(field_8620, 3), field_8371, 1, 10, 4, 0.08f)).toString(), villager.getClass().getMethod("method_8264").invoke(villager).toString());
        // This registry belongs to the launcher's copy of the class, so its entries are matched by
        // id string, not by identity.
        Map<?, ?> registry = (Map<?, ?>) launched.loadClass("net.minecraft.class_7923").getField("field_41178").get(null);
        assertTrue(registry.values().stream().anyMatch(entry -> entry.toString().equals(item.toString())));
    }
}
