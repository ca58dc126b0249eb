/*
 * Registers the mod's item at startup and adds it to a creative tab, logging before and after.
 * onInitialize builds a registry key from MOD_ID and the path "alvador", then passes it to
 * registerItem along with settings and a factory. It stores the result in the static
 * VillagerTradecraft_ITEM and only then registers the tab listener that reads that field.
 */
package alvador;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import alvador.item.VillagerTradecraftItem;

public class VillagerTradecraft implements ModInitializer {
    public static final String MOD_ID = "villager-tradecraft-q5bntnvk";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    /**
     * Null until onInitialize assigns it, so the tab listener and any other reader depend on
     * running after that assignment.
     */
    public static class_1792 VillagerTradecraft_ITEM;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Villager Tradecraft Mod!");
        
        // Create ResourceKey and register item
        class_2960 itemId = class_2960.method_60655(MOD_ID, "alvador");
        // The key combines MOD_ID and the path above. The tooltip keys follow "item." + namespace
        // + "." + path, for example
        // "item.villager-tradecraft-q5bntnvk.alvador.tooltip".
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        
        VillagerTradecraft_ITEM = registerItem(itemKey, settings -> new VillagerTradecraftItem(settings.method_7889(1)), new class_1792.class_1793().method_63686(itemKey).method_7889(1));
        
        // Add to appropriate creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
            .register(entries -> entries.method_45421(VillagerTradecraft_ITEM));
        
        LOGGER.info("Villager Tradecraft Mod initialized successfully!");
    }
    
    /**
     * Attaches the key to the settings and builds the item through the factory. It then registers
     * the item under that same key and returns it typed as T, so callers keep the subclass type.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        T item = factory.apply(settings.method_63686(key));
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
