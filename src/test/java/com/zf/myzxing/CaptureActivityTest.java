/*
 * Feeds synthetic NV21 preview frames to CaptureActivity through Robolectric's shadow camera and
 * checks how the scanner answers. A blank frame changes nothing, a frame holding a QR code
 * finishes the activity with the decoded text, and pausing releases the camera. frame builds its
 * images with ZXing's QRCodeWriter, so the test needs no image files.
 */
package com.zf.myzxing;

import android.Manifest;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** Frames without a code keep the scanner waiting; the first QR code read ends it with result 0 and its text. */
    @Test
    public void returnsTheTextOfTheFirstQrCodeSeen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CaptureActivity> c = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity scanner = c.get();
        // The scanner's camera is read from its mCamera field, so the test can drive the preview
        // callback.
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(frame(null, size));
        assertFalse(scanner.isFinishing());

        shadowOf(camera).invokePreviewCallback(frame("TK5A2025", size));
        assertTrue(scanner.isFinishing());
        assertEquals(0, shadowOf(scanner).getResultCode());
        assertEquals("TK5A2025", shadowOf(scanner).getResultIntent().getStringExtra("msg"));
        c.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    /** A camera preview frame (NV21): blank, or with the QR code of the text in its middle. */
    public static byte[] frame(String text, Camera.Size size) throws Exception {
        // NV21 holds a full luminance plane followed by half as many bytes of interleaved chroma,
        // hence width × height × 3 / 2.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // All luminance set to white and all chroma to the neutral value 128 gives a plain white
        // frame.
        Arrays.fill(nv21, (byte) 0xFF);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        if (text != null) {
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            // The 300 × 300 code is centred, so a 640 × 480 preview gives left 170 and top 90; the
            // preview must be at least 300 on each side or the offsets turn negative.
            int left = (size.width - 300) / 2, top = (size.height - 300) / 2;
            for (int y = 0; y < 300; y++)
                for (int x = 0; x < 300; x++)
                    if (qr.get(x, y)) nv21[(top + y) * size.width + left + x] = 0;
        }
        return nv21;
    }
}
