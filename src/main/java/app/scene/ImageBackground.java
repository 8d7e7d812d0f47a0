/*
 * Paints a bundled static image into the scene view's external texture as a background, and
 * creates no node of its own. attach takes the texture and the context from the view, then posts
 * drawStaticBackground through EngineInstance.k(). The draw sizes the texture buffer to match the
 * bitmap and copies the bitmap in. The other SceneObject methods do nothing or return null.
 */
package app.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import com.meltebex.sceneform.ExSceneView;
import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.rendering.EngineInstance;
import com.meltebex.sceneform.rendering.ExternalTexture;
import com.google.android.filament.utils.R;
import com.elvitia.rallerel.nft.threed.scene.Action;

import scenegraph.SceneHost;

public class ImageBackground implements SceneObject {
    public Context context;
    public ExternalTexture texture;
    @Override
    public void attach(SceneHost scene, Node root) {
        ExSceneView view = (ExSceneView) scene.getView();
        texture = view.getExternalTexture();
        context = view.getContext();
        EngineInstance.k().post(this::drawStaticBackground);
    }

    public final void drawStaticBackground(){
        Bitmap bitmap =
                BitmapFactory.decodeResource(context.getResources(), R.drawable.static_bg);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        texture.d().setDefaultBufferSize(w,h);
        // lockHardwareCanvas needs API 23, so older devices draw nothing, but the buffer is still
        // resized and the bitmap is still recycled.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Canvas canvas = texture.c().lockHardwareCanvas();
            // An identity Matrix draws the bitmap unscaled from the corner, so it fills the buffer
            // that was sized to it above.
            canvas.drawBitmap(bitmap,new Matrix(),new Paint());
            texture.c().unlockCanvasAndPost(canvas);
        }
        bitmap.recycle();
    }

    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public Object onAction(Action action) {
        return null;
    }

    @Override
    public void destroy() {

    }
}
