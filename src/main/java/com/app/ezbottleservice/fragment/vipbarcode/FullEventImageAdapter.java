/*
 * Pages through a list of gallery images at full size, downloading each image when its page is
 * built. instantiateItem inflates a page, adds it to the ViewPager and starts an AsyncTask that
 * calls getBitmapFromURL off the main thread, then swaps the progress bar for the image. The
 * inflated RelativeLayout serves as the page key: isViewFromObject matches on it and destroyItem
 * removes it.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.GalleryBarcodePOJO;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class FullEventImageAdapter extends PagerAdapter {
	public static final String MODULE = "PhotoGalleryAdapter";
	/**
	 * Static and reassigned by instantiateItem and onPostExecute, so all instances share it; it
	 * only labels log lines.
	 */
	public static String TAG = "";
	private Context mContext;
	/**
	 * Each entry's getImage() is used as the download URL for the page at the same position, and
	 * the list size is the page count.
	 */
	private ArrayList<GalleryBarcodePOJO> mSongArrayList;
	private LayoutInflater inflater;

	public FullEventImageAdapter(Context context,
			ArrayList<GalleryBarcodePOJO> detailArrayList) {
		this.mContext = context;
		this.mSongArrayList = detailArrayList;
	}

	@Override
	public int getCount() {
		return mSongArrayList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key object is the root layout returned by instantiateItem, so an identity check is
		// enough; the cast requires that root to be a RelativeLayout.
		return view == ((RelativeLayout) object);
	}

	/**
	 * Returns the inflated page, or null if inflation fails, in which case nothing is added to the
	 * pager.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TAG = "instantiateItem";
		Log.d(MODULE, TAG);
		View viewLayout = null;
		try {

			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewLayout = inflater.inflate(R.layout.large_image_gallery_barcode,
					container, false);
			final ImageView imgDisplay = (ImageView) viewLayout
					.findViewById(R.id.imgGallery_large_barcode);
			final ProgressBar imgBar = (ProgressBar) viewLayout
					.findViewById(R.id.progressBar_dialog);

			// The download starts here, and the page is added to the pager right after, without
			// waiting for it; if the bitmap comes back null, the progress bar stays visible and no
			// image is set.
			new AsyncTask<String, Void, Bitmap>() {
				@Override
				protected void onPreExecute() {
					imgBar.setVisibility(View.VISIBLE);
				}

				@Override
				protected Bitmap doInBackground(String... params) {
					return getBitmapFromURL(params[0]);

				}

				@Override
				protected void onPostExecute(Bitmap result) {
					TAG = "onCreateView";
					Log.d(MODULE, TAG);

					if (result != null) {
						try {

							imgBar.setVisibility(View.GONE);
							imgDisplay.setVisibility(View.VISIBLE);
							imgDisplay.setImageBitmap(result);

						} catch (Exception e) {
							Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
						} catch (OutOfMemoryError e) {
							// Requests garbage collection after a failed bitmap assignment; the
							// page keeps no image.
							System.gc();
							Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
						}
					}
				}
			}.execute(mSongArrayList.get(position).getImage());

			((ViewPager) container).addView(viewLayout);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		} catch (OutOfMemoryError e) {
			System.gc();
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		}
		return viewLayout;
	}

	/**
	 * Removes the same RelativeLayout that instantiateItem added for this position.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

	/**
	 * Blocking download, so it must run off the main thread as the AsyncTask does; it returns null
	 * for a bad URL, a network error, data BitmapFactory cannot decode, or an out-of-memory error.
	 * The finally block closes the stream and disconnects whether or not decoding succeeded.
	 */
	public Bitmap getBitmapFromURL(String src) {
		Bitmap bitmap = null;
		HttpURLConnection connection = null;
		InputStream input = null;
		try {
			URL url = new URL(src);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			input = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(input);
		} catch (IOException e) {
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);

		} catch (OutOfMemoryError e) {
			System.gc();
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return bitmap;
	}
}
