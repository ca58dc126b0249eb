/*
 * Defines an item that, used on a villager, replaces all of that villager's offers with eight
 * fixed trades, messages the player, and uses up one item outside creative mode. method_7847
 * handles use on an entity and hands the villager to addCustomTradesToVillager. method_7836
 * handles plain use and only prints two help lines. method_67187 builds the tooltip from
 * translation keys plus literal lines, and method_7886 reports true for every stack.
 * World-changing work runs only when the world's field_9236 flag is false.
 */
package alvador.item;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_9306;

public class VillagerTradecraftItem extends class_1792 {
    
    public VillagerTradecraftItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Both conditions must hold: if field_9236 is set, or the entity is not a villager,
        // nothing changes and field_5811 is returned instead of field_5812.
        if (!user.method_37908().field_9236 && entity instanceof class_1646 villager) {
            // Apply enhanced trades to the villager
            addCustomTradesToVillager(villager, user);
            
            // Send feedback message
            class_2561 message = class_2561.method_43470("Custom trades applied to villager!")
                .method_27692(class_124.field_1060);
            // Sent after addCustomTradesToVillager returns, so when offers exist the player first
            // sees that method's count message and then this one.
            user.method_7353(message, false);
            
            // Consume the item if not in creative mode
            if (!user.method_31549().field_7477) {
                stack.method_7934(1);
            }
            
            return class_1269.field_5812;
        }
        
        return class_1269.field_5811;
    }
    
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The help lines go out only when field_9236 is false, but field_5812 is returned on both
        // sides whether or not anything was sent.
        if (!world.field_9236) {
            // Show helpful information
            class_2561 helpMessage = class_2561.method_43470("Right-click on a villager to apply custom trades!")
                .method_27692(class_124.field_1054);
            user.method_7353(helpMessage, false);
            
            class_2561 infoMessage = class_2561.method_43470("Enhanced trades will be added to their trading menu")
                .method_27692(class_124.field_1080);
            user.method_7353(infoMessage, false);
        }
        
        return class_1269.field_5812;
    }
    
    /**
     * Gets the villager's offer list; if it is null, nothing changes and no message is sent.
     * Otherwise it clears every existing offer and appends eight new ones in a fixed order, so the
     * list then holds exactly these eight. Each offer takes a first cost, an optional second cost,
     * a result stack and three numbers. field_8687 is the first cost of every trade, with counts
     * ranging from 1 to 10.
     */
    private void addCustomTradesToVillager(class_1646 villager, class_1657 player) {
        class_1916 offers = villager.method_8264();
        
        if (offers != null) {
            // Clear existing offers and add our enhanced trades
            offers.clear();
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 2),
                Optional.empty(),
                new class_1799(class_1802.field_8229, 10),
                20, 3, 0.05f
            ));
            
            // Optional.of adds a second cost that must be paid along with the first, whereas the
            // trades built with Optional.empty need only the first cost.
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 1),
                Optional.of(new class_9306(class_1802.field_8861, 10)),
                new class_1799(class_1802.field_8229, 8),
                25, 2, 0.02f
            ));
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 3),
                Optional.empty(),
                new class_1799(class_1802.field_8477, 1),
                10, 5, 0.1f
            ));
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 4),
                Optional.of(new class_9306(class_1802.field_8529, 1)),
                new class_1799(class_1802.field_8598, 1),
                8, 10, 0.15f
            ));
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 6),
                Optional.of(new class_9306(class_1802.field_8620, 3)),
                new class_1799(class_1802.field_8802, 1),
                5, 15, 0.2f
            ));
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 5),
                Optional.of(new class_9306(class_1802.field_8469, 3)),
                new class_1799(class_1802.field_8287, 5),
                12, 8, 0.1f
            ));
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 10),
                Optional.empty(),
                new class_1799(class_1802.field_22021, 1),
                3, 20, 0.3f
            ));
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 3),
                Optional.empty(),
                new class_1799(class_1802.field_8463, 2),
                15, 5, 0.08f
            ));
            
            // The count 8 is typed by hand here and again in the advanced tooltip, so both strings
            // must change whenever offers are added above or removed.
            class_2561 successMessage = class_2561.method_43470("Applied 8 custom trades to the villager!")
                .method_27692(class_124.field_1065);
            player.method_7353(successMessage, false);
        }
    }
    
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.villager-tradecraft-q5bntnvk.alvador.tooltip")
            .method_27692(class_124.field_1075));
        
        textConsumer.accept(class_2561.method_43471("item.villager-tradecraft-q5bntnvk.alvador.tooltip.usage")
            .method_27692(class_124.field_1080));
        
        // Show trade information
        textConsumer.accept(class_2561.method_43470("")
            .method_27692(class_124.field_1070));
        
        textConsumer.accept(class_2561.method_43471("item.villager-tradecraft-q5bntnvk.alvador.tooltip.trades_header")
            .method_27695(class_124.field_1065, class_124.field_1067));
            
        textConsumer.accept(class_2561.method_43471("item.villager-tradecraft-q5bntnvk.alvador.tooltip.trade1")
            .method_27692(class_124.field_1060));
            
        textConsumer.accept(class_2561.method_43471("item.villager-tradecraft-q5bntnvk.alvador.tooltip.trade2")
            .method_27692(class_124.field_1060));
            
        textConsumer.accept(class_2561.method_43471("item.villager-tradecraft-q5bntnvk.alvador.tooltip.trade3")
            .method_27692(class_124.field_1060));
            
        textConsumer.accept(class_2561.method_43471("item.villager-tradecraft-q5bntnvk.alvador.tooltip.trade4")
            .method_27692(class_124.field_1060));
            
        textConsumer.accept(class_2561.method_43471("item.villager-tradecraft-q5bntnvk.alvador.tooltip.trade5")
            .method_27692(class_124.field_1060));
        
        // Warning
        textConsumer.accept(class_2561.method_43470("")
            .method_27692(class_124.field_1070));
        textConsumer.accept(class_2561.method_43471("item.villager-tradecraft-q5bntnvk.alvador.tooltip.warning")
            .method_27695(class_124.field_1061, class_124.field_1056));
        
        // These lines are literal, untranslated text, and the mod ID in the last one is hard-coded
        // rather than read from MOD_ID.
        if (type.method_8035()) {
            // Show technical information in advanced tooltips
            textConsumer.accept(class_2561.method_43470("")
                .method_27692(class_124.field_1070));
            textConsumer.accept(class_2561.method_43470("Total Custom Trades: 8")
                .method_27692(class_124.field_1064));
            textConsumer.accept(class_2561.method_43470("Replaces ALL existing trades")
                .method_27695(class_124.field_1079, class_124.field_1067));
            textConsumer.accept(class_2561.method_43470("Mod ID: villager-tradecraft-q5bntnvk")
                .method_27692(class_124.field_1063));
        }
    }
    
    /**
     * The stack argument is ignored, so every stack of this item gets the effect regardless of its
     * contents.
     */
    @Override
    public boolean method_7886(class_1799 stack) {
        // Make the item glow to indicate it's special
        return true;
    }
}
