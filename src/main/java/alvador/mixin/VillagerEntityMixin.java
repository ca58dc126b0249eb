/*
 * Mixin into the villager class that runs at the end of method_7237 and appends five extra trades
 * to the villager's offer list, at most once per villager object. A @Unique boolean on each
 * instance records that the trades were added. Unlike the item, it keeps the existing offers and
 * only adds after them.
 */
package alvador.mixin;

import java.util.Optional;

import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_9306;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1646.class)
public class VillagerEntityMixin {
    /**
     * Starts false in each new instance and flips to true on the first run that finds a non-null
     * list; after that, later calls add nothing.
     */
    @Unique
    private boolean villager_tradecraft$added;
    
    // Appends extra offers the first time the villager fills its trade list
    @Inject(method = "method_7237", at = @At("TAIL"))
    private void villager_tradecraft$addCustomTrades(CallbackInfo ci) {
        // The cast through Object is required because the mixin class does not extend the villager
        // type, although at runtime this is the villager.
        class_1646 villager = (class_1646)(Object)this;
        class_1916 offers = villager.method_8264();
        
        // A null list leaves the flag false, so a later call can still add the trades.
        if (offers != null && !villager_tradecraft$added) {
            villager_tradecraft$added = true;
            // These go after whatever method_7237 produced, so the five sit at the end of the list
            // in this order.
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 2),
                Optional.empty(),
                new class_1799(class_1802.field_8229, 8),
                12, 2, 0.05f
            ));
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 1),
                Optional.of(new class_9306(class_1802.field_8861, 15)),
                new class_1799(class_1802.field_8229, 6),
                16, 3, 0.02f
            ));
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 4),
                Optional.empty(),
                new class_1799(class_1802.field_8477, 1),
                8, 5, 0.1f
            ));
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 3),
                Optional.of(new class_9306(class_1802.field_8529, 1)),
                new class_1799(class_1802.field_8598, 1),
                6, 8, 0.15f
            ));
            
            offers.add(new class_1914(
                new class_9306(class_1802.field_8687, 5),
                Optional.of(new class_9306(class_1802.field_8620, 3)),
                new class_1799(class_1802.field_8371, 1),
                10, 4, 0.08f
            ));
        }
    }
}
