package com.elvitia.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.elvitia.detail.adapter.AntiqueDetailItemViewHolder;
import com.elvitia.detail.ui.AntiqueDetailActivity;
import com.elvitia.mylibrary.R;
import com.elvitia.rallerel.nft.EvlaVoViewer;
import com.elvitia.rallerel.nft.threed.MgModelViewer2;
import com.elvitia.search.AppScreens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.common.Md5Utils;
import com.meltebex.sceneform.Node;
import com.meltebex.sceneform.NodeParent;
import evlavo.EvlaVoHelper;

@RunWith(RobolectricTestRunner.class)
public class AntiqueDetailScreenTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /**
     * The scene view is shared by every model viewer of the run: it is paused as leaving the page
     * pauses it, so that the next viewer's resume starts its frames again.
     */
    @After
    public void leavePage() {
        if (MgModelViewer2.sceneView != null) {
            MgModelViewer2.pauseScene();
        }
    }

    /** An antique's route opens its detail page with what the backend holds for it. */
    @Test
    public void opensTheBackendsAntique() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "301");
        Activity detail = AppScreens.open(null, "/collection/antique_detail", extras);
        assertTrue(detail instanceof AntiqueDetailActivity);
        AppScreens.settle(4000);
        String shown = String.join("|", AppScreens.texts(detail));
        assertTrue(shown, shown.contains("后母戊鼎"));
        assertTrue(shown, shown.contains("商代晚期的大型青铜方鼎"));
    }

    /** A 3D antique's page opens on its model: the viewer shows in the page and loads the backend's model file. */
    @Test
    public void opensA3dAntiqueOnItsModel() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "303");
        AntiqueDetailActivity detail = (AntiqueDetailActivity) AppScreens.open(null, "/collection/antique_detail", extras);
        AppScreens.settle(5000);
        View viewer = AppScreens.findType(detail.getWindow().getDecorView(), EvlaVoViewer.class);
        assertNotNull(viewer);
        assertEquals(R.id.fl_model_viewer_container, ((View) viewer.getParent()).getId());
        assertTrue(viewer.isShown());
        String url = AppScreens.baseUrl() + "/upload/v1/object/shanhai/seed/antique-303.glb";
        assertTrue(new File(EvlaVoHelper.INSTANCE.getModelDir(detail), Md5Utils.md5(url) + ".glb").isFile());
        Node model = find(MgModelViewer2.sceneView.getScene(), "ModelNode");
        assertNotNull(model);
    }

    /** The light switch of a 3D antique's page turns the scene light over, and its icon with it. */
    @Test
    public void lightSwitchTurnsTheLightOver() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "303");
        Activity detail = AppScreens.open(null, "/collection/antique_detail", extras);
        AppScreens.settle(3000);
        boolean wasOn = AntiqueDetailItemViewHolder.lightOn;
        detail.findViewById(R.id.btn_light_switch).performClick();
        assertEquals(!wasOn, AntiqueDetailItemViewHolder.lightOn);
        assertNotNull(detail.findViewById(R.id.btn_light_switch_icon).getBackground());
    }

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
}
