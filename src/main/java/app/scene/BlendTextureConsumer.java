/*
 * Completion callback that puts a finished texture on its owner's renderable under the key
 * blendTexture.
 */
package app.scene;

import com.meltebex.sceneform.rendering.Texture;

import java.util.function.Consumer;

public class BlendTextureConsumer implements Consumer<Texture> {
    public final SimulatedVideoSkybox owner;

    public BlendTextureConsumer(SimulatedVideoSkybox owner){
        this.owner = owner;
    }

    @Override
    public void accept(Texture texture) {
        // owner.renderable is read when accept runs, not when the consumer is built, so the
        // texture goes to whatever renderable exists at that moment.
        owner.renderable.i().y("blendTexture",texture);
    }
}
