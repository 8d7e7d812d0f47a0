package com.elvitia.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.diy.bean.DiyContentBean;
import com.elvitia.mylibrary.R;
import com.elvitia.search.AppScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DiyScreensTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /**
     * A signed-in user opens the picture choice of an antique and goes on with its picture: the
     * DIY screen opens on it; creating before the rules are agreed to starts no generation and
     * says why, and after them generates from the antique's picture.
     */
    @Test
    public void chosenAntiquePictureIsGeneratedOnceTheRulesAreAgreed() throws Exception {
        AppScreens.signIn("13800000001");
        Bundle extras = new Bundle();
        extras.putString("id", "301");
        extras.putInt("createChannel", 1);
        Activity select = AppScreens.open(null, "/collection/select_diy", extras);
        AppScreens.settle(3000);
        Activity diy = AppScreens.next();
        if (diy == null) {
            // More than one picture: the user takes the chosen one.
            select.findViewById(R.id.tv_create).performClick();
            AppScreens.settle(500);
            diy = AppScreens.next();
        }
        assertTrue(diy instanceof AntiqueDiyActivity);
        AppScreens.settle(3000);
        assertTrue(AppScreens.texts(diy).contains(diy.getString(R.string.diy_pic)));

        diy.findViewById(R.id.tv_create).performClick();
        AppScreens.settle(3000);
        assertNull(AppScreens.next());
        assertEquals(diy.getString(R.string.please_agree_protocol), ShadowToast.getTextOfLatestToast());

        // Agreed and described, the antique's picture goes to generation.
        describeAndCreate(diy, "青铜鼎的新装");
    }

    /**
     * Describes the work, agrees and creates: the generating page opens, then the result page.
     * Returns the two pages.
     */
    private static Activity[] describeAndCreate(Activity diy, String prompt) throws Exception {
        ((EditText) diy.findViewById(R.id.et_draw)).setText(prompt);
        diy.findViewById(R.id.iv_cb).performClick();
        AppScreens.settle(1000);
        // The generating page's shadows sweep for ever; Robolectric draws a frame only as its
        // clock moves.
        ShadowChoreographer.setPaused(true);
        diy.findViewById(R.id.tv_create).performClick();
        AppScreens.settle(2000);
        Activity generating = AppScreens.next();
        assertTrue(generating instanceof DiyGeneratingActivity);
        AppScreens.settle(3000);
        Activity success = AppScreens.next();
        assertTrue(success instanceof DiySuccessActivity);
        AppScreens.settle(3000);
        return new Activity[] {generating, success};
    }

    /**
     * A signed-in user opens the DIY screen, chooses one of the antiques that it offers, describes
     * it and creates: the work is made from the chosen antique.
     */
    @Test
    public void chosenMaterialAntiqueIsGenerated() throws Exception {
        AppScreens.signIn("13800000003");
        Bundle extras = new Bundle();
        extras.putInt("aiScene", 1);
        Activity diy = AppScreens.open(null, "/collection/antique_diy", extras);
        AppScreens.settle(3000);
        RecyclerView materials = diy.findViewById(R.id.rv_material);
        materials.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppScreens.settle(1000);
        Activity success = describeAndCreate(diy, "天青色的新装")[1];
        assertEquals("304", ((DiySuccessActivity) success).contentBean.getCollectionId());
    }

    /**
     * A signed-in user picks an own picture in the DIY screen, describes it and creates: the
     * picture is uploaded, generated, and the result page shows the new work.
     */
    @Test
    public void chosenPictureIsGeneratedAndItsResultShown() throws Exception {
        AppScreens.signIn("13800000002");
        Bundle extras = new Bundle();
        extras.putInt("aiScene", 1);
        Activity diy = AppScreens.open(null, "/collection/antique_diy", extras);
        AppScreens.settle(3000);
        shadowOf(diy.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        diy.findViewById(R.id.ll_tv_upload).performClick();
        AppScreens.settle(500);

        // The picker hands back the picture that the user chose.
        ShadowActivity.IntentForResult picker = shadowOf(diy).getNextStartedActivityForResult();
        shadowOf(diy.getApplication()).getNextStartedActivity();
        File picture = new File(diy.getCacheDir(), "mine.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(diy).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppScreens.settle(3000);

        Activity[] pages = describeAndCreate(diy, "月光下的青铜鼎");
        Activity generating = pages[0];
        Activity success = pages[1];
        DiyContentBean work = ((DiySuccessActivity) success).contentBean;
        assertEquals(((DiyGeneratingActivity) generating).diyId, work.getId());
        assertEquals("月光下的青铜鼎", work.getFeedPrompt());
        assertTrue(work.getImageDetail().get(0).getImage().getUrl().contains("/files/"));

        Bundle detailExtras = new Bundle();
        detailExtras.putString("id", work.getId());
        detailExtras.putInt("isMe", 1);
        Activity detail = AppScreens.open(success, "/collection/diy_detail", detailExtras);
        AppScreens.settle(3000);
        assertTrue(String.join("|", AppScreens.texts(detail)).contains("月光下的青铜鼎"));
    }
}
