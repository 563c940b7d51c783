/*
 * Shows and edits the signed-in user's profile, which is loaded from preferences through
 * ApplicationClass into usermodel and used to fill the name, phone and email fields and the
 * profile picture. Tapping the picture opens a camera-or-gallery chooser; the host activity starts
 * that picker and later calls compltePhoto, which stores the picked file path in imagePathLocal,
 * shows it and sets isProfileImgChange. The Done button uploads that image as a multipart form in
 * a background task when the flag is set, and always posts the edited name and phone as JSON with
 * request id 1. onTaskComplete and the upload task write their results back into usermodel and
 * persist it, so later screens read the updated user from preferences.
 */
package com.app.ezbottleservice.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.MainFragmentActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.listener.ProfileInterface;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.task.WebAPIRequest;
import com.app.ezbottleservice.util.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ProfileInterface so the host activity can deliver picker results to compltePhoto, and
 * AsyncTaskCompleteListener so the JSON post reports back to onTaskComplete.
 */
public class MyProfileFragment  extends Fragment implements
		ProfileInterface,AsyncTaskCompleteListener{


	/**
	 * Takes no arguments, because every value the fragment shows comes from stored preferences.
	 */
	public static Fragment newInstance() {
		
		MyProfileFragment myfragmnt = new MyProfileFragment();
		return myfragmnt;
	}

	
	private EditText edtfirstname,edtlastname,edtphone;

	private TextView txtfirstname, txtlastname,txtphonenumber,txtemail,txtemaildetail;

	
	private UserPojo usermodel;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target file under the same key that onSaveInstanceState writes, so a
		// capture result that arrives after the fragment is recreated can still find the photo.
		if (savedInstanceState != null && savedInstanceState.getString("sdImageMainDirectory") != null) {
			sdImageMainDirectory = new File(savedInstanceState.getString("sdImageMainDirectory"));
		}
		// Sets the action bar title and TAB5_NAME to Profile; onDestroy sets both back to
		// Settings.
		usermodel =  ApplicationClass.getPreferenceUserPOJO(getActivity());
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Profile");
		AppUtil.TAB5_NAME = "Profile";

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (sdImageMainDirectory != null) {
			outState.putString("sdImageMainDirectory", sdImageMainDirectory.getPath());
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Loaded again here because the stored user may have changed since onCreate, for example
		// after an earlier save.
		usermodel =  ApplicationClass.getPreferenceUserPOJO(getActivity());
		imageLoader = ApplicationClass.getImageLoader(getActivity());
		// The blank profile drawable is the placeholder the image loader shows while loading or
		// when the image cannot be fetched.
		options = ApplicationClass.getOption(R.drawable.com_facebook_profile_picture_blank_square);
		
		View mainview = inflater.inflate(R.layout.fragment_profile, null);
		InitUI(mainview);
		return mainview;
	}
	
	
	
	ImageView img_profile_pciture;
	
	DisplayImageOptions options;
	ImageLoader imageLoader;
	private void InitUI(View mainview) {
		// The whole setup shares one try block, so an exception, such as a null usermodel, stops
		// binding at that point and leaves later views and click listeners unset.
		try {
		
			edtfirstname = (EditText) mainview.findViewById(R.id.edt_firstname_profile);
			edtfirstname.setTypeface(AppUtil.getFontStyleApply(getActivity()));
			// Concatenating with "" turns a null field into the visible text null.
			edtfirstname.setText(""+usermodel.getUserName());
			
			edtlastname = (EditText) mainview.findViewById(R.id.edt_lastname_profile);
			edtlastname.setTypeface(AppUtil.getFontStyleApply(getActivity()));
			edtlastname.setText(""+usermodel.getLastName());
			
			edtphone = (EditText) mainview.findViewById(R.id.edt_phoneno_profile);
			edtphone.setTypeface(AppUtil.getFontStyleApply(getActivity()));
			edtphone.setText(""+usermodel.getContactNo());
			
			txtphonenumber = (TextView) mainview.findViewById(R.id.txt_phoneno);
			txtphonenumber.setTypeface(AppUtil.getFontStyleApply(getActivity()));

			txtfirstname = (TextView) mainview.findViewById(R.id.txt_firstname);
			txtfirstname.setTypeface(AppUtil.getFontStyleApply(getActivity()));

			txtlastname = (TextView) mainview.findViewById(R.id.txt_lastname);
			txtlastname.setTypeface(AppUtil.getFontStyleApply(getActivity()));

			txtemail = (TextView) mainview.findViewById(R.id.txt_email);
			txtemail.setTypeface(AppUtil.getFontStyleApply(getActivity()));
			
			txtemaildetail = (TextView) mainview.findViewById(R.id.txt_email_profile);
			txtemaildetail.setTypeface(AppUtil.getFontStyleApply(getActivity()));
			txtemaildetail.setText(""+usermodel.getUserEmail());

			
			mainview.findViewById(R.id.button_done).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					
					// The flag is set by compltePhoto on any successful picker result and stays
					// set, so each later press of Done uploads the image again.
					if(isProfileImgChange){
						
						// This upload and the JSON post below are both started by the same click
						// and run with no ordering between them.
						new AsyncTask<String,Integer,String>(){
							ProgressDialog pd;
							protected void onPreExecute() {
								super.onPreExecute();
								pd=ProgressDialog.show(getActivity(),"","Loading...");
							};
							@Override
							protected String doInBackground(String... params) {
								
								// The picked image is copied to a new file under a hidden folder
								// on external storage, named from the user name, user ID and a
								// time value, and the copy is what gets uploaded.
								String USERFILE= Environment.getExternalStorageDirectory()+"/.Vanue/UserData/profileimage"+usermodel.getUserName()+usermodel.getUserID()+ApplicationClass.getUniqueTimeStep()+".jpg";
								ApplicationClass.copyFile(imagePathLocal, USERFILE);
								
								// sendMultipartForm blocks on the network, which is why it runs
								// inside doInBackground.
								return sendMultipartForm(usermodel.getUserID(), new File(USERFILE).getAbsolutePath());
							}
							@Override
							protected void onPostExecute(String result) {
								super.onPostExecute(result);
								pd.dismiss();
								// A null result means the upload threw or the server sent nothing,
								// so the stored image name stays as it was.
								if (result == null) {
									return;
								}
								try {
									JSONObject json = new JSONObject(result);
									// The reply must be a JSON object with Status and File; when
									// Status is TRUE, case ignored, the returned File name becomes
									// the user's image and is saved. A missing key throws
									// JSONException and nothing is saved.
									if (json.getString("Status").equalsIgnoreCase("TRUE")) {
										String file = json.getString("File");
										usermodel.setUserImage(file);
										ApplicationClass.savePreferenceUSERPOJO(usermodel, getActivity());
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								}
							
						}.execute("");
					}
					

					String firstname = edtfirstname.getText().toString();
					String lastname = edtlastname.getText().toString();
					String phonename = edtphone.getText().toString();
					
					// The server reads the keys userID, firstname, lastname and userphoneno.
					JSONObject obj = new JSONObject();
					try {
						obj.put("userID", usermodel.getUserID());
						obj.put("firstname",  firstname);
						obj.put("lastname",  lastname);
						obj.put("userphoneno",  phonename);
						
						
						// The id 1 given here comes back as methodName in onTaskComplete.
						new CustomAsynTaskJSonPostFRAGMENT(MyProfileFragment.this, 1, "Loading...","http://service.example/NewVersion/2.7/webservice/list.php?action=UpdateUser",obj).execute("");

					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
			});
			img_profile_pciture = (ImageView) mainview.findViewById(R.id.img_profile_pciture);
			
			// The picture URL is IMAGE_URL plus the stored image name, passed through
			// WebAPIRequest.serverUrl.
			imageLoader.displayImage(WebAPIRequest.serverUrl(ApplicationClass.IMAGE_URL+usermodel.getUserImage()), img_profile_pciture, options);
			
			img_profile_pciture.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
					builderSingle.setIcon(R.drawable.ic_launcher);
					builderSingle.setTitle("Choose picture from :");
					// The click handler below matches on this label text: only Pick from Camera
					// opens the camera, and any other item goes to the gallery branch.
					final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
							getActivity(),
							android.R.layout.select_dialog_item);
					
					arrayAdapter.add("Pick from Camera");
					arrayAdapter.add("Pick from Gallery");
					builderSingle.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					builderSingle.setAdapter(arrayAdapter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
									
									

									if (arrayAdapter.getItem(which).equalsIgnoreCase("Pick from Camera")) {
										
										
										// Camera photos go to a Venue/Camera folder on external
										// storage, which is created if missing, in a file named
										// myPicName_ followed by the current milliseconds.
										File root = new File(
												Environment.getExternalStorageDirectory()
														+ "/Venue/Camera");
										if (!root.exists()) {
											root.mkdirs();
										}
										
										// Kept in a field so the camera branch of compltePhoto can
										// rotate this file and onSaveInstanceState can persist its
										// path.
										sdImageMainDirectory = (new File(root,
												"myPicName_"
														+ String.valueOf(System.currentTimeMillis())
														+ ".jpg"));
										
										
								
											((MainFragmentActivity) getActivity()).callActivityFromResultFromFragment(MyProfileFragment.this, 1, sdImageMainDirectory);
										
										
										
									} else {
										
										((MainFragmentActivity) getActivity()).callActivityFromResultFromFragment(MyProfileFragment.this, 2, null);
									
									
									}

								}

							});
					builderSingle.show();
					
					
				}
			});
		
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Settings");
		AppUtil.TAB5_NAME = "Settings";
	};
	
	
	/**
	 * Request codes matched in compltePhoto.
	 */
	public static final int PICK_FROM_GALLERY=190;
	public static final int PICK_IMAGE=290;
	public static final int CAMERA_CAPTURE_REQUEST=390;
	
	/**
	 * Makes two queries: it reads column 0 of the picked URI's first row, keeps the text after the
	 * last colon as an image id (for example image:42 gives 42, and with no colon lastIndexOf
	 * returns -1 so the whole string is kept), then looks that id up in MediaStore images and
	 * returns its DATA path. An empty or null cursor throws, and compltePhoto catches it.
	 */
	public String getPathGallery(Uri uri) {
		
		Log.v("TAG", "getPathGallery " + uri);

		Cursor cursor = getActivity().getContentResolver().query(uri, null,
				null, null, null);
		
		String document_id;
		try {
			cursor.moveToFirst();
			document_id = cursor.getString(0);
		} finally {
			cursor.close();
		}

		document_id = document_id.substring(document_id.lastIndexOf(":") + 1);

		cursor = getActivity().getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
				MediaStore.Images.Media._ID + " = ? ",
				new String[] { document_id }, null);

		String nrewstr;
		try {
			cursor.moveToFirst();
			nrewstr = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
		} finally {
			cursor.close();
		}

		Log.v("TAG", "getPathGallery nrewstr " + nrewstr);

		return nrewstr;
	}
	
	File sdImageMainDirectory;
	
	// Rewrites the image file with its EXIF orientation applied to the pixels.
	public static String checkImageNeedToRotate(String imageURI) {
		try {
			// A missing orientation tag reads as 0, which matches no case, so the matrix stays
			// identity and the image is still decoded at full size and re-encoded.
			ExifInterface exif = new ExifInterface(imageURI);
			int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;// IMPORTANT
			Bitmap croppedBitmap = null;
			croppedBitmap = BitmapFactory.decodeFile(imageURI, options);

			Matrix matrix = new Matrix();
			switch (rotation) {
			case ExifInterface.ORIENTATION_NORMAL:
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				matrix.setRotate(90);
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				matrix.setRotate(180);
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:

				matrix.setRotate(-90);
				break;
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:

				matrix.setScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				matrix.setRotate(180);
				matrix.postScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_TRANSPOSE:
				matrix.setRotate(90);
				matrix.postScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_TRANSVERSE:
				matrix.setRotate(-90);
				matrix.postScale(-1, 1);
				break;
			}
			// The filter flag smooths rotated pixels; flips use a negative x scale, added after
			// any rotation.
			croppedBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), matrix, true);
			File imageFile = new File(imageURI);
			// Writing to a .tmp file and then renaming keeps the original intact if the write
			// fails partway.
			File tempFile = new File(imageURI + ".tmp");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// If JPEG encoding fails, the original file is left untouched and its path is
			// returned.
			if (!croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
				return imageURI;
			}
			croppedBitmap.recycle();
			FileOutputStream fos = new FileOutputStream(tempFile);
			try {
				fos.write(bos.toByteArray());
			} finally {
				fos.close();
			}
			// When the rename fails, the temp file is removed and the unrotated original remains.
			if (!tempFile.renameTo(imageFile)) {
				tempFile.delete();
			}
		} catch (Exception e) {

		} catch (OutOfMemoryError e) {

		}
		// Returns the input path in every case; decode, I/O and out-of-memory errors are
		// swallowed, leaving the file as it was.
		return imageURI;
	}
	

	/**
	 * Writes only when createNewFile creates the file, so an existing file at that path is never
	 * overwritten; all errors are swallowed.
	 */
	public static void saveMediaOnSDCardJPG(Bitmap bitmap, String strFileName) {
		try {
			System.gc();

			File mediaFile = new File(strFileName);

			if (mediaFile.createNewFile()) {

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				byte[] bitmapdata = bos.toByteArray();

				// write the bytes in file

				FileOutputStream fos = new FileOutputStream(mediaFile);
				fos.write(bitmapdata);
				fos.close();
			}

			System.gc();
		} catch (OutOfMemoryError e) {
			System.gc();

		} catch (Exception ex) {
		}
	}

	/**
	 * Read by the Done handler to decide whether to upload.
	 */
	boolean isProfileImgChange=false;
	@Override
	public void compltePhoto(int requestCode, int resultCode, Intent data) {
		
		// Results other than RESULT_OK are ignored and leave the flag and path unchanged.
		if (resultCode == Activity.RESULT_OK) {
			// Set before any path is resolved, so a failed lookup below still marks the image as
			// changed while imagePathLocal keeps its old value.
			isProfileImgChange=true;
			switch (requestCode) {
			case PICK_FROM_GALLERY:
				try {
					// Resolves the content URI to a file path through getPathGallery; any failure
					// is caught here.
					String gallerypath_str = getPathGallery(data.getData());
					if (!gallerypath_str.equalsIgnoreCase(null)) {
						
						imagePathLocal= gallerypath_str;
						imageLoader.displayImage("file:///"+imagePathLocal, img_profile_pciture, options);
						
						Toast.makeText(getActivity(), gallerypath_str, Toast.LENGTH_LONG).show();
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				case PICK_IMAGE:
					String gallerypath_strm;
					try {
						// This result carries the chosen path directly in the SELECTEDLIST extra.
						gallerypath_strm = data.getStringExtra("SELECTEDLIST");
						if (!gallerypath_strm.equalsIgnoreCase(null)) {
							
							imagePathLocal= gallerypath_strm;
							imageLoader.displayImage("file:///"+imagePathLocal, img_profile_pciture, options);
						    Toast.makeText(getActivity(), gallerypath_strm, Toast.LENGTH_LONG).show();
							
						}
					} catch (Exception e) {
						e.toString();
					}
					break;

			case CAMERA_CAPTURE_REQUEST:
				try {

					// The captured photo is rotated in place, and the path it returns is the same
					// file.
					String selectedImagePath = checkImageNeedToRotate(sdImageMainDirectory.toString());
					imagePathLocal= selectedImagePath;
					imageLoader.displayImage("file:///"+imagePathLocal, img_profile_pciture, options);
					
					if (!selectedImagePath.equalsIgnoreCase(null)) {
						Toast.makeText(getActivity(), selectedImagePath, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Log.v("OnCameraCallBack", e.getMessage());
				}
				break;
			default:
				break;
			}

		}

		
	}
	/**
	 * Starts empty and holds the last picked or captured file path, which the Done upload copies
	 * from.
	 */
	private String imagePathLocal = "";
	/**
	 * Posts two file parts, userID and userfile, and returns only the first line of the response
	 * body, or null if anything throws, so the server reply must fit on one line.
	 */
	private String sendMultipartForm(String userId, String imagePath) {

		String serverResponse = null;
		try {
			
			
			if (imagePath != null && imagePath.length() < 5) {
			}

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(WebAPIRequest.serverUrl("http://service.example/NewVersion/2.7/webservice/list.php?action=UploadImage"));

			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			// createNewFile leaves an existing file with this name as it is, so each user ID maps
			// to one reused empty file in this folder.
			File folder = new File(Environment.getExternalStorageDirectory().toString() + "/.ATEMP/");
			folder.mkdirs();
			String extStorageDirectory = folder.toString();
			// The user id is sent as an empty file named after it
			File userID = new File(extStorageDirectory, userId + "");
			userID.createNewFile();

			entity.addPart("userID", new FileBody(userID));
			entity.addPart("userfile", new FileBody(new File(imagePath)));

			System.out.println("userID " + userID);
			System.out.println("userfile " + imagePath);

			httpPost.setEntity(entity);
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
				try {
					serverResponse = reader.readLine();
				} finally {
					reader.close();
				}
			} finally {
				// The connection manager is shut down in finally so the client's connections are
				// released whether or not reading the response succeeds.
				httpClient.getConnectionManager().shutdown();
			}

			System.out.println("responce" + serverResponse);
		} catch (Exception e) {

			e.printStackTrace();
			System.out.println("HJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJ  " + e.getMessage());

		}

		return serverResponse;

	}

	@Override
	public void onTaskComplete(String result, int methodName) {
		try {
			switch (methodName) {
			case 1:
				try {
					JSONObject json = new JSONObject(result);
					
					if(json.getString("Status").equalsIgnoreCase("TRUE")){

						usermodel.setLastName(edtlastname.getText().toString());
						usermodel.setUserName(edtfirstname.getText().toString());
						usermodel.setContactNo(edtphone.getText().toString());

						ApplicationClass.savePreferenceUSERPOJO(usermodel, getActivity());
						
						
						Toast.makeText(getActivity(), "Profile Update done", Toast.LENGTH_LONG).show();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
	
				
			default:
				break;
			}
			} catch (Exception e) {
			e.printStackTrace();
		}

	}


}
