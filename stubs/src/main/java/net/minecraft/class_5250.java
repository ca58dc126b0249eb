// Stand-in for Minecraft's MutableText: a literal text or a translation key, with its formatting.
package net.minecraft;

import java.util.List;

public record class_5250(String content, boolean translatable, List<class_124> formatting) implements class_2561 {
    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        formatting.addAll(List.of(formats));
        return this;
    }
}
