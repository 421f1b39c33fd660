/*
 * Opens the back camera on each resume once camera permission is held, and starts its preview only
 * when both the camera and the preview surface exist; openCamera and surfaceCreated can arrive in
 * either order, so both call startPreview and the later call is the one that starts it. Frames
 * come through a one-shot callback, so only one frame is decoded at a time, and a frame with no
 * readable code re-arms the callback for the next. onPause releases the camera and clears mCamera,
 * so the next onResume opens it afresh. A refused permission, a camera that cannot be opened or a
 * preview that cannot be attached ends the screen.
 */
package com.zf.myzxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.List;

/**
 * QR scanner: shows the camera preview and decodes its frames one at a time; the first QR code read
 * ends the screen with result code 0 and its text in the extra "msg".
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null whenever no camera is held; openCamera uses it to avoid opening a second time.
     */
    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * Set and cleared by the surface callbacks; startPreview needs it true as well as a camera.
     */
    private boolean mHasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        mHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        mHolder.addCallback(this);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (!isFinishing()) {
            // The isFinishing check keeps a screen already ended by a refusal from asking again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as from a cancelled dialog, counts as a refusal; a grant needs no
        // action here.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) finish();
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            // The frame callback is cleared before stopping and releasing, so no frame is handed
            // over for a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    private void openCamera() {
        if (mCamera != null) return;
        try {
            // Camera.open throws a RuntimeException when the camera is busy or unavailable, and
            // can return null; both cases end the screen below.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            finish();
            return;
        }
        // Turns only the on-screen preview for portrait; the frame bytes in onPreviewFrame keep
        // the sensor's landscape orientation.
        mCamera.setDisplayOrientation(90);
        Camera.Parameters p = mCamera.getParameters();
        List<String> focus = p.getSupportedFocusModes();
        if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(p);
        }
        // Armed before the preview starts, so the first frame is delivered.
        mCamera.setOneShotPreviewCallback(this);
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || !mHasSurface) return;
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            finish();
        }
    }

    /** Decodes one NV21 preview frame; asks for the next one when it holds no readable QR code. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The luminance source covers the whole frame from (0,0) without mirroring and reads the
        // leading Y plane of the NV21 data; for a 640x480 preview that is the first 307200 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            setResult(0, new Intent().putExtra("msg", result.getText()));
            finish();
        } catch (ReaderException e) {
            // NotFound, checksum and format failures are all ReaderExceptions, so every unreadable
            // frame just asks for the next one.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }
}
