/*
 * Shows the back camera's preview on the SurfaceView, sweeps the scan line over the crop view and
 * decodes, on a background thread, the part of each frame under the crop view until a code is
 * found. The camera opens only when both onResume has run and the surface exists, whichever of the
 * two comes last. Frames are taken one at a time with a one-shot preview callback: each frame is
 * posted to the decode thread, and its result comes back on the main thread, which asks for the
 * next frame or hands a found code to the listener.
 */
package com.fenrorex.slsw.ui.widget.sweepCodeCollection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenrorex.slsw.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 扫码管理: shows the back camera's preview on the SurfaceView, runs the scan line across the crop
 * view and decodes, on a background thread, the part of each preview frame under the crop view
 * until a code is found. scanMode: 256 bar codes, 512 QR codes, 768 both. Call onResume and
 * onPause from the activity's.
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * scanMode is read as bit flags: 256 adds the bar code formats, 512 adds QR_CODE, so 768 has
     * both bits and adds both.
     */
    private static final int MODE_BARCODE = 256;
    private static final int MODE_QRCODE = 512;
    /**
     * Largest preview frame asked of the camera.
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Activity activity;
    private final SurfaceView preview;
    private final RelativeLayout container;
    private final RelativeLayout cropView;
    private final ImageView scanLine;
    private final ScanListener listener;
    /**
     * Used on the decode thread only.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created anew in each onResume and quit in onPause, so onPause must follow an onResume.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Null whenever no camera is open; surfaceCreated and onDecoded read it to decide whether to
     * open the camera or ask for another frame.
     */
    private Camera camera;
    /**
     * Clockwise rotation from the camera's frames to the screen.
     */
    private int rotation;
    private int previewWidth;
    private int previewHeight;
    /**
     * Set and cleared by the surface callbacks, so onResume can tell whether a surface is already
     * there to open the camera on.
     */
    private boolean hasSurface;
    private boolean resumed;
    /**
     * Becomes true on resume and false on pause or once a code is found; every frame and every
     * decode result is dropped while it is false.
     */
    private boolean scanning;

    public ScanManager(Activity activity, SurfaceView preview, RelativeLayout container, RelativeLayout cropView,
                       ImageView scanLine, int scanMode, ScanListener listener) {
        this.activity = activity;
        this.preview = preview;
        this.container = container;
        this.cropView = cropView;
        this.scanLine = scanLine;
        this.listener = listener;
        // The hints are fixed here for the reader's whole life.
        reader.setHints(hints(scanMode));
        // Registering here means surfaceCreated can arrive before or after onResume.
        preview.getHolder().addCallback(this);
    }

    public void onResume() {
        resumed = true;
        scanning = true;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Moves the line from the top of its parent down to 0.9 of the parent's height every 3
        // seconds, repeating until cleared.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(animation);
        // If the surface is not there yet, surfaceCreated opens the camera instead.
        if (hasSurface) {
            openCamera(preview.getHolder());
        }
    }

    public void onPause() {
        resumed = false;
        scanning = false;
        scanLine.clearAnimation();
        closeCamera();
        // quit drops decode jobs still waiting in the queue; a job already running still posts its
        // result, which onDecoded ignores because scanning is false.
        decodeThread.quit();
        decodeThread = null;
        decodeHandler = null;
    }

    /**
     * False once a code has been found (or while paused).
     */
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // The camera == null check keeps a second surfaceCreated from opening the camera twice.
        if (resumed && camera == null) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // decodeHandler is null after onPause, so a frame arriving late is ignored.
        if (!scanning || decodeHandler == null) {
            return;
        }
        final int width = previewWidth;
        final int height = previewHeight;
        // With rotation 90 or 270 the frame is shown on its side, so the crop is measured in a
        // frame whose width and height are swapped, the same frame that decode builds by rotating.
        final boolean turned = rotation % 180 != 0;
        // Measured here on the main thread, because it reads view positions and sizes.
        final Rect crop = cropRect(turned ? height : width, turned ? width : height);
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, width, height, crop);
            }
        });
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Takes the first camera that faces back.
            int id = 0;
            while (id < Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                id++;
            }
            camera = Camera.open(id);
            // getRotation gives 0 to 3, so this is 0, 90, 180 or 270 degrees.
            int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            // Example: a sensor mounted at 90 on a screen turned by 0 gives 90, and the same
            // sensor on a screen turned by 90 gives 0; adding 360 keeps the result from going
            // negative before the modulo.
            rotation = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(rotation);
            Camera.Parameters parameters = camera.getParameters();
            // rotation has to be set before this call, since previewSize picks by the shape of the
            // turned frame.
            Camera.Size size = previewSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(size.width, size.height);
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            previewWidth = size.width;
            previewHeight = size.height;
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Asks for one frame only; onDecoded asks for the next one after each failed decode,
            // so at most one frame is decoded at a time.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Releases whatever opened before the failure and reports it with the camera error
            // text.
            closeCamera();
            listener.scanError(new Exception(activity.getString(R.string.scan_camera_error), e));
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before release so no frame arrives for a camera that is
            // gone.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The supported size whose shape is closest to the container's, the larger of two alike.
     */
    private Camera.Size previewSize(List<Camera.Size> sizes) {
        boolean turned = rotation % 180 != 0;
        // Compared against width / height of the unturned frame. Example: a 1080 x 1920 container
        // with rotation 90 gives a target of 1920 / 1080 = 1.78, which a 1920 x 1080 size matches
        // exactly.
        float target = turned ? (float) container.getHeight() / container.getWidth()
                : (float) container.getWidth() / container.getHeight();
        // If every size is over MAX_PREVIEW_PIXELS, this first size is returned as it is.
        Camera.Size best = sizes.get(0);
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width * size.height > MAX_PREVIEW_PIXELS) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - target);
            // A size replaces the best if its shape is more than 0.05 closer, or no more than 0.05
            // worse but larger in area. Example: with 1920 x 1080 chosen (diff 0), 1280 x 720
            // (diff 0) does not replace it, being smaller.
            if (diff < bestDiff - 0.05f
                    || diff < bestDiff + 0.05f && size.width * size.height > best.width * best.height) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Where the crop view lies in a frame of the given size as shown (turned) on screen; the
     * preview fills the container.
     */
    private Rect cropRect(int frameWidth, int frameHeight) {
        int[] containerAt = new int[2];
        int[] cropAt = new int[2];
        container.getLocationInWindow(containerAt);
        cropView.getLocationInWindow(cropAt);
        // Example: a frame turned to 1080 x 1920 in a 540 x 960 container gives a scale of 2 on
        // both axes, so a crop view 100 px from the container's left begins at x = 200 in the
        // frame.
        float scaleX = (float) frameWidth / container.getWidth();
        float scaleY = (float) frameHeight / container.getHeight();
        int left = Math.round((cropAt[0] - containerAt[0]) * scaleX);
        int top = Math.round((cropAt[1] - containerAt[1]) * scaleY);
        Rect rect = new Rect(left, top, left + Math.round(cropView.getWidth() * scaleX),
                top + Math.round(cropView.getHeight() * scaleY));
        // Keeps the rectangle inside the frame, which PlanarYUVLuminanceSource requires; if the
        // crop view lies wholly outside, the whole frame is decoded instead.
        if (!rect.intersect(0, 0, frameWidth, frameHeight)) {
            rect.set(0, 0, frameWidth, frameHeight);
        }
        return rect;
    }

    /**
     * Runs on the decode thread. data is an NV21 frame; only its luminance (first width * height
     * bytes) is read.
     */
    private void decode(byte[] data, int width, int height, Rect crop) {
        // Rotating first puts the frame into the same shape as the screen, which is the shape crop
        // was measured in; width and height are swapped to match.
        byte[] frame = rotate(data, width, height, rotation);
        if (rotation % 180 != 0) {
            int swap = width;
            width = height;
            height = swap;
        }
        // Only the crop area of the frame is handed to the reader, not the whole frame.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height,
                crop.left, crop.top, crop.width(), crop.height(), false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Clears the state decodeWithState keeps, after a hit or a miss, before the next
            // frame.
            reader.reset();
        }
        final Result found = result;
        final Bundle bundle = new Bundle();
        if (found != null) {
            // The thumbnail is a reduced grey copy of the crop area, compressed to JPEG at quality
            // 50 so the Bundle stays small.
            int[] pixels = source.renderThumbnail();
            int thumbnailWidth = source.getThumbnailWidth();
            int thumbnailHeight = source.getThumbnailHeight();
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth, thumbnailHeight,
                    Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            bundle.putByteArray("barcode_bitmap", out.toByteArray());
        }
        // Posted even when nothing was found, because the main thread has to ask for the next
        // frame.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onDecoded(found, bundle);
            }
        });
    }

    private void onDecoded(Result result, Bundle bundle) {
        // A result arriving after onPause or after an earlier hit is dropped.
        if (!scanning) {
            return;
        }
        if (result == null) {
            if (camera != null) {
                // camera is null if it was closed meanwhile, and then no new frame is asked for.
                camera.setOneShotPreviewCallback(this);
            }
            return;
        }
        // Set before calling the listener, so isScanning is already false inside scanResult.
        scanning = false;
        scanLine.clearAnimation();
        listener.scanResult(result, bundle);
    }

    /**
     * Turns the luminance plane of a width x height frame clockwise by 0, 90, 180 or 270 degrees.
     */
    private static byte[] rotate(byte[] data, int width, int height, int degrees) {
        // The input array itself is returned unchanged for 0; any value other than 0, 90 or 180 is
        // turned as 270.
        if (degrees == 0) {
            return data;
        }
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte value = data[y * width + x];
                if (degrees == 90) {
                    // The turned frame is height wide. Example: a frame 2 wide and 1 high holding
                    // a b becomes a column 1 wide and 2 high with a on top and b below.
                    out[x * height + height - 1 - y] = value;
                } else if (degrees == 180) {
                    out[(height - 1 - y) * width + width - 1 - x] = value;
                } else {
                    out[(width - 1 - x) * height + y] = value;
                }
            }
        }
        return out;
    }

    private static Map<DecodeHintType, Object> hints(int scanMode) {
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        // Example: 768 is 256 + 512, so both tests pass and all twelve formats are set.
        if ((scanMode & MODE_BARCODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                    BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED));
        }
        if ((scanMode & MODE_QRCODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Any other mode decodes every format zxing knows.
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        return hints;
    }
}
