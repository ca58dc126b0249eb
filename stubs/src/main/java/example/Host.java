// Example host: plays Minecraft's part for the mod, started by the stand-in launcher once the mod is loaded.
package example;

import java.io.InputStreamReader;
import java.util.Map;

import com.google.gson.Gson;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

public class Host {
    public static void main(String[] args) {
        ItemGroupEvents.Entries tab = new ItemGroupEvents.Entries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).invoker().modifyEntries(tab);
        System.out.println("Functional tab: " + tab);

        class_2960 id = class_2960.method_60655("villager-tradecraft-q5bntnvk", "alvador");
        class_1792 item = class_7923.field_41178.method_10223(id);
        class_1657 player = new class_1657(new class_1937(false));
        class_1799 stack = new class_1799(item, 1);
        class_1646 villager = new class_1646();
        print("Villager's trades:", villager);
        System.out.println("Use on villager: " + item.method_7847(stack, player, villager, class_1268.field_5808));
        chat(player);
        print("Villager's trades after:", villager);
        System.out.println("Stack count: " + stack.method_7947());
        System.out.println("Use in the air: " + item.method_7836(player.method_37908(), player, class_1268.field_5808));
        chat(player);

        // Keys are looked up directly in en_us.json, so a missing key prints null, whereas
        // Minecraft shows the key itself when no translation exists.
        Map<?, ?> lang = new Gson().fromJson(new InputStreamReader(Host.class.getResourceAsStream("/assets/" + id.namespace() + "/lang/en_us.json")), Map.class);
        for (boolean advanced : new boolean[] {false, true}) {
            System.out.println(advanced ? "Advanced tooltip:" : "Tooltip:");
            item.method_67187(stack, null, new class_10712(), line -> {
                class_5250 text = (class_5250) line;
                System.out.println("  " + text.formatting() + " " + (text.translatable() ? lang.get(text.content()) : text.content()));
            }, () -> advanced);
        }
        System.out.println("Glint: " + item.method_7886(stack));
    }

    static void print(String title, class_1646 villager) {
        System.out.println(title);
        for (class_1914 offer : villager.method_8264()) {
            System.out.println("  " + offer.first().count() + " " + offer.first().item()
                + offer.second().map(second -> " + " + second.count() + " " + second.item()).orElse("") + " -> " + offer.result());
        }
    }

    static void chat(class_1657 player) {
        player.messages.forEach(text -> System.out.println("  chat: " + text.content()));
        player.messages.clear();
    }
}
