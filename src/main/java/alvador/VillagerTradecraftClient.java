/*
 * Client-only entry point whose hook is empty, so the client adds no behavior of its own.
 */
package alvador;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class VillagerTradecraftClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
