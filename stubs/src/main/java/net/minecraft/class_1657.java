// Stand-in for Minecraft's PlayerEntity, keeping its chat messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<class_2561> messages = new ArrayList<>();
    private final class_1937 world;
    private final class_1656 abilities = new class_1656();

    public class_1657(class_1937 world) { this.world = world; }
    public class_1937 method_37908() { return world; }
    /**
     * Ignores overlay, which in Minecraft puts the message above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }
    public class_1656 method_31549() { return abilities; }
}
