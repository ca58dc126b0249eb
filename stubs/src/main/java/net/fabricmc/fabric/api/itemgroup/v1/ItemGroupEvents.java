// Stand-in for Fabric API's ItemGroupEvents: one event per creative tab key.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event> EVENTS = new HashMap<>();

    public static Event modifyEntriesEvent(class_5321<class_1761> key) { return EVENTS.computeIfAbsent(key, k -> new Event()); }

    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    public static class Entries extends ArrayList<class_1792> {
        /**
         * This appends the item blindly, while Minecraft's entries throw when the same stack is
         * added to a tab twice.
         */
        public void method_45421(class_1792 item) { add(item); }
    }

    public static class Event extends ArrayList<ModifyEntries> {
        public void register(ModifyEntries listener) { add(listener); }
        public ModifyEntries invoker() { return entries -> forEach(listener -> listener.modifyEntries(entries)); }
    }
}
