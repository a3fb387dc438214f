/*
 * Tests the scanHandle call of APIModuleScaner, which must open MipcaActivityCapture; scan makes
 * the call and steps once to build that screen. show feeds one preview frame through the screen's
 * camera, read from its private camera field by reflection. One test checks that a QR frame
 * answers its text. The other checks that a frame without a code keeps the screen open, and that
 * cancel answers an empty object as the last answer and releases the camera.
 */
package com.example.modulescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.example.qr_codescan.MipcaActivityCapture;
import com.seltanix.manzhujicto.Engine;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class APIModuleScanerTest {

    private final Engine engine = new Engine();

    private Activity scan() throws Exception {
        engine.call(engine.module(APIModuleScaner.class.getName()), "scanHandle", new JSONObject()
                .put("scanPrompt", "Aim at the code").put("backText", "Back").put("titleText", "Scan")
                .put("cancelText", "Cancel").put("cancelColor", "#ff0000"));
        Activity screen = engine.step(Duration.ZERO);
        assertTrue(screen instanceof MipcaActivityCapture);
        return screen;
    }

    private static void show(Activity screen, byte[] frame) {
        Camera camera = ReflectionHelpers.getField(screen, "camera");
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void scanHandleAnswersTheTextOfTheQrCodeThatTheCameraSees() throws Exception {
        Activity screen = scan();

        // qrFrame draws the code on a 640x480 NV21 frame; the step after the screen finishes
        // destroys it and hands its result to the page, which answers.
        show(screen, Engine.qrFrame("device:42", 640, 480));
        engine.step(Duration.ZERO);

        assertEquals(1, engine.answers.size());
        assertEquals("device:42", engine.answers.get(0).getString("result"));
    }

    @Test
    public void frameWithoutCodeKeepsScanningAndCancelAnswersAnEmptyObject() throws Exception {
        Activity screen = scan();
        // The camera is read before cancel, since onPause nulls the field.
        Camera camera = ReflectionHelpers.getField(screen, "camera");

        // 640*480*3/2 = 460800 zero bytes make a black frame with no code, so decoding fails and
        // the screen stays open.
        show(screen, new byte[640 * 480 * 3 / 2]);
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.cancelView).performClick();
        assertTrue(screen.isFinishing());
        engine.step(Duration.ZERO);
        // After the step the Engine has dropped the screen, the one answer is an empty object
        // marked as the last, and onPause has released the camera.
        assertNull(engine.screen);
        assertEquals(1, engine.answers.size());
        assertEquals(0, engine.answers.get(0).length());
        assertTrue(engine.answeredLast);
        assertTrue(shadowOf(camera).isReleased());
    }
}
