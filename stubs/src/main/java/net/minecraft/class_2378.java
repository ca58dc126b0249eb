// Stand-in for Minecraft's Registry: its entries by id.
package net.minecraft;

import java.util.HashMap;

public class class_2378<T> extends HashMap<class_2960, T> {
    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.put(key.id(), value);
        return value;
    }

    public T method_10223(class_2960 id) { return get(id); }
}
