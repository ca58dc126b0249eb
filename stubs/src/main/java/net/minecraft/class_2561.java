// Stand-in for Minecraft's Text.
package net.minecraft;

import java.util.ArrayList;

/**
 * content() returns a raw string, while Minecraft's Text returns a TextContent.
 */
public interface class_2561 {
    String content();

    static class_5250 method_43470(String text) { return new class_5250(text, false, new ArrayList<>()); }

    static class_5250 method_43471(String key) { return new class_5250(key, true, new ArrayList<>()); }
}
