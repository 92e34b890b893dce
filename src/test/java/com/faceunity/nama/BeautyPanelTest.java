/*
 * Robolectric tests of the beauty module, run against the FURenderKit and PreferenceUtils
 * singletons that all the tests share. They check that the FaceUnityView panel binds the face
 * beauty when attached and saves it when detached. They also cover BeautyManager switching between
 * face and body models and AI processors, the fallback for a stale saved sticker index, and
 * FaceBeautyRepo.buildBeautyKit reading saved values. Tests that depend on saved data write the
 * preference key first.
 */
package com.faceunity.nama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.data.BeautyManager;
import com.faceunity.nama.ui.FaceUnityView;
import com.jalnorex.common.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Beauty panel: opening it binds the face beauty to the renderer, closing it keeps the values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BeautyPanelTest {

    @Test
    public void panelBindsTheFaceBeautyAndSavesItWhenClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // Clears saved beauty that another test may have left in the shared preferences.
        PreferenceUtils.getInstance().putString("beauty_save_data", "");

        FaceUnityView panel = new FaceUnityView(activity);
        root.addView(panel);
        assertTrue(FURenderKit.getInstance().getFaceBeauty() != null);

        // Removing the panel is what triggers the save checked next.
        root.removeView(panel);
        assertTrue(PreferenceUtils.getInstance().getString("beauty_save_data").contains("blurIntensity"));
    }

    @Test
    public void bodyModeSwitchesToTheHumanProcessorAndBackToFace() {
        BeautyManager manager = new BeautyManager(0, Robolectric.buildActivity(Activity.class).setup().get());
        manager.applyMode();
        assertSame(manager.faceFactory.beautyModel, FURenderKit.getInstance().getFaceBeauty());

        // Mode 3 puts the body model on the renderer and the human processor in charge; mode 0
        // switches back to the face processor.
        manager.setMode(3);
        assertSame(manager.bodyFactory.beautyModel, FURenderKit.getInstance().getBodyBeauty());
        assertEquals(com.faceunity.core.enumeration.FUAIProcessorEnum.HUMAN_PROCESSOR, AiProcessor.getInstance().getProcessor());
        manager.setMode(0);
        assertEquals(com.faceunity.core.enumeration.FUAIProcessorEnum.FACE_PROCESSOR, AiProcessor.getInstance().getProcessor());
    }

    @Test
    public void stickerModeOpensWithASavedStickerIndexTheListNoLongerHas() {
        // The saved index 99 is outside the sticker list, so applyMode is expected to reset it to
        // 0.
        PreferenceUtils.getInstance().putString("beauty_save_prop_data", "{\"propIndex\":99}");
        BeautyManager manager = new BeautyManager(1, Robolectric.buildActivity(Activity.class).setup().get());

        manager.applyMode();

        assertEquals(0, manager.propFactory.getPropIndex());
    }

    @Test
    public void savedBeautyWithNoFilterKeepsItsOtherValues() {
        // Filter intensity 0 with blur 1.5: the blur must still be read back.
        PreferenceUtils.getInstance().putString("beauty_save_data", "{\"filterIntensity\":0.0,\"blurIntensity\":1.5}");

        com.faceunity.core.model.facebeauty.FaceBeautyModel model = com.faceunity.nama.repo.FaceBeautyRepo.buildBeautyKit();

        assertEquals(1.5, model.getBlurLevel(), 0.0);
    }
}
