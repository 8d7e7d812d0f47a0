/*
 * Robolectric tests for EvlaVoViewer that put a model file in the model directory, load it, run
 * the main looper forward, and then check the scene's nodes and which views are shown. showModel
 * prepares each loaded case: it initialises AppContext, writes the triangleGlb bytes under the MD5
 * of MODEL_URL, sets the viewer as the activity's content and then calls loadModel. The failure
 * test writes bytes that are not a zip the same way. find walks the resulting node tree.
 * triangleGlb builds a model of known size, so the expected size and position numbers can be
 * worked out from it.
 */
package com.elvitia.rallerel.nft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.elvitia.rallerel.nft.threed.MgModelViewer2;
import com.google.android.filament.utils.R;
import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.NodeParent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.Md5Utils;
import appcontext.AppContext;
import app.nft.NftData;
import app.nft.NftModelConfig;
import evlavo.EvlaVoHelper;
import evlavo.NftActionType;
import evlavo.NftEvent;
import evlavo.NftEventType;
import videocontrol.ModelStateListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvlaVoViewerTest {

    private static final String MODEL_URL = "https://assets.example/models/vase.glb";

    @Test
    public void showsTheModelOfA3dCollection() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Callbacks are recorded in the order they arrive, so comparing the list checks which
        // callbacks ran, how many times and in what order.
        List<String> calls = new ArrayList<>();
        EvlaVoViewer viewer = new EvlaVoViewer(activity);
        viewer.setTapCallback(new ModelStateListener() {
            @Override
            public void onEnterCleanMode() {
                calls.add("enter");
            }

            @Override
            public void onModelTouched() {
                calls.add("touched");
            }

            @Override
            public void onExitCleanMode() {
                calls.add("exit");
            }
        });

        showModel(activity, viewer);
        // showModel only starts the load. Running the looper 1500 ms ahead lets the work posted to
        // the main thread finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // Loading done: the page leaves clean mode, and the model sits in the scene at the
        // viewer's distance, scaled so its tallest side (2 units) is 1 unit.
        assertEquals(List.of("exit"), calls);
        Node model = find(MgModelViewer2.sceneView.getScene(), "ModelNode");
        assertNotNull(model);
        Node render = find(model, "ModelRenderNode");
        // These numbers come from the triangle in triangleGlb, which is 2 high, so the expected
        // half extent of 1 matches the 1-unit height that the comment above describes.
        assertEquals(1f, render.W().C().getBoundingBox().getHalfExtent()[1], 1e-6f);
        assertEquals(0.5f, model.Q().x, 1e-6f);
        assertEquals(-2.8f, model.O().z, 1e-6f);
    }

    @Test
    public void guideStepsShowOverTheModelAndCloseOnAnyOtherStep() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        EvlaVoViewer viewer = new EvlaVoViewer(activity);
        showModel(activity, viewer);

        // A Retry event with index 2 is expected to open guide two. The later event with index 0
        // is expected to close it again.
        NftEvent step = new NftEvent(NftEventType.Retry.INSTANCE);
        step.setIndex(2);
        viewer.sendEvent(step);
        // sendEvent's effects are checked only after the main looper has run the queued tasks.
        shadowOf(Looper.getMainLooper()).idle();
        View guides = viewer.binding.threedViewer.findViewById(R.id.fl_guide_layout);
        assertEquals(View.VISIBLE, guides.getVisibility());
        assertNotNull(guides.findViewById(R.id.iv_guide_two_anim_top));
        // Guide two hides the model while it shows.
        assertEquals(View.GONE, viewer.binding.threedViewer.findViewById(R.id.surfaceViewContainer).getVisibility());

        NftEvent done = new NftEvent(NftEventType.Retry.INSTANCE);
        done.setIndex(0);
        viewer.sendEvent(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guides.getVisibility());
        assertEquals(View.VISIBLE, viewer.binding.threedViewer.findViewById(R.id.surfaceViewContainer).getVisibility());
    }

    /** A collection whose model file can't be unpacked: the loading spinner goes away. */
    @Test
    public void loadingEndsWhenTheModelCannotBeUnpacked() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        AppContext.init(activity.getApplication());
        String url = "https://assets.example/models/broken.zip";
        File models = new File(EvlaVoHelper.INSTANCE.getModelDir(activity));
        // The check passes if the directory already exists or if mkdirs creates it. Otherwise the
        // test stops before writing any file.
        assertTrue(models.isDirectory() || models.mkdirs());
        // The file name is the URL's MD5 plus its extension, as in showModel, so the load finds a
        // local file. Its content is plain text and cannot be unpacked.
        Files.write(new File(models, Md5Utils.md5(url) + ".zip").toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        EvlaVoViewer viewer = new EvlaVoViewer(activity);
        activity.setContentView(viewer);
        viewer.loadModel(new NftData(NftActionType.Idle.INSTANCE, url,
                new NftModelConfig(true, false, true), "#293E40", "a1"), activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // Only the spinner is checked here. Nothing is asserted about callbacks or scene nodes.
        assertEquals(View.GONE, viewer.binding.threedViewer.findViewById(R.id.loading).getVisibility());
    }

    /** Shows the viewer on the page and loads a model that was downloaded before. */
    private static void showModel(ComponentActivity activity, EvlaVoViewer viewer) throws Exception {
        AppContext.init(activity.getApplication());
        File models = new File(EvlaVoHelper.INSTANCE.getModelDir(activity));
        assertTrue(models.isDirectory() || models.mkdirs());
        Files.write(new File(models, Md5Utils.md5(MODEL_URL) + ".glb").toPath(), triangleGlb());
        activity.setContentView(viewer);
        viewer.setViewModelOwner(activity);
        viewer.loadModel(new NftData(NftActionType.Idle.INSTANCE, MODEL_URL,
                new NftModelConfig(true, false, true), "#293E40", "a1"), activity);
    }

    /**
     * Searches depth first: each child from parent.n() has its R() compared with the name before
     * its own subtree is searched. The first match found wins, and null means no node in the tree
     * matched.
     */
    private static Node find(NodeParent parent, String name) {
        for (Node node : parent.n()) {
            if (name.equals(node.R())) {
                return node;
            }
            Node found = find(node, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A binary glTF model of one triangle, 1 wide, 2 high and 0.5 deep. */
    private static byte[] triangleGlb() {
        // There are three vertices. x runs from -0.5 to 0.5 (1 wide), y from 0 to 2 (2 high) and z
        // from -0.25 to 0.25 (0.5 deep). The accessor's min and max below must match these values.
        float[] positions = {-0.5f, 0f, -0.25f, 0.5f, 0f, 0.25f, 0f, 2f, 0f};
        ByteBuffer bin = ByteBuffer.allocate(positions.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (float p : positions) {
            bin.putFloat(p);
        }
        String json = "{\"asset\":{\"version\":\"2.0\"},\"scenes\":[{\"nodes\":[0]}],\"nodes\":[{\"mesh\":0}],"
                + "\"meshes\":[{\"primitives\":[{\"attributes\":{\"POSITION\":0}}]}],"
                + "\"accessors\":[{\"bufferView\":0,\"componentType\":5126,\"count\":3,\"type\":\"VEC3\","
                + "\"min\":[-0.5,0,-0.25],\"max\":[0.5,2,0.25]}],"
                + "\"bufferViews\":[{\"buffer\":0,\"byteLength\":36}],\"buffers\":[{\"byteLength\":36}]}";
        byte[] jsonBytes = json.getBytes(StandardCharsets.UTF_8);
        // GLB chunks must be a multiple of 4 bytes long, so the length is rounded up. For example,
        // 301 bytes become (301 + 3) / 4 * 4 = 304.
        int jsonLength = (jsonBytes.length + 3) / 4 * 4;
        // The buffer holds the 12-byte file header, the 8-byte JSON chunk header, the padded JSON,
        // the 8-byte binary chunk header and 36 bytes of data (9 floats of 4 bytes each).
        ByteBuffer glb = ByteBuffer.allocate(12 + 8 + jsonLength + 8 + 36).order(ByteOrder.LITTLE_ENDIAN);
        // The header field after the version is the total file length, which equals the buffer's
        // capacity only because the allocation above sized the buffer exactly.
        glb.putInt(0x46546C67).putInt(2).putInt(glb.capacity());
        glb.putInt(jsonLength).putInt(0x4E4F534A).put(jsonBytes);
        // The JSON chunk is padded with spaces so that the padding still parses as whitespace.
        for (int i = jsonBytes.length; i < jsonLength; i++) {
            glb.put((byte) ' ');
        }
        // The binary chunk length of 36 must agree with byteLength in the JSON's bufferViews and
        // buffers.
        glb.putInt(36).putInt(0x004E4942).put(bin.array());
        return glb.array();
    }
}
