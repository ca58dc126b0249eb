// Stand-in for Minecraft's Items: each item registered under its vanilla id.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8687 = register("emerald"),
        field_8229 = register("bread"),
        field_8861 = register("wheat"),
        field_8477 = register("diamond"),
        field_8529 = register("book"),
        field_8598 = register("enchanted_book"),
        field_8620 = register("iron_ingot"),
        field_8802 = register("diamond_sword"),
        field_8469 = register("glass_bottle"),
        field_8287 = register("experience_bottle"),
        field_22021 = register("netherite_scrap"),
        field_8463 = register("golden_apple"),
        field_8371 = register("iron_sword");

    /**
     * Every item gets default settings, so swords and enchanted books stack to 64 here, unlike
     * Minecraft's 1.
     */
    private static class_1792 register(String path) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
    }
}
