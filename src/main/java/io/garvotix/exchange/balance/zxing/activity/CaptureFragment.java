package io.garvotix.exchange.balance.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

import app.camera.CameraManager;
import app.scan.CaptureHandler;
import io.garvotix.exchange.balance.zxing.view.ViewfinderView;
import io.fubit.exchange.R;

import java.io.IOException;

/**
 * QR / bar code scanner: a camera preview (preview_view) under the frame overlay
 * (viewfinder_view). The layout can be replaced through the "layout_id" argument; it must hold
 * both views. Each decoded code, or a failure to open the camera, goes to barcodeCallback.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    /** Receives the scan outcome. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap barcode, String result);

        void onAnalyzeFailed();
    }

    public CaptureHandler handler;
    public ViewfinderView viewfinderView;
    public SurfaceView surfaceView;
    public boolean hasSurface;
    public AnalyzeCallback barcodeCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay reads the camera's frame while it is inflated, so the camera comes first.
        CameraManager.init(requireContext().getApplicationContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        int layoutId = arguments == null ? 0 : arguments.getInt("layout_id", 0);
        View view = inflater.inflate(layoutId != 0 ? layoutId : R.layout.my_ercode, container, false);
        viewfinderView = view.findViewById(R.id.viewfinder_view);
        surfaceView = view.findViewById(R.id.preview_view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    public void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            // No camera or no permission: report the failure instead of scanning.
            if (barcodeCallback != null) {
                barcodeCallback.onAnalyzeFailed();
            }
            return;
        }
        if (handler == null) {
            handler = new CaptureHandler(this, null, null, viewfinderView);
        }
    }

    /** Called by the handler with a decoded code; an empty text counts as a failure. */
    public void handleDecode(Result result, Bitmap barcode) {
        if (barcodeCallback == null) {
            return;
        }
        String text = result == null ? null : result.getText();
        if (TextUtils.isEmpty(text)) {
            barcodeCallback.onAnalyzeFailed();
        } else {
            barcodeCallback.onAnalyzeSuccess(barcode, text);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        hasSurface = false;
    }
}
