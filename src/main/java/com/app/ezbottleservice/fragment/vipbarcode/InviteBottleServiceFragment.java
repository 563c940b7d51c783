/*
 * Lets the user type an invite code into a dialog and posts it as a JSON body with one "DealCode"
 * field to a redeem endpoint, which is a VIP bar card endpoint or a bottle service endpoint
 * depending on the button tapped. newInstance disables the FrameLayout it is given and keeps it,
 * and onDestroy re-enables that layout and restores the "Reserve Tonight" title and tab name. The
 * two buttons both route to vipInviteBarcode, and its isVip flag picks the dialog title, endpoint
 * action and task id. onTaskComplete branches on that task id, parses a successful reply with Gson
 * and, when the status is "TRUE", hands the venue and deal to HomeFragment.homeFragment for the
 * next screen.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.InviteCodeResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class InviteBottleServiceFragment extends BaseContainerFragment 
							implements View.OnClickListener, AsyncTaskCompleteListener  {

	/**
	 * Log tag, taken from the class's simple name.
	 */
	private static String TAG = InviteBottleServiceFragment.class.getSimpleName();
	/**
	 * Static, so every instance shares it. Each method sets it to its own name before logging, and
	 * the log lines in onTaskComplete show whatever name was set last.
	 */
	private static String  MODULE ="";

	/**
	 * The two tappable views that open the invite code dialog, one with the VIP flag and one
	 * without.
	 */
	private View txtBottleService,txtVipBarCard;
	private Context mcontext;

	private LinearLayout linMainBottle;
	/**
	 * Set only by newInstance. It is re-enabled in onDestroy and passed on when a VIP code is
	 * redeemed. When it is null, onDestroy leaves the title and tab name alone.
	 */
	FrameLayout framelayout;
	/**
	 * Disables fm before the fragment exists. The matching enable call in onDestroy keeps it
	 * disabled for exactly as long as this fragment lives.
	 */
	public static Fragment newInstance(FrameLayout fm) {
		InviteBottleServiceFragment fragment = new InviteBottleServiceFragment();
		ApplicationClass.enableDisableViewGroup(fm, false);
		fragment.framelayout = fm;
		return fragment;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if(framelayout !=null) {
			ApplicationClass.enableDisableViewGroup(framelayout, true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reserve Tonight");
			AppUtil.TAB1_NAME = "Reserve Tonight";
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the activity as the context for dialogs, resources and network checks in the
		// bottle service and inviteCodeDialogCall paths.
		mcontext=getActivity();
		// Paired with onDestroy, which sets the name back to "Reserve Tonight" when a framelayout
		// was supplied.
		AppUtil.TAB1_NAME = "Bottle Service";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Bottle Service");
		View viewMain = inflater.inflate(R.layout.fragment_invite_bottle_service, null);
		// InitUI runs only when inflation produced a view. A null view is returned as is.
		if(viewMain !=null)
			InitUI(viewMain);
		return viewMain;
	}

	/**
	 * Wires both buttons to this fragment's onClick and keeps the container used on bottle service
	 * success. Any exception is logged, so onCreateView still returns the inflated view.
	 */
	private void InitUI(View viewMain) {
		MODULE = "InitUI";
		Log.i(TAG,MODULE);
		try{

			txtBottleService = viewMain.findViewById(R.id.txtBtn_BottleService);
			txtBottleService.setOnClickListener(InviteBottleServiceFragment.this);

			txtVipBarCard = viewMain.findViewById(R.id.txtBtn_VipBarCode);
			txtVipBarCard.setOnClickListener(InviteBottleServiceFragment.this);

			// Container that addInviteVenueFragment receives after a bottle service code is
			// accepted.
			linMainBottle = (LinearLayout) viewMain.findViewById(R.id.linMain_bottleService);

		}catch (Exception e){
			Log.e(TAG, MODULE + " error " + e.toString());
		}
	}



	@Override
	public void onClick(final View v) {
		// A tap on the bottle service button passes false and a tap on the VIP button passes true.
		// The third case calls the separate full-width dialog.
		switch(v.getId()){

		case R.id.txtBtn_BottleService:
			vipInviteBarcode(false);			
			break;
		case R.id.txtBtn_VipBarCode:
			vipInviteBarcode(true);			
			break;

		case R.id.txtBtn_inviteCode:
			inviteCodeDialogCall();
			break;
		}

	}

	/**
	 * Builds a borderless dialog, sized full width and content height, whose continue button posts
	 * the code to the plain redeem action.
	 */
	private void inviteCodeDialogCall() {
		try{
			final Dialog dialogcode = new Dialog(mcontext);
			dialogcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogcode.setContentView(R.layout.invite_code_dialog);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			// The attributes are copied from the dialog window and then widened, so only width and
			// height differ from its defaults.
			lp.copyFrom(dialogcode.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogcode.show();
			// Applied after show(), once the dialog window is on screen.
			dialogcode.getWindow().setAttributes(lp);

			final EditText edtinviteCode = (EditText) dialogcode.findViewById(R.id.edt_code_invitescreen);

			Button btnCancel=(Button) dialogcode.findViewById(R.id.btnCancel_invitescreen);
			btnCancel.setTypeface(AppUtil.getFontStyleApply(mcontext));
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogcode.dismiss();
				}
			});

			Button btnContiune=(Button) dialogcode.findViewById(R.id.btnContinue_invitescreen);
			btnContiune.setTypeface(AppUtil.getFontStyleApply(mcontext));
			btnContiune.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{			
						String invitecodeStr =edtinviteCode.getText().toString();
						if(AppUtil.isNetworkConnected(mcontext)){
							// An empty code shows the txt_msg_invitedialog alert and leaves the
							// dialog open for another try.
							if(invitecodeStr.length() !=0 && invitecodeStr !=null){	
								// The dialog closes before the request starts, so the loading text
								// is not shown behind the code dialog.
								dialogcode.dismiss();
								JSONObject	jsonm = new JSONObject();
								jsonm.put("DealCode", invitecodeStr);		
								// Takes this fragment as the completion listener, plus a task id,
								// the loading text, the endpoint and the JSON body.
								new CustomAsynTaskJSonPostFRAGMENT(InviteBottleServiceFragment.this,1,
										"Loading...","http://venue-service.example/NewVersion/2.7/webservice/list.php?action=RedeemCode",jsonm).execute("");
							}else {
								ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name),
										mcontext.getResources().getString(R.string.txt_msg_invitedialog));
							}
						}else {
							ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name),
									mcontext.getResources().getString(R.string.txt_internetconcetion_message));
						}
					}catch (Exception e) {
						e.printStackTrace();
						Log.e(TAG,MODULE + " Error "+e.toString());
					}
				}
			});

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTaskComplete(String result, int taskId) {
		try{

			if (taskId == FLAG_VIP_SERVICE) {
				// A result that equals "Exception" (the class's simple name), ignoring case, marks
				// a failed request, and the user gets the internet connection alert.
				if (result.equalsIgnoreCase(Exception.class
						.getSimpleName())) {
					ConstUtil.showAlertDialogBox(getActivity(),
							getActivity().getResources().getString(
									R.string.app_name), getResources()
							.getString(
									R.string.txt_internetconcetion_message));
				} else {

					Gson gson = new Gson();
					InviteCodeResPojo invitepojo = gson.fromJson(result, InviteCodeResPojo.class);
					// The status is compared without regard to case, so "true" and "TRUE" both
					// count as success. Any other value shows the server's message.
					if(invitepojo.getStatus().equalsIgnoreCase("TRUE")){
						// Global flag set on any successful redemption, read outside this class.
						AppUtil.INVITECODESCREEN = 1;
						// A VIP success passes the stored framelayout, so the same container this
						// fragment disabled hosts the next screen.
						HomeFragment.homeFragment.addInviteBarcodeSearchListFragment(invitepojo.getVenue(),invitepojo.getDeal(),framelayout);
					}else {
						ConstUtil.showAlertDialogBox(getActivity(),getResources().getString(R.string.app_name),invitepojo.getMessage());
					}
				}

			} else if (taskId == FLAG_BOTTLE_SERVICE) {
				if (result.equalsIgnoreCase(java.lang.Exception.class
						.getSimpleName())) {
					ConstUtil.showAlertDialogBox(getActivity(),
							getResources().getString(
									R.string.app_name), getResources()
							.getString(
									R.string.txt_internetconcetion_message));
				} else {

					Gson gson = new Gson();
					InviteCodeResPojo invitepojo = gson.fromJson(result, InviteCodeResPojo.class);
					if(invitepojo.getStatus().equalsIgnoreCase("TRUE")){
						AppUtil.INVITECODESCREEN = 1;
						// A bottle service success passes linMainBottle and true instead of the
						// framelayout.
						HomeFragment.homeFragment.addInviteVenueFragment(invitepojo.getVenue(),invitepojo.getDeal(),linMainBottle,true);
					}else {
						ConstUtil.showAlertDialogBox(mcontext,mcontext.getResources().getString(R.string.app_name),invitepojo.getMessage());
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, MODULE + " error " + e.toString());
		}
	}



	/**
	 * Task ids that tell the two redeem requests apart in onTaskComplete: 123 for VIP and 124 for
	 * bottle service.
	 */
	private final int FLAG_VIP_SERVICE = 123,FLAG_BOTTLE_SERVICE=124;
	/**
	 * One dialog layout serves both flows. isVip is captured by the submit listener, so the choice
	 * made at tap time decides the endpoint and the task id.
	 */
	private void vipInviteBarcode(final boolean isVip){


		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_invitecode, null);

		builder.setView(view);
		TextView tv =(TextView) view.findViewById(R.id.tv_dialogTv);
		tv.setText(isVip ? "VIP Bar Card Invite Code":"Bottle Service Invite Code");

		final AlertDialog dialog = builder.create();

		final EditText editText =(EditText) view.findViewById(R.id.editText);
		// The listeners are attached after show(). They take effect immediately because the views
		// belong to the same inflated layout.
		dialog.show();
		view.findViewById(R.id.cancelDialog).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel is called before dismiss so that any cancel listener on the dialog also
				// fires.
				dialog.cancel();
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isVip){
					try{
						String invitecodeStr =editText.getText().toString();
						if(AppUtil.isNetworkConnected(getActivity())){
							// As in the other dialog, an empty code keeps this dialog open and
							// shows the invite message alert.
							if(invitecodeStr.length() !=0 && invitecodeStr !=null){
								dialog.cancel();
								dialog.dismiss();
								JSONObject	jsonm = new JSONObject();
								jsonm.put("DealCode", invitecodeStr);
								// The VIP path uses the VIPBarCodeRedeemCode action and
								// FLAG_VIP_SERVICE, so its reply goes to the first branch of
								// onTaskComplete.
								new CustomAsynTaskJSonPostFRAGMENT(InviteBottleServiceFragment.this,FLAG_VIP_SERVICE,
										"Loading...","http://venue-service.example/NewVersion/2.7/webservice/list.php?action=VIPBarCodeRedeemCode",jsonm).execute("");
							}else {
								ConstUtil.showAlertDialogBox(getActivity(),getActivity().getResources().getString(R.string.app_name),
										getActivity().getResources().getString(R.string.txt_msg_invitedialog));
							}
						}else {
							ConstUtil.showAlertDialogBox(getActivity(),getActivity().getResources().getString(R.string.app_name),
									getActivity().getResources().getString(R.string.txt_internetconcetion_message));
						}
					}catch (Exception e) {
						e.printStackTrace();
						Log.e(TAG,MODULE + " Error "+e.toString());
					}
				}else{
					try{
						String invitecodeStr =editText.getText().toString();
						if(AppUtil.isNetworkConnected(mcontext)){
							if(invitecodeStr.length() !=0 && invitecodeStr !=null){
								dialog.cancel();
								dialog.dismiss();
								JSONObject	jsonm = new JSONObject();
								jsonm.put("DealCode", invitecodeStr);
								// The bottle service path posts to the same RedeemCode action as
								// inviteCodeDialogCall but tags the request with
								// FLAG_BOTTLE_SERVICE.
								new CustomAsynTaskJSonPostFRAGMENT(InviteBottleServiceFragment.this,FLAG_BOTTLE_SERVICE,
										"Loading...","http://venue-service.example/NewVersion/2.7/webservice/list.php?action=RedeemCode",jsonm).execute("");
							}else {
								ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name),
										mcontext.getResources().getString(R.string.txt_msg_invitedialog));
							}
						}else {
							ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name),
									mcontext.getResources().getString(R.string.txt_internetconcetion_message));
						}
					}catch (Exception e) {
						e.printStackTrace();
						Log.e(TAG,MODULE + " Error "+e.toString());
					}
				}
			}
		});


	}
}
