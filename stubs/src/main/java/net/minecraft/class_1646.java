// Stand-in for Minecraft's VillagerEntity, with no trades of its own.
package net.minecraft;

public class class_1646 extends class_1309 {
    private class_1916 offers;

    public class_1916 method_8264() {
        if (offers == null) {
            offers = new class_1916();
            method_7237();
        }
        return offers;
    }

    public void method_7237() {}
}
