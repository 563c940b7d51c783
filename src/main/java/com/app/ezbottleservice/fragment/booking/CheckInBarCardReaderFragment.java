/*
 * Opens the device camera, shows a live preview and passes each preview frame to a ZBar scanner to
 * check it against the booking given to newInstance. When a code is decoded, preview stops and the
 * text is split on "-". Three parts match when the first equals the booking description. Four
 * parts match when the first two equal the booking id and the stored user id. A match hands the
 * booking to BookingFragment for the check-in detail screen; a mismatch shows the invalid-barcode
 * text and restarts preview and focusing.
 */
package com.app.ezbottleservice.fragment.booking;

import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.CameraPreview;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class CheckInBarCardReaderFragment extends BaseContainerFragment {

	private static String TAG = CheckInBarCardReaderFragment.class.getSimpleName();
	private static String MODULE = "";

	private Camera mCamera;
	private Context mContext;
	private CameraPreview mPreview;
	private Handler autoFocusHandler;
	private FrameLayout preview;
	private TextView scanText;
	private BookingNewPojo mdealBooking;

	/**
	 * The booking is written straight into the field, and the frame callback compares every
	 * decoded code against it, so it must be non-null before the first frame.
	 */
	public static Fragment newInstance(BookingNewPojo dealbooking) {
		CheckInBarCardReaderFragment chInFrag = new CheckInBarCardReaderFragment();
		chInFrag.mdealBooking = dealbooking;
		return chInFrag;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This context is used later for assets, string resources and the stored user lookup
		// inside the frame callback.
		mContext = getActivity();
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Check In with BAR code");
		// This is shared static state; onDestroy sets it back to "Reservation Voucher".
		AppUtil.TAB2_NAME = "Check In with BAR code";

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reservation Voucher");
		AppUtil.TAB2_NAME = "Reservation Voucher";
	}

	Typeface typeface;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		typeface = Typeface.createFromAsset(mContext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");

		try {
			// The view is inflated with a null parent, and any failure here is only printed, so a
			// null view can be returned.
			mainview = inflater.inflate(R.layout.fragment_checkin_barcard, null);
			InitView(mainview);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mainview;
	}

	View mainview = null;

	private void InitView(View viewMain) {
		try {

			// The handler binds to the thread running onCreateView, so the delayed focus runnable
			// runs on that thread.
			autoFocusHandler = new Handler();
			mCamera = getCameraInstance();

			/* Instance barcode scanner */
			scanner = new ImageScanner();
			// Symbol type 0 applies the setting to every symbology, and a density of 3 scans every
			// third row and column, trading detection for speed.
			scanner.setConfig(0, Config.X_DENSITY, 3);
			scanner.setConfig(0, Config.Y_DENSITY, 3);

			// If Camera.open failed, no preview is built and the frame layout stays empty.
			if (mCamera != null) {
				mPreview = new CameraPreview(mContext, mCamera, previewCb, autoFocusCB);
			}
			preview = (FrameLayout) viewMain.findViewById(R.id.cameraPreview);
			if (mPreview != null) {
				preview.addView(mPreview);
			}
			scanText = (TextView) viewMain.findViewById(R.id.scanText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The camera is released on every pause; because this leaves mCamera null, onResume knows
		// to reopen it.
		releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On the first resume the camera opened in onCreateView is still held, so the pipeline is
		// not built twice.
		if (mCamera == null) {
			restartCameraPreview();
		}
	}

	/**
	 * Rebuilds the whole pipeline: it removes the old preview view, opens a camera, creates a
	 * fresh scanner with the same density and attaches a new CameraPreview wired to the same two
	 * callbacks.
	 */
	private void restartCameraPreview() {
		autoFocusHandler = new Handler();
		if (mPreview != null) {
			preview.removeView(mPreview);
		}
		mCamera = getCameraInstance();
		// The old preview has already been removed at this point, so if the camera is still
		// unavailable the screen stays blank until the next resume.
		if (mCamera == null) {
			return;
		}
		// previewing must be true again, or doAutoFocus would stop calling autoFocus on the new
		// camera.
		previewing = true;

		/* Instance barcode scanner */
		scanner = new ImageScanner();
		scanner.setConfig(0, Config.X_DENSITY, 3);
		scanner.setConfig(0, Config.Y_DENSITY, 3);

		mPreview = new CameraPreview(mContext, mCamera, previewCb, autoFocusCB);
		preview.addView(mPreview);
	}

	/** A safe way to get an instance of the Camera object. */
	public static Camera getCameraInstance() {
		// Returns null when Camera.open throws, for example when another app holds the camera;
		// callers then build no preview.
		Camera c = null;
		try {
			c = Camera.open();
		} catch (Exception e) {
		}
		return c;
	}

	private void releaseCamera() {
		if (mCamera != null) {
			// These steps come before release: clearing previewing stops a pending doAutoFocus
			// from using the camera, and removing both callbacks stops further frames and surface
			// events from reaching it.
			previewing = false;
			mCamera.setPreviewCallback(null);
			mPreview.getHolder().removeCallback(mPreview);
			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * Runs one second after each focus attempt and starts the next one, giving a repeating focus
	 * loop for as long as previewing is true.
	 */
	private Runnable doAutoFocus = new Runnable() {
		public void run() {
			if (previewing)
				mCamera.autoFocus(autoFocusCB);
		}
	};

	private ImageScanner scanner;

	/**
	 * This flag is set once any symbol is decoded, and resetScanner checks it to decide whether to
	 * restart.
	 */
	private boolean barcodeScanned = false;
	private boolean previewing = true;

	Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {

			try {

				Camera.Parameters parameters = camera.getParameters();
				Camera.Size size = parameters.getPreviewSize();

				// Y800 makes ZBar read the buffer as one luminance byte per pixel, taking width
				// times height bytes from its start.
				Image barcode = new Image(size.width, size.height, "Y800");
				barcode.setData(data);

				int result = scanner.scanImage(barcode);

				// A non-zero result means at least one symbol was decoded. Frames are stopped
				// first so that no new callback runs while the result is handled.
				if (result != 0) {
					previewing = false;
					mCamera.setPreviewCallback(null);
					mCamera.stopPreview();

					SymbolSet syms = scanner.getResults();
					for (Symbol sym : syms) {
						scanText.setText("barcode result " + sym.getData());
						barcodeScanned = true;
						String scanData = sym.getData();
						// String.split drops trailing empty parts. For example, "A-B-C" gives 3
						// parts, "A-B-C-D" gives 4 parts, and "A-B-" gives only 2 parts, which
						// counts as invalid.
						String[] scanSplit = scanData.split("-");

						if (scanSplit.length == 3) {
							if (scanSplit[0].equals(mdealBooking.getDescription())) {
								// On a match the booking goes to the shared BookingFragment
								// instance and the camera is released; the return stops any
								// remaining symbols in the set from being checked.
								BookingFragment.bookingfragment.addCheckinBarcodeDetailFragment(mdealBooking);
								releaseCamera();
								return;
							} else {
								scanText.setText(mContext.getResources().getString(R.string.txt_Invalid_Barcode));

								// On a mismatch the callback is re-registered, preview is
								// restarted and a focus cycle begins, so scanning continues
								// without leaving the screen.
								mCamera.setPreviewCallback(previewCb);
								mCamera.startPreview();
								previewing = true;
								mCamera.autoFocus(autoFocusCB);
							}

						} else if (scanSplit.length == 4) {
							// The user id comes from stored preferences, and the code must carry
							// both the booking id and this user id in that order.
							UserPojo userPOJO = ApplicationClass.getPreferenceUserPOJO(mContext);
							String usrID = userPOJO.getUserID();
							if (scanSplit[0].equals(mdealBooking.getId()) && scanSplit[1].equals(usrID)) {
								BookingFragment.bookingfragment.addCheckinBarcodeDetailFragment(mdealBooking);
								releaseCamera();
								return;
							} else {
								scanText.setText(mContext.getResources().getString(R.string.txt_Invalid_Barcode));

								mCamera.setPreviewCallback(previewCb);
								mCamera.startPreview();
								previewing = true;
								mCamera.autoFocus(autoFocusCB);
							}
						} else {
							scanText.setText(mContext.getResources().getString(R.string.txt_Invalid_Barcode));
							mCamera.setPreviewCallback(previewCb);
							mCamera.startPreview();
							previewing = true;
							mCamera.autoFocus(autoFocusCB);
						}
					}
				}
			} catch (Exception e) {
				// Any exception while decoding or matching is treated as an invalid code, but
				// scanning restarts only if the camera is still held.
				e.printStackTrace();
				if (mCamera != null) {
					scanText.setText(mContext.getResources().getString(R.string.txt_Invalid_Barcode));
					mCamera.setPreviewCallback(previewCb);
					mCamera.startPreview();
					previewing = true;
					mCamera.autoFocus(autoFocusCB);
				}
			}
		}
	};

	// Mimic continuous auto-focusing
	Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera camera) {
			// Every completed focus attempt, whether it succeeded or not, schedules doAutoFocus
			// 1000 ms later.
			autoFocusHandler.postDelayed(doAutoFocus, 1000);
		}
	};

	/**
	 * Always releases the camera. It restarts the preview, showing the invalid-barcode text, only
	 * if a code was decoded since the last reset.
	 */
	protected void resetScanner() {
		releaseCamera();
		if (barcodeScanned) {
			barcodeScanned = false;
			scanText.setText(mContext.getResources().getString(R.string.txt_Invalid_Barcode));
			restartCameraPreview();
		}
	}
}
