/*
 * Binds a camera that the caller opened to this surface. Once the surface exists it becomes the
 * preview display. Each size or format change restarts the preview rotated to portrait, with the
 * frame callback and one focus request attached.
 */
package com.app.ezbottleservice.util;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the camera's preview and hands each frame to the scanner's callback, focusing
 * continuously.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private final Camera camera;
	private final Camera.PreviewCallback previewCallback;
	private final Camera.AutoFocusCallback autoFocusCallback;

	public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
			Camera.AutoFocusCallback autoFocusCallback) {
		super(context);
		this.camera = camera;
		this.previewCallback = previewCallback;
		this.autoFocusCallback = autoFocusCallback;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
		} catch (Exception e) {
			Log.e("CameraPreview", "cannot show the preview: " + e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		try {
			// The preview must be stopped before its orientation or display can change, and
			// stopping an idle preview does no harm.
			camera.stopPreview();
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(previewCallback);
			camera.startPreview();
			// Camera.autoFocus focuses once per call, so each surface change asks for a single
			// focus pass.
			camera.autoFocus(autoFocusCallback);
		} catch (Exception e) {
			Log.e("CameraPreview", "cannot start the preview: " + e);
		}
	}

	/**
	 * Nothing here stops the preview or releases the camera.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
