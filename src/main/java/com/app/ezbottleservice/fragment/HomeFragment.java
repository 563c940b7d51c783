/*
 * Runs the home screen: five buttons over a content container, plus a long set of add methods that
 * each build the next screen of a booking flow and put it into content_homefrag through
 * replaceFragment. Callers reach the live instance through the public static homeFragment, set
 * when the view is built. Many add methods store what the user chose in fields: the date, venue,
 * deal, guest counts, names and bottle lists. Later add methods read those fields instead of
 * taking them as arguments, so the steps of a flow must be called in order on the same instance.
 */
package com.app.ezbottleservice.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.dinning.ChooseCityDiningFragment;
import com.app.ezbottleservice.fragment.dinning.ConfirmReservationDinningFragment;
import com.app.ezbottleservice.fragment.dinning.DinningExtraPOJO;
import com.app.ezbottleservice.fragment.dinning.GetResEventTypePojo;
import com.app.ezbottleservice.fragment.dinning.PaymentFragmentDinning;
import com.app.ezbottleservice.fragment.dinning.PhotoByCityDiningFragment;
import com.app.ezbottleservice.fragment.dinning.ReferralScreenFragmentDinning;
import com.app.ezbottleservice.fragment.dinning.ReservationInformationMenuFragment;
import com.app.ezbottleservice.fragment.dinning.SelectEventTypeFragment;
import com.app.ezbottleservice.fragment.dinning.ServiceProfileDinning;
import com.app.ezbottleservice.fragment.eventplan.ChooseCityEventPlanningFragment;
import com.app.ezbottleservice.fragment.eventplan.ConfirmReservationEventPlanningFragment;
import com.app.ezbottleservice.fragment.eventplan.IntroducationEventPlanningFragment;
import com.app.ezbottleservice.fragment.eventplan.PaymentFragmentEventPlanning;
import com.app.ezbottleservice.fragment.eventplan.PhotoByCityEventPlanningFragment;
import com.app.ezbottleservice.fragment.eventplan.ReferralScreenFragmentEventPlanning;
import com.app.ezbottleservice.fragment.eventplan.ReservationDetailsEventPlanningFragment;
import com.app.ezbottleservice.fragment.eventplan.ServiceProfileEventPlanning;
import com.app.ezbottleservice.fragment.eventplan.SubEventPlanningFragment;
import com.app.ezbottleservice.fragment.eventplan2.ChooseCityEventPlanningFragment2;
import com.app.ezbottleservice.fragment.eventplan2.ConfirmReservationEventPlanningFragment2;
import com.app.ezbottleservice.fragment.eventplan2.IntroducationEventPlanningFragment2;
import com.app.ezbottleservice.fragment.eventplan2.MenuEventPlanningFragment;
import com.app.ezbottleservice.fragment.eventplan2.PaymentFragmentEventPlanning2;
import com.app.ezbottleservice.fragment.eventplan2.PhotoByCityEventPlanningFragment2;
import com.app.ezbottleservice.fragment.eventplan2.ReferralScreenFragmentEventPlanning2;
import com.app.ezbottleservice.fragment.eventplan2.ReservationDetailsEventPlanningFragment2;
import com.app.ezbottleservice.fragment.eventplan2.ServiceProfileEventPlanning2;
import com.app.ezbottleservice.fragment.photography.ChooseCityPhotographyFragment;
import com.app.ezbottleservice.fragment.photography.ConfirmReservationPhotographyFragment;
import com.app.ezbottleservice.fragment.photography.IntroducationPhotographyFragment;
import com.app.ezbottleservice.fragment.photography.MenuPhotographyFragment;
import com.app.ezbottleservice.fragment.photography.PaymentFragmentPhotography;
import com.app.ezbottleservice.fragment.photography.PhotoByCityPhotography;
import com.app.ezbottleservice.fragment.photography.ReferralScreenFragmentPhotography;
import com.app.ezbottleservice.fragment.photography.ReservationDetailsPhotographyFragment;
import com.app.ezbottleservice.fragment.photography.ServiceProfilePhotography;
import com.app.ezbottleservice.fragment.vipbarcode.BarcodeConfirmScreenFragment;
import com.app.ezbottleservice.fragment.vipbarcode.BarcodeFlowChangeConfirmScreenFragment;
import com.app.ezbottleservice.fragment.vipbarcode.BarcodeSearchFragment;
import com.app.ezbottleservice.fragment.vipbarcode.ChooseCityBarcodeFragment;
import com.app.ezbottleservice.fragment.vipbarcode.DetailBarcodeFragment;
import com.app.ezbottleservice.fragment.vipbarcode.InviteBottleServiceFragment;
import com.app.ezbottleservice.fragment.vipbarcode.LargeGalleryImageBarcode;
import com.app.ezbottleservice.fragment.vipbarcode.MySelectTableBarcode;
import com.app.ezbottleservice.fragment.vipbarcode.PaymentBarcodeFragment;
import com.app.ezbottleservice.fragment.vipbarcode.SMSBarCardFragment;
import com.app.ezbottleservice.fragment.vipbarcode.VipBarCardFragment;
import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.app.ezbottleservice.pojo.DealResPojo;
import com.app.ezbottleservice.pojo.EventOwnerPOJO;
import com.app.ezbottleservice.pojo.GalleryBarcodePOJO;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.OwnerBarcodePOJO;
import com.app.ezbottleservice.pojo.ResevationDetailsPOJO;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.pojo.VenueInvitePojo;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class used as main fragment which is get displayed when app is opened
 */
public class HomeFragment extends BaseContainerFragment implements View.OnClickListener {
	/**
	 * Set to the current instance in onCreateView and cleared in onDestroy. onClick and
	 * addBottleMenuFragment call through it, so it must be non-null whenever those run.
	 */
	public static HomeFragment homeFragment;
	/**
	 * MODULE is static, so all instances share it. InitUI overwrites it with "InitUI". The first
	 * onCreateView logs " tab number 1"; any later one logs "InitUI tab number 1".
	 */
	private static String TAG = HomeFragment.class.getSimpleName(), MODULE = "";
	private BarcodePOJO BarcodePojo;
	private GetDealResPOJO.DEAL DealPojo;
	private OwnerBarcodePOJO OwnerPojo;
	private ImageButton imgBtnBottleService;
	/**
	 * Container passed as the parent view to the first screen of each flow. It is assigned in
	 * InitUI, so an entry method such as addBottleServiceFragment passes null if it runs before
	 * onCreateView.
	 */
	public FrameLayout contentm;

	/**
	 * Booking date in epoch milliseconds, as returned by Date.getTime(). It stays 0 until a list
	 * or invite step sets it. addSelectGuestsFragment and addSelectBarcodeDetailFragment read it
	 * without taking a date argument.
	 */
	long mydate = 0;
	/**
	 * Venue chosen in a table step (addSelectTableFragment or addInviteSelectTableFragment). The
	 * menu, guests and detail steps pass this field on, so one of those table steps must have run
	 * first.
	 */
	VenuePOJO mVenuePojo;
	/**
	 * Barcode entry chosen in a barcode table step. The barcode detail and change-confirm steps
	 * build their screens from it.
	 */
	BarcodePOJO mBarcodePojo;
	/**
	 * Every use is guarded by a null check. While it is null, playback, showVideoView and
	 * hideVideoView all do nothing.
	 */
	VideoView mVideoView;
	View viewMain;
	private Context mCotext;
	/**
	 * Bottle selection that the bottle-service payment screen receives. addSelectGuestsFragment
	 * and addDetailFragment replace it; addInviteDetailFragment does not. The invite path
	 * therefore pays with whatever list the guests step last stored.
	 */
	ArrayList<TotalBottleSelectModel> mTotalBottleArList = new ArrayList<TotalBottleSelectModel>();
	/**
	 * Written by the two barcode invite detail methods and read back by the barcode overload of
	 * addPaymentFragment.
	 */
	private String strLastName, strArrivalDateTime, strFirstName, strGuestNames[];
	/**
	 * Bottle list for the second event-planning flow. It is stored by that flow's details or
	 * confirm step and read only by addPaymentFragmentEventPlanning2.
	 */
	private ArrayList<TotalBottleSelectModel> mTotalbottleArlistFOrEventTopayment;

	/**
	 * addDetailFragment or addInviteDetailFragment write the reservation fields from here down to
	 * totalguestcount. addPaymentFragment(String, LinearLayout) then reads them all together.
	 */
	String phonenumber;
	String reservationname;
	int totalgrils;
	int totalboys;
	String arrivalTimedate;
	int totalguestcount;
	Typeface typeface;
	/**
	 * Stored by addPhotoByCityPhotography and passed to the photography profile screen, whose
	 * caller does not supply a city name.
	 */
	String citynameforphotography;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is captured once here. onCreateView then uses it to load the font asset, so
		// onCreateView depends on onCreate having run while attached.
		mCotext = getActivity();
		AppUtil.TAB1_NAME = "Reserve Tonight";

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Publishing the instance each time the view is built keeps the static reference on the
		// fragment whose view is current.
		homeFragment = this;

		// Plain static state rewritten on every view creation, so whichever fragment set it last
		// wins.
		ConstUtil.TAB_NUMBER = 1;

		Log.e(TAG, MODULE + " tab number " + ConstUtil.TAB_NUMBER);
		// The font file is read from assets every time the view is built. If the asset is missing,
		// Typeface.createFromAsset throws.
		typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reserve Tonight");
		// Inflate the layout for this fragment
		 viewMain = inflater.inflate(R.layout.fragment_home, null);

		// Listeners and playback are set up only when inflation returned a view.
		if (viewMain != null) {
			InitUI(viewMain);
			playVideo(viewMain);
		}

		return viewMain;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Playback is started again on every resume. On first display, this follows the call
		// already made in onCreateView.
		if (viewMain != null) {
			playVideo(viewMain);
			}
	}

	@Override
	public void onDestroy() {
		// The reference is cleared only if it still points here. Destroying an older instance
		// after a newer one has set homeFragment therefore leaves the newer reference in place.
		if (homeFragment == this) {
			homeFragment = null;
		}
		super.onDestroy();
	}
	
	
	private void InitUI(View viewMain) {
		MODULE = "InitUI";
		Log.i(TAG, MODULE);
		// Any exception during wiring is logged and stops the remaining calls. For example, a
		// missing view id gives a NullPointerException. The buttons wired after the failing one
		// then keep no listener, and the order is invite, bottle service, container, photography,
		// dining, event planning.
		try {
			viewMain.findViewById(R.id.imgBtnInvite).setOnClickListener(this);
			imgBtnBottleService = (ImageButton) viewMain.findViewById(R.id.imgBtnBottleService);
			imgBtnBottleService.setOnClickListener(this);
			// contentm has to be set here, before any click, because the click handlers pass it to
			// each flow's first screen.
			contentm = (FrameLayout) viewMain.findViewById(R.id.content_homefrag);
			viewMain.findViewById(R.id.imgBtnPhotography).setOnClickListener(this);
			viewMain.findViewById(R.id.imgBtnDinning).setOnClickListener(this);
			viewMain.findViewById(R.id.imgBtnEventPlanning).setOnClickListener(this);

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error " + e.toString());
		}

	}

	/**
	 * Delegates to startPlayVideo, which works only on the mVideoView field.
	 */
	private void playVideo(View viewMain) {
		startPlayVideo();

	}

	private void startPlayVideo() {
		if(mVideoView != null){
			// Builds an android.resource URI inside the app's own package from the fixed path
			// segment. getActivity() must be non-null here, so this only works while the fragment
			// is attached.
			String uriPath = "android.resource://" + getActivity().getPackageName() + "/2131034113";
			Uri uri1 = Uri.parse(uriPath);
			// A new URI makes VideoView prepare the media again and play from the start. start()
			// is requested before the prepared callback below fires.
			mVideoView.setVideoURI(uri1);
			mVideoView.requestFocus();
			mVideoView.start();
			// Looping is switched on once the player is prepared, so the clip repeats instead of
			// stopping at its end.
			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.setLooping(true);  	
				}
			});
				}
	}

	@Override
	public void onClick(View v) {
		// Clicks from views other than these five ids are ignored.
		switch (v.getId()) {
		case R.id.imgBtnBottleService:
			addBottleServiceFragment();
			break;
		case R.id.imgBtnPhotography:
			// These two cases call through the static homeFragment, which onCreateView set to this
			// instance. After onDestroy has nulled it, they would throw NullPointerException.
			homeFragment.addIntroducationFragmentPhotography();
			break;
		case R.id.imgBtnDinning:
			homeFragment.addSelectEventTypeFragment();
			break;
		case R.id.imgBtnInvite:
			addInviteBottleServiceFragment();
			break;
		case R.id.imgBtnEventPlanning:
			addISubEventPlanningFragment();
			break;
		}
	}

	/**
	 * Method for show video view and restart playback
	 */
	public void showVideoView() {
		// Shows the video and reloads it from the URI, so playback restarts from the beginning
		// rather than resuming.
		if(mVideoView != null){
			mVideoView.setVisibility(View.VISIBLE);
			startPlayVideo();
		}
	}

	/**
	 * Method for hide video view
	 */
	public void hideVideoView() {
		// Only visibility changes here; playback is not stopped.
		if(mVideoView != null){
			mVideoView.setVisibility(View.GONE);
		}
	}

	/**
	 * Every add method follows one pattern: build the next screen with its newInstance, then pass
	 * it to replaceFragment with the content_homefrag id and true. This one opens the
	 * bottle-service flow with contentm as the parent view.
	 */
	public void addBottleServiceFragment() {
		Fragment fgbotleslect = BottleServiceFragment.newInstance(contentm);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);
	}

	/**
	 * Entry screen of the invite flow, also given contentm.
	 */
	public void addInviteBottleServiceFragment() {
		Fragment fgbotleslect = InviteBottleServiceFragment.newInstance(contentm);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);
	}

	public void addIntroducationFragment(LinearLayout lin) {
		Fragment fgintroslect = IntroducationFragment.newInstance(lin);
		replaceFragment(fgintroslect, R.id.content_homefrag, true);
	}

	public void addChooseCityFragment(LinearLayout linI) {
		Fragment fgcityslect = ChooseCityFragment.newInstance(linI);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addChooseCityBarcodeFragment(LinearLayout linI) {
		Fragment fgcityslect = ChooseCityBarcodeFragment.newInstance(linI);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	/**
	 * The date is stored before the list opens. Later steps that get no date argument, such as
	 * guest selection and barcode detail, then read it from mydate.
	 */
	public void addVenueListFragment(String cityname, String cityid, long newmDate, LinearLayout linm) {
		mydate = newmDate;
		Fragment fgcityslect = VenueFragment.newInstance(cityname, cityid, newmDate, linm);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	/**
	 * Stores the date the same way as addVenueListFragment, but for the barcode search list.
	 */
	public void addBarcodeSearchListFragment(String cityname, String cityid, long newmDate, LinearLayout linm) {
		mydate = newmDate;
		Fragment fgcityslect = BarcodeSearchFragment.newInstance(cityname, cityid, newmDate, linm);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addSelectTableFragment(VenuePOJO vpojo, LinearLayout lin) {
		// Saving the venue here lets the later menu, guests and detail steps open with the same
		// venue.
		Fragment fgslect = MySelectTable.newInstance(vpojo, lin);
		mVenuePojo = vpojo;
		replaceFragment(fgslect, R.id.content_homefrag, true);
	}

	public void addBarcodeSelectTableFragment(BarcodePOJO vpojo, LinearLayout lin, long datelong, String strCityName) {
		Fragment fgslect = MySelectTableBarcode.newInstance(vpojo, lin, datelong, strCityName);
		// Saving the entry here is what addSelectBarcodeDetailFragment and
		// addChangeSelectBarcodeConfirmDetailFragment later rely on.
		mBarcodePojo = vpojo;
		replaceFragment(fgslect, R.id.content_homefrag, true);
	}

	public void openBarcodeGalleryImageFragment(int position, ArrayList<GalleryBarcodePOJO> gallery,
			BarcodePOJO barcodePojo) {
		Fragment fgslect = LargeGalleryImageBarcode.newInstance(position, gallery, barcodePojo);
		replaceFragment(fgslect, R.id.content_homefrag, true);

	}

	public void addSelectBarcodeDetailFragment(String id, ArrayList<OwnerBarcodePOJO> dealList, int postion,
			OwnerBarcodePOJO deal2, LinearLayout linm, long datelong) {
		// The detail screen is built from deal2, dealList and linm together with the stored
		// mBarcodePojo and mydate. A barcode table step and a date-setting step must therefore
		// have run first.
		Fragment fgguest = DetailBarcodeFragment.newInstance(deal2, mBarcodePojo, dealList, linm, mydate);
		replaceFragment(fgguest, R.id.content_homefrag, true);
	}

	public void addChangeSelectBarcodeConfirmDetailFragment(String id, ArrayList<OwnerBarcodePOJO> dealList,
			int postion, OwnerBarcodePOJO deal2, LinearLayout linm, long datelong) {
		// mydate is overwritten with datelong before the confirm screen is built. The barcode and
		// owner objects are also kept in BarcodePojo and OwnerPojo.
		mydate = datelong;
		Fragment fgrs = BarcodeFlowChangeConfirmScreenFragment.newInstance(mBarcodePojo, deal2, linm, mydate);
		BarcodePojo = mBarcodePojo;
		OwnerPojo = deal2;
		replaceFragment(fgrs, R.id.content_homefrag, true);
	}

	public void addSelectGuestsFragment(float mprice, ArrayList<TotalBottleSelectModel> mBottleArList,
			GetDealResPOJO.DEAL deal2, LinearLayout linm) {

		// Only the list reference is stored, so payment later receives the same list object. Any
		// changes the caller makes to it afterwards show up there too.
		mTotalBottleArList = mBottleArList;
		// The venue and date come from the earlier table and list steps. The date is 0 if no list
		// step has set mydate.
		Fragment fgguest = SelectGuestsFragment.newInstance(mprice, mBottleArList, deal2, mVenuePojo, linm, mydate);
		replaceFragment(fgguest, R.id.content_homefrag, true);
	}

	public void addBottleMenuFragment(GetDealResPOJO.DEAL deal, LinearLayout linm) {
		// When the invite flag is set, the menu screen is skipped. Guest selection opens directly
		// with price 0 and a new empty bottle list, and that empty list becomes mTotalBottleArList
		// for payment.
		if (ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE) {
			homeFragment.addSelectGuestsFragment(0, new ArrayList<TotalBottleSelectModel>(), deal, linm);
		} else {
			// Without the flag, the menu screen opens for the stored venue and the given deal.
			Fragment fgMemu = MenuBottleFragment.newInstance(mVenuePojo, linm, deal);
			replaceFragment(fgMemu, R.id.content_homefrag, true);
		}
	}

	public void addDetailFragment(String stringdate, int mfinalcount, String mname, String phonestr, int girls,
			int boys, float mprice, ArrayList<TotalBottleSelectModel> mBottleArList, GetDealResPOJO.DEAL deal,
			LinearLayout linmenu) {
		// Payment reads these values from the fields, not from the detail screen. For example,
		// arguments of 3 girls, 2 boys and a final count of 5 reach PaymentFragment as totalgrils
		// 3, totalboys 2 and totalguestcount 5.
		totalguestcount = mfinalcount;
		totalgrils = girls;
		totalboys = boys;
		reservationname = mname;
		arrivalTimedate = stringdate;
		phonenumber = phonestr;
		mTotalBottleArList = mBottleArList;
		Fragment fdetail = DetailVenueFragment.newInstance(mVenuePojo, mprice, deal, mBottleArList, linmenu);
		replaceFragment(fdetail, R.id.content_homefrag, true);
	}

	public void addReferralScreenFragment(GetDealResPOJO.DEAL deal, LinearLayout lindetail) {
		Fragment fgrs = ReferralScreenFragment.newInstance(lindetail);
		// The deal is kept for addPaymentFragment(String, LinearLayout), which has no deal
		// parameter. If payment is called before this step, DealPojo is still null.
		DealPojo = deal;
		replaceFragment(fgrs, R.id.content_homefrag, true);
	}

	public void addBarcodeConfirmScreenFragment(BarcodePOJO getdealPOJO, OwnerBarcodePOJO venuePOJO,
			LinearLayout lindetail, long datelong) {
		// Opens the barcode confirm screen and stores the barcode and owner objects in the same
		// fields as the change-confirm step.
		Fragment fgrs = BarcodeConfirmScreenFragment.newInstance(getdealPOJO, venuePOJO, lindetail, datelong);
		BarcodePojo = getdealPOJO;
		OwnerPojo = venuePOJO;
		replaceFragment(fgrs, R.id.content_homefrag, true);
	}

	public void addPaymentFragment(String ref_name, LinearLayout linreferal) {
		// Merges the referral name with values stored earlier by the referral step (deal), the
		// detail step (guests, name, time, phone) and the guests step (bottles).
		Fragment fgpayment = PaymentFragment.newInstance(DealPojo, ref_name, linreferal, totalguestcount, totalgrils,
				totalboys, reservationname, arrivalTimedate, phonenumber,mTotalBottleArList);
		replaceFragment(fgpayment, R.id.content_homefrag, true);
	}

	/**
	 * The mVenuePojo parameter is an OwnerBarcodePOJO that shadows the field of the same name. The
	 * first name, last name and arrival time come from fields set by
	 * addInviteBarcodeDetailFragment, and are null if that has not run on this instance.
	 */
	public void addPaymentFragment(LinearLayout linmainIntroducation, BarcodePOJO mDeal, OwnerBarcodePOJO mVenuePojo) {
		Fragment fgpayment = PaymentBarcodeFragment.newInstance(mDeal, linmainIntroducation, mVenuePojo, strFirstName,
				strArrivalDateTime, strLastName);
		replaceFragment(fgpayment, R.id.content_homefrag, true);
	}

	public void addInviteVenueFragment(ArrayList<VenueInvitePojo> arrayList, ArrayList<DealResPojo> dealarrayList,
			LinearLayout linMainBottle, boolean isFromInvite) {
		// The menu step reads this global flag; the normal Bottle Service and VIP bar card starts
		// clear it again.
		if (isFromInvite) {
			// The if/else simply copies isFromInvite into the global flag. addBottleMenuFragment
			// reads it later.
			ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE = true;
		} else
			ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE = false;

		// When INVITECODESCREEN is 1, the booking date is taken from the first invite entry's deal
		// date. arrayList must then be non-empty, or get(0) throws IndexOutOfBoundsException. The
		// converted Date must also be non-null for getTime to work.
		if(AppUtil.INVITECODESCREEN==1){
			Date tDate = ConstUtil.getDealDateConvertdateformat(arrayList.get(0).getDealDate());
			mydate = tDate.getTime();
		}

		// Invites set mydate the same way. With INVITECODESCREEN at 1 and isFromInvite true, both
		// blocks compute the same value from the same entry.
		if (isFromInvite) {
			Date tDate = ConstUtil.getDealDateConvertdateformat(arrayList.get(0).getDealDate());
			mydate = tDate.getTime();
		}
		// Uses the VenueFragment overload that takes the invite lists instead of a city and a
		// date.
		Fragment fgpayment = VenueFragment.newInstance(arrayList, dealarrayList, linMainBottle, isFromInvite);
		replaceFragment(fgpayment, R.id.content_homefrag, true);
	}

	public void addInviteBarcodeSearchListFragment(ArrayList<VenueInvitePojo> arrayList,
			ArrayList<DealResPojo> dealarrayList, ViewGroup linMainBottle) {
		// Same date rule as in addInviteVenueFragment, applied to the barcode search list, but
		// without the isFromInvite case.
		if(AppUtil.INVITECODESCREEN==1){
			Date tDate = ConstUtil.getDealDateConvertdateformat(arrayList.get(0).getDealDate());
			mydate = tDate.getTime();
		}
		Fragment fgpayment = BarcodeSearchFragment.newInstance(arrayList, dealarrayList, linMainBottle);
		replaceFragment(fgpayment, R.id.content_homefrag, true);
	}

	public void addInviteSelectTableFragment(VenuePOJO vpojo, LinearLayout lin, ArrayList<DealResPojo> mdealARlist) {
		// The venue is stored before the screen is built, as in addSelectTableFragment, so the
		// menu and detail steps can read it.
		mVenuePojo = vpojo;
		Fragment fgtableslect = MySelectTable.newInstance(vpojo, lin, mdealARlist);
		replaceFragment(fgtableslect, R.id.content_homefrag, true);
	}

	public void addBarcodeInviteSelectTableFragment(BarcodePOJO vpojo, LinearLayout lin,
			ArrayList<DealResPojo> mdealARlist) {
		// The entry is stored for the barcode detail and change-confirm steps.
		mBarcodePojo = vpojo;
		Fragment fgtableslect = MySelectTableBarcode.newInstance(vpojo, lin, mdealARlist);
		replaceFragment(fgtableslect, R.id.content_homefrag, true);
	}

	public void addInviteDetailFragment(String stringdate, int mfinalcount, String mname, LinearLayout linm,
			GetDealResPOJO.DEAL deal, String phonestr, int girls, int boys) {
		// Fills the same fields as addDetailFragment except mTotalBottleArList, which keeps its
		// previous value. DetailVenueFragment is built with the deal but without a price or bottle
		// list.
		totalguestcount = mfinalcount;
		totalgrils = girls;
		totalboys = boys;
		reservationname = mname;

		arrivalTimedate = stringdate;
		phonenumber = phonestr;
		Fragment fgMemu = DetailVenueFragment.newInstance(mVenuePojo, deal, linm);
		replaceFragment(fgMemu, R.id.content_homefrag, true);

	}

	public void addInviteBarcodeDetailFragment(String arrivalTime, String firstname, String lastName, LinearLayout linm,
			BarcodePOJO mDeal, OwnerBarcodePOJO mVenuePojo) {

		// Stores the arrival time and names for the barcode overload of addPaymentFragment, then
		// opens barcode payment directly with the same values.
		strArrivalDateTime = arrivalTime;
		strFirstName = firstname;
		strLastName = lastName;
		Fragment fgpayment = PaymentBarcodeFragment.newInstance(mDeal, linm, mVenuePojo, strFirstName,
				strArrivalDateTime, strLastName);
		replaceFragment(fgpayment, R.id.content_homefrag, true);

	}

	public void addInviteBarcodeChangeFlowDetailFragment(String strTimeArrival, String[] strNames, String strPhoneNum,
			LinearLayout linm, BarcodePOJO mDeal, OwnerBarcodePOJO mVenuePojo) {

		// Uses the PaymentBarcodeFragment overload that takes guest names and a phone number. Only
		// the time and the names are kept in fields.
		strArrivalDateTime = strTimeArrival;
		strGuestNames = strNames;
		Fragment fgpayment = PaymentBarcodeFragment.newInstance(mDeal, linm, mVenuePojo, strArrivalDateTime,
				strGuestNames, strPhoneNum);
		replaceFragment(fgpayment, R.id.content_homefrag, true);

	}

	/**
	 * Opens the VIP bar card screen with the caller's layout as its parent.
	 */
	public void addVipBarCardFragment(LinearLayout lin) {
		Fragment fgintroslect = VipBarCardFragment.newInstance(lin);
		replaceFragment(fgintroslect, R.id.content_homefrag, true);

	}

	public void addIntroducationFragmentPhotography() {
		// Entry screen of the photography flow, given contentm as its parent.
		Fragment fgbotleslect = IntroducationPhotographyFragment.newInstance(contentm);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);
	}

	public void addChooseCityPhotographyFragment(View linI) {
		Fragment fgcityslect = ChooseCityPhotographyFragment.newInstance(linI);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addPhotoByCityPhotography(String cityname, String cityid, LinearLayout linm) {
		// The city name is saved so addServiceProfilePhotography can pass it on later.
		citynameforphotography = cityname;
		Fragment fgcityslect = PhotoByCityPhotography.newInstance(cityname, cityid, linm);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addServiceProfilePhotography(LinearLayout linI, GetPhotoByCityResPOJO.ResultObj resultobj) {
		// The profile screen gets the city stored by addPhotoByCityPhotography. It is null if that
		// step has not run on this instance.
		Fragment fgcityslect = ServiceProfilePhotography.newInstance(resultobj, linI, citynameforphotography);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addMenuPhotographyFragment(GetPhotoByCityResPOJO.ResultObj resultObj, LinearLayout linMainBottle) {
		Fragment fgcityslect = MenuPhotographyFragment.newInstance(resultObj, linMainBottle);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addReservationDetailsPhotographyFragment(GetPhotoByCityResPOJO.ResultObj result, LinearLayout linI,
			EventOwnerPOJO eventOwnerPojo) {
		Fragment fgcityslect = ReservationDetailsPhotographyFragment.newInstance(result, linI, eventOwnerPojo);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addConfirmReservationPhotographyFragment(GetPhotoByCityResPOJO.ResultObj resultObj,
			ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle, EventOwnerPOJO eventOwnerPojo) {
		Fragment fgcityslect = ConfirmReservationPhotographyFragment.newInstance(resultObj, resevationDetailsPOJO,
				linMainBottle, eventOwnerPojo);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addReferralScreenFragmentPhotography(GetPhotoByCityResPOJO.ResultObj result,
			ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle, float totalAmount) {
		Fragment fgcityslect = ReferralScreenFragmentPhotography.newInstance(result, resevationDetailsPOJO,
				linMainBottle, totalAmount);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addPaymentFragmentPhotography(String ref_name, GetPhotoByCityResPOJO.ResultObj result,
			ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle, float totalAmount) {
		Fragment fgpayment = PaymentFragmentPhotography.newInstance(ref_name, result, resevationDetailsPOJO,
				linMainBottle, totalAmount);
		replaceFragment(fgpayment, R.id.content_homefrag, true);
	}

	public void addISubEventPlanningFragment() {
		// Entry screen of the event-planning choice, given contentm as its parent.
		Fragment fgbotleslect = SubEventPlanningFragment.newInstance(contentm);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);
	}

	public void addIntroducationEventPlanningFragment(FrameLayout linMainBottle) {
		Fragment fgbotleslect = IntroducationEventPlanningFragment.newInstance(linMainBottle);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);

	}

	public void addChooseCityEventPlanningFragment(FrameLayout linI) {
		Fragment fgcityslect = ChooseCityEventPlanningFragment.newInstance(linI);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addPhotoByCityEventPlanningFragment(String cityname, String cityid, LinearLayout linm) {
		// This flow does not store the city name; its profile step takes the city as the strcity
		// argument instead.
		Fragment fgcityslect = PhotoByCityEventPlanningFragment.newInstance(cityname, cityid, linm);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addServiceProfileEventPlanning(LinearLayout linI, GetPhotoByCityResPOJO.ResultObj resultobj,
			String strcity) {
		Fragment fgcityslect = ServiceProfileEventPlanning.newInstance(resultobj, linI, strcity);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addReservationDetailsEventPlanningFragment(GetPhotoByCityResPOJO.ResultObj result, LinearLayout linI) {
		Fragment fgcityslect = ReservationDetailsEventPlanningFragment.newInstance(result, linI);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addConfirmReservationEventPlanningFragment(GetPhotoByCityResPOJO.ResultObj resultObj,
			ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle) {
		Fragment fgcityslect = ConfirmReservationEventPlanningFragment.newInstance(resultObj, resevationDetailsPOJO,
				linMainBottle);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addReferralScreenFragmentEventPlanning(GetPhotoByCityResPOJO.ResultObj result,
			ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle) {
		Fragment fgcityslect = ReferralScreenFragmentEventPlanning.newInstance(result, resevationDetailsPOJO,
				linMainBottle);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addPaymentFragmentEventPlanning(String ref_name, GetPhotoByCityResPOJO.ResultObj result,
			ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle) {
		Fragment fgpayment = PaymentFragmentEventPlanning.newInstance(ref_name, result, resevationDetailsPOJO,
				linMainBottle);
		replaceFragment(fgpayment, R.id.content_homefrag, true);
	}

	public void addIntroducationEventPlanningFragment2(FrameLayout linMainBottle) {
		Fragment fgbotleslect = IntroducationEventPlanningFragment2.newInstance(linMainBottle);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);

	}

	public void addChooseCityEventPlanningFragment2(FrameLayout linI) {
		Fragment fgcityslect = ChooseCityEventPlanningFragment2.newInstance(linI);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addPhotoByCityEventPlanningFragment2(String cityname, String cityid, LinearLayout linm) {
		Fragment fgcityslect = PhotoByCityEventPlanningFragment2.newInstance(cityname, cityid, linm);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addServiceProfileEventPlanning2(LinearLayout linI, GetPhotoByCityResPOJO.ResultObj resultobj,
			String strcity) {
		Fragment fgcityslect = ServiceProfileEventPlanning2.newInstance(resultobj, linI, strcity);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addReservationDetailsEventPlanningFragment2(GetPhotoByCityResPOJO.ResultObj result, LinearLayout linI,
			EventOwnerPOJO eventOwnerPojo,ArrayList<TotalBottleSelectModel> mTotalbottleArlist2) {
		// This method and the confirm step both store the list. Whichever was called last decides
		// which list payment receives.
		mTotalbottleArlistFOrEventTopayment=mTotalbottleArlist2;
		Fragment fgcityslect = ReservationDetailsEventPlanningFragment2.newInstance(result, linI, eventOwnerPojo,mTotalbottleArlistFOrEventTopayment);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addMenuEventPlanningFragment(GetPhotoByCityResPOJO.ResultObj resultObj, LinearLayout linMainBottle) {
		Fragment fgcityslect = MenuEventPlanningFragment.newInstance(resultObj, linMainBottle);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addConfirmReservationEventPlanningFragment2(GetPhotoByCityResPOJO.ResultObj resultObj,
			ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle, EventOwnerPOJO eventOwnerPojo,ArrayList<TotalBottleSelectModel> mTotalbottleArlist2) {
		mTotalbottleArlistFOrEventTopayment=mTotalbottleArlist2;
		// The list is stored for payment but not passed to the confirm screen itself.
		Fragment fgcityslect = ConfirmReservationEventPlanningFragment2.newInstance(resultObj, resevationDetailsPOJO,
				linMainBottle, eventOwnerPojo);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addReferralScreenFragmentEventPlanning2(GetPhotoByCityResPOJO.ResultObj result,
			ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle, EventOwnerPOJO eventOwnerPojo) {
		Fragment fgcityslect = ReferralScreenFragmentEventPlanning2.newInstance(result, resevationDetailsPOJO,
				linMainBottle, eventOwnerPojo);
		replaceFragment(fgcityslect, R.id.content_homefrag, true);
	}

	public void addPaymentFragmentEventPlanning2(String ref_name, GetPhotoByCityResPOJO.ResultObj result,
			ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle, EventOwnerPOJO eventOwnerPojo) {
		// Payment takes the bottle list from the field set by the details or confirm step. It is
		// null if neither has run.
		Fragment fgpayment = PaymentFragmentEventPlanning2.newInstance(ref_name, result, resevationDetailsPOJO,
				linMainBottle, eventOwnerPojo,mTotalbottleArlistFOrEventTopayment);
		replaceFragment(fgpayment, R.id.content_homefrag, true);
	}

	public void addSelectEventTypeFragment() {
		// Entry screen of the dining flow, given contentm as its parent.
		Fragment fgbotleslect = SelectEventTypeFragment.newInstance(contentm);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);
	}

	public void addChooseCityDiningFragment(FrameLayout linMainBottle, GetResEventTypePojo.ResultObj resultEventType) {
		Fragment fgbotleslect = ChooseCityDiningFragment.newInstance(linMainBottle, resultEventType);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);

	}

	public void addPhotoByCityDiningFragment(String cityname, String cityid, long newmDate,
			GetResEventTypePojo.ResultObj resultEventType, FrameLayout linMainIntroducation) {
		// The dining date is passed straight to the screen and not stored in mydate.
		Fragment fgbotleslect = PhotoByCityDiningFragment.newInstance(cityname, cityid, newmDate, resultEventType,
				linMainIntroducation);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);

	}

	public void addReservationInformationMenuFragment(FrameLayout linMainBottle, DinningExtraPOJO dinningExtraPOJO) {
		// The dining screens hand one DinningExtraPOJO from step to step. This fragment keeps no
		// dining state of its own.
		Fragment fgbotleslect = ReservationInformationMenuFragment.newInstance(linMainBottle, dinningExtraPOJO);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);
	}

	public void addServiceProfileDinning(DinningExtraPOJO dinningExtraPOJO, FrameLayout linMainBottle) {
		Fragment fgbotleslect = ServiceProfileDinning.newInstance(linMainBottle, dinningExtraPOJO);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);

	}

	public void addConfirmReservationDinningFragment(DinningExtraPOJO dinningExtraPOJO, FrameLayout linMainBottle) {
		Fragment fgbotleslect = ConfirmReservationDinningFragment.newInstance(linMainBottle, dinningExtraPOJO);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);

	}

	public void addReferralScreenFragmentDinning(DinningExtraPOJO dinningExtraPOJO, FrameLayout linMainBottle) {
		Fragment fgbotleslect = ReferralScreenFragmentDinning.newInstance(linMainBottle, dinningExtraPOJO);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);
	}

	public void addPaymentFragmentDinning(DinningExtraPOJO dinningExtraPOJO, FrameLayout linMainBottle) {
		Fragment fgbotleslect = PaymentFragmentDinning.newInstance(linMainBottle, dinningExtraPOJO);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);
	}

	public void addSMSContactListing(LinearLayout linm) {
		// Opens the SMS contact listing screen with the caller's layout as its parent.
		Fragment fgbotleslect = SMSBarCardFragment.newInstance(linm);
		replaceFragment(fgbotleslect, R.id.content_homefrag, true);

	}

}
