package com.fenrorex.slsw.ui.widget.sweepCodeCollection;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Receives what a ScanManager found, on the main thread.
 */
public interface ScanListener {
    /**
     * @param bundle holds the frame the code was found in, as JPEG bytes under "barcode_bitmap"
     */
    void scanResult(Result rawResult, Bundle bundle);

    /**
     * A camera failure comes with a message starting with "相机".
     */
    void scanError(Exception e);
}
