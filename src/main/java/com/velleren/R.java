package com.velleren;

public final class R {
	public static final class attr {
		public static final int auxiliary_view_position=0x7f010192;
		public static final int confirm_logout=0x7f010194;
		public static final int done_button_background=0x7f01019e;
		public static final int done_button_text=0x7f01019c;
		public static final int extra_fields=0x7f010199;
		public static final int fetch_user_info=0x7f010195;
		public static final int foreground_color=0x7f01018f;
		public static final int horizontal_alignment=0x7f010193;
		public static final int is_cropped=0x7f0101a4;
		public static final int login_text=0x7f010196;
		public static final int logout_text=0x7f010197;
		public static final int multi_select=0x7f01018e;
		public static final int object_id=0x7f010190;
		public static final int preset_size=0x7f0101a3;
		public static final int radius_in_meters=0x7f01019f;
		public static final int results_limit=0x7f0101a0;
		public static final int search_text=0x7f0101a1;
		public static final int show_pictures=0x7f010198;
		public static final int show_search_box=0x7f0101a2;
		public static final int show_title_bar=0x7f01019a;
		public static final int state_date_disabled=0x7f0100d4;
		public static final int state_date_prev_next_month=0x7f0100d5;
		public static final int state_date_selected=0x7f0100d3;
		public static final int state_date_today=0x7f0100d2;
		public static final int style=0x7f010191;
		public static final int styleCaldroidGridView=0x7f01000b;
		public static final int styleCaldroidLeftArrow=0x7f01000c;
		public static final int styleCaldroidMonthName=0x7f01000d;
		public static final int styleCaldroidNormalCell=0x7f01000e;
		public static final int styleCaldroidRightArrow=0x7f01000f;
		public static final int styleCaldroidSquareCell=0x7f010010;
		public static final int styleCaldroidViewLayout=0x7f010011;
		public static final int styleCaldroidWeekdayView=0x7f010012;
		public static final int title_bar_background=0x7f01019d;
		public static final int title_text=0x7f01019b;
	}
	public static final class color {
		public static final int caldroid_333=0x7f0c0024;
		public static final int caldroid_555=0x7f0c0025;
		public static final int caldroid_black=0x7f0c0026;
		public static final int caldroid_darker_gray=0x7f0c0027;
		public static final int caldroid_gray=0x7f0c0028;
		public static final int caldroid_holo_blue_dark=0x7f0c0029;
		public static final int caldroid_holo_blue_light=0x7f0c002a;
		public static final int caldroid_light_red=0x7f0c002b;
		public static final int caldroid_lighter_gray=0x7f0c002c;
		public static final int caldroid_middle_gray=0x7f0c002d;
		public static final int caldroid_sky_blue=0x7f0c002e;
		public static final int caldroid_transparent=0x7f0c002f;
		public static final int caldroid_white=0x7f0c0030;
		public static final int cell_text_color=0x7f0c00c7;
		public static final int cell_text_color_dark=0x7f0c00c8;
		public static final int com_facebook_blue=0x7f0c0035;
		public static final int com_facebook_likeboxcountview_border_color=0x7f0c0036;
		public static final int com_facebook_likeboxcountview_text_color=0x7f0c0037;
		public static final int com_facebook_likebutton_text_color=0x7f0c0038;
		public static final int com_facebook_likeview_text_color=0x7f0c0039;
		public static final int com_facebook_loginview_text_color=0x7f0c003a;
		public static final int com_facebook_picker_search_bar_background=0x7f0c003b;
		public static final int com_facebook_picker_search_bar_text=0x7f0c003c;
		public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f0c003d;
		public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f0c003e;
		public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f0c003f;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f08002a;
		public static final int activity_vertical_margin=0x7f08002d;
		public static final int com_facebook_likeboxcountview_border_radius=0x7f080070;
		public static final int com_facebook_likeboxcountview_border_width=0x7f080071;
		public static final int com_facebook_likeboxcountview_caret_height=0x7f080072;
		public static final int com_facebook_likeboxcountview_caret_width=0x7f080073;
		public static final int com_facebook_likeboxcountview_text_padding=0x7f080074;
		public static final int com_facebook_likeboxcountview_text_size=0x7f080075;
		public static final int com_facebook_likebutton_compound_drawable_padding=0x7f080076;
		public static final int com_facebook_likebutton_padding_bottom=0x7f080077;
		public static final int com_facebook_likebutton_padding_left=0x7f080078;
		public static final int com_facebook_likebutton_padding_right=0x7f080079;
		public static final int com_facebook_likebutton_padding_top=0x7f08007a;
		public static final int com_facebook_likebutton_text_size=0x7f08007b;
		public static final int com_facebook_likeview_edge_padding=0x7f08007c;
		public static final int com_facebook_likeview_internal_padding=0x7f08007d;
		public static final int com_facebook_likeview_text_size=0x7f08007e;
		public static final int com_facebook_loginview_compound_drawable_padding=0x7f08007f;
		public static final int com_facebook_loginview_padding_bottom=0x7f080080;
		public static final int com_facebook_loginview_padding_left=0x7f080081;
		public static final int com_facebook_loginview_padding_right=0x7f080082;
		public static final int com_facebook_loginview_padding_top=0x7f080083;
		public static final int com_facebook_loginview_text_size=0x7f080084;
		public static final int com_facebook_picker_divider_width=0x7f080003;
		public static final int com_facebook_picker_place_image_size=0x7f080085;
		public static final int com_facebook_profilepictureview_preset_size_large=0x7f080086;
		public static final int com_facebook_profilepictureview_preset_size_normal=0x7f080087;
		public static final int com_facebook_profilepictureview_preset_size_small=0x7f080088;
		public static final int com_facebook_tooltip_horizontal_padding=0x7f080089;
		public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f08008a;
		public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f08008b;
		public static final int viewpagerSizeJD=0x7f0800b8;
	}
	public static final class drawable {
		public static final int calendar_next_arrow=0x7f020080;
		public static final int calendar_prev_arrow=0x7f020081;
		public static final int cell_bg=0x7f02008c;
		public static final int cell_bg_dark=0x7f02008d;
		public static final int com_facebook_button_blue=0x7f020091;
		public static final int com_facebook_button_blue_focused=0x7f020092;
		public static final int com_facebook_button_blue_normal=0x7f020093;
		public static final int com_facebook_button_blue_pressed=0x7f020094;
		public static final int com_facebook_button_check=0x7f020095;
		public static final int com_facebook_button_check_off=0x7f020096;
		public static final int com_facebook_button_check_on=0x7f020097;
		public static final int com_facebook_button_grey_focused=0x7f020098;
		public static final int com_facebook_button_grey_normal=0x7f020099;
		public static final int com_facebook_button_grey_pressed=0x7f02009a;
		public static final int com_facebook_button_like=0x7f02009b;
		public static final int com_facebook_button_like_background=0x7f02009c;
		public static final int com_facebook_button_like_background_selected=0x7f02009d;
		public static final int com_facebook_button_like_icon=0x7f02009e;
		public static final int com_facebook_button_like_icon_selected=0x7f02009f;
		public static final int com_facebook_button_like_pressed=0x7f0200a0;
		public static final int com_facebook_button_like_selected=0x7f0200a1;
		public static final int com_facebook_close=0x7f0200a2;
		public static final int com_facebook_inverse_icon=0x7f0200a3;
		public static final int com_facebook_list_divider=0x7f0200a4;
		public static final int com_facebook_list_section_header_background=0x7f0200a5;
		public static final int com_facebook_loginbutton_silver=0x7f0200a6;
		public static final int com_facebook_logo=0x7f0200a7;
		public static final int com_facebook_picker_default_separator_color=0x7f02019d;
		public static final int com_facebook_picker_item_background=0x7f0200a8;
		public static final int com_facebook_picker_list_focused=0x7f0200a9;
		public static final int com_facebook_picker_list_longpressed=0x7f0200aa;
		public static final int com_facebook_picker_list_pressed=0x7f0200ab;
		public static final int com_facebook_picker_list_selector=0x7f0200ac;
		public static final int com_facebook_picker_list_selector_background_transition=0x7f0200ad;
		public static final int com_facebook_picker_list_selector_disabled=0x7f0200ae;
		public static final int com_facebook_picker_magnifier=0x7f0200af;
		public static final int com_facebook_picker_top_button=0x7f0200b0;
		public static final int com_facebook_place_default_icon=0x7f0200b1;
		public static final int com_facebook_profile_default_icon=0x7f0200b2;
		public static final int com_facebook_profile_picture_blank_portrait=0x7f0200b3;
		public static final int com_facebook_profile_picture_blank_square=0x7f0200b4;
		public static final int com_facebook_tooltip_black_background=0x7f0200b5;
		public static final int com_facebook_tooltip_black_bottomnub=0x7f0200b6;
		public static final int com_facebook_tooltip_black_topnub=0x7f0200b7;
		public static final int com_facebook_tooltip_black_xout=0x7f0200b8;
		public static final int com_facebook_tooltip_blue_background=0x7f0200b9;
		public static final int com_facebook_tooltip_blue_bottomnub=0x7f0200ba;
		public static final int com_facebook_tooltip_blue_topnub=0x7f0200bb;
		public static final int com_facebook_tooltip_blue_xout=0x7f0200bc;
		public static final int com_facebook_top_background=0x7f0200bd;
		public static final int com_facebook_top_button=0x7f0200be;
		public static final int com_facebook_usersettingsfragment_background_gradient=0x7f0200bf;
		public static final int disable_cell=0x7f0200f1;
		public static final int disabled_cell_dark=0x7f0200f2;
		public static final int ic_launcher=0x7f02012b;
		public static final int left_arrow=0x7f020148;
		public static final int red_border=0x7f020162;
		public static final int red_border_dark=0x7f020163;
		public static final int red_border_gray_bg=0x7f020164;
		public static final int right_arrow=0x7f020175;
	}
	public static final class id {
		public static final int bottom=0x7f0d001e;
		public static final int box_count=0x7f0d006a;
		public static final int button=0x7f0d006b;
		public static final int calendar_gridview=0x7f0d0146;
		public static final int calendar_left_arrow=0x7f0d0108;
		public static final int calendar_month_year_textview=0x7f0d0109;
		public static final int calendar_right_arrow=0x7f0d010a;
		public static final int calendar_title_view=0x7f0d0107;
		public static final int calendar_tv=0x7f0d034d;
		public static final int center=0x7f0d001f;
		public static final int com_facebook_body_frame=0x7f0d0121;
		public static final int com_facebook_button_xout=0x7f0d0123;
		public static final int com_facebook_login_activity_progress_bar=0x7f0d0111;
		public static final int com_facebook_picker_activity_circle=0x7f0d0110;
		public static final int com_facebook_picker_checkbox=0x7f0d0113;
		public static final int com_facebook_picker_checkbox_stub=0x7f0d0117;
		public static final int com_facebook_picker_divider=0x7f0d011b;
		public static final int com_facebook_picker_done_button=0x7f0d011a;
		public static final int com_facebook_picker_image=0x7f0d0114;
		public static final int com_facebook_picker_list_section_header=0x7f0d0118;
		public static final int com_facebook_picker_list_view=0x7f0d010f;
		public static final int com_facebook_picker_profile_pic_stub=0x7f0d0115;
		public static final int com_facebook_picker_row_activity_circle=0x7f0d0112;
		public static final int com_facebook_picker_search_text=0x7f0d0120;
		public static final int com_facebook_picker_title=0x7f0d0116;
		public static final int com_facebook_picker_title_bar=0x7f0d011d;
		public static final int com_facebook_picker_title_bar_stub=0x7f0d011c;
		public static final int com_facebook_picker_top_bar=0x7f0d0119;
		public static final int com_facebook_search_bar_view=0x7f0d011f;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f0d0125;
		public static final int com_facebook_tooltip_bubble_view_text_body=0x7f0d0124;
		public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f0d0122;
		public static final int com_facebook_usersettingsfragment_login_button=0x7f0d0128;
		public static final int com_facebook_usersettingsfragment_logo_image=0x7f0d0126;
		public static final int com_facebook_usersettingsfragment_profile_name=0x7f0d0127;
		public static final int inline=0x7f0d006c;
		public static final int large=0x7f0d006d;
		public static final int left=0x7f0d0024;
		public static final int months_infinite_pager=0x7f0d010c;
		public static final int normal=0x7f0d000d;
		public static final int picker_subtitle=0x7f0d011e;
		public static final int right=0x7f0d0025;
		public static final int small=0x7f0d006e;
		public static final int standard=0x7f0d0040;
		public static final int top=0x7f0d0027;
		public static final int weekday_gridview=0x7f0d010b;
	}
	public static final class layout {
		public static final int activity_main=0x7f03002b;
		public static final int calendar_view=0x7f030042;
		public static final int com_facebook_friendpickerfragment=0x7f030044;
		public static final int com_facebook_login_activity_layout=0x7f030045;
		public static final int com_facebook_picker_activity_circle_row=0x7f030046;
		public static final int com_facebook_picker_checkbox=0x7f030047;
		public static final int com_facebook_picker_image=0x7f030048;
		public static final int com_facebook_picker_list_row=0x7f030049;
		public static final int com_facebook_picker_list_section_header=0x7f03004a;
		public static final int com_facebook_picker_search_box=0x7f03004b;
		public static final int com_facebook_picker_title_bar=0x7f03004c;
		public static final int com_facebook_picker_title_bar_stub=0x7f03004d;
		public static final int com_facebook_placepickerfragment=0x7f03004e;
		public static final int com_facebook_placepickerfragment_list_row=0x7f03004f;
		public static final int com_facebook_search_bar_layout=0x7f030050;
		public static final int com_facebook_tooltip_bubble=0x7f030051;
		public static final int com_facebook_usersettingsfragment=0x7f030052;
		public static final int date_grid_fragment=0x7f03005c;
		public static final int normal_date_cell=0x7f0300c3;
		public static final int square_date_cell=0x7f0300df;
		public static final int weekday_textview=0x7f0300e2;
	}
	public static final class string {
		public static final int app_name=0x7f060076;
		public static final int com_facebook_choose_friends=0x7f06003f;
		public static final int com_facebook_dialogloginactivity_ok_button=0x7f060040;
		public static final int com_facebook_internet_permission_error_message=0x7f060041;
		public static final int com_facebook_internet_permission_error_title=0x7f060042;
		public static final int com_facebook_like_button_liked=0x7f06008f;
		public static final int com_facebook_like_button_not_liked=0x7f060090;
		public static final int com_facebook_loading=0x7f060043;
		public static final int com_facebook_loginview_cancel_action=0x7f060044;
		public static final int com_facebook_loginview_log_in_button=0x7f060045;
		public static final int com_facebook_loginview_log_out_action=0x7f060046;
		public static final int com_facebook_loginview_log_out_button=0x7f060047;
		public static final int com_facebook_loginview_logged_in_as=0x7f060048;
		public static final int com_facebook_loginview_logged_in_using_facebook=0x7f060049;
		public static final int com_facebook_logo_content_description=0x7f06004a;
		public static final int com_facebook_nearby=0x7f06004b;
		public static final int com_facebook_picker_done_button_text=0x7f06004c;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f06004d;
		public static final int com_facebook_placepicker_subtitle_format=0x7f06004e;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f06004f;
		public static final int com_facebook_requesterror_password_changed=0x7f060050;
		public static final int com_facebook_requesterror_permissions=0x7f060051;
		public static final int com_facebook_requesterror_reconnect=0x7f060052;
		public static final int com_facebook_requesterror_relogin=0x7f060053;
		public static final int com_facebook_requesterror_web_login=0x7f060054;
		public static final int com_facebook_tooltip_default=0x7f060091;
		public static final int com_facebook_usersettingsfragment_log_in_button=0x7f060055;
		public static final int com_facebook_usersettingsfragment_logged_in=0x7f060056;
		public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f060057;
	}
	public static final class style {
		public static final int CaldroidDefault=0x7f0900c2;
		public static final int CaldroidDefaultArrowButton=0x7f0900c3;
		public static final int CaldroidDefaultCalendarViewLayout=0x7f0900c4;
		public static final int CaldroidDefaultCell=0x7f0900c5;
		public static final int CaldroidDefaultDark=0x7f0900c6;
		public static final int CaldroidDefaultDarkCalendarViewLayout=0x7f0900c7;
		public static final int CaldroidDefaultDarkCell=0x7f0900c8;
		public static final int CaldroidDefaultDarkGridView=0x7f0900c9;
		public static final int CaldroidDefaultDarkMonthName=0x7f0900ca;
		public static final int CaldroidDefaultDarkNormalCell=0x7f0900cb;
		public static final int CaldroidDefaultDarkSquareCell=0x7f0900cc;
		public static final int CaldroidDefaultGridView=0x7f0900cd;
		public static final int CaldroidDefaultLeftButton=0x7f0900ce;
		public static final int CaldroidDefaultMonthName=0x7f0900cf;
		public static final int CaldroidDefaultNormalCell=0x7f0900d0;
		public static final int CaldroidDefaultRightButton=0x7f0900d1;
		public static final int CaldroidDefaultSquareCell=0x7f0900d2;
		public static final int CaldroidDefaultWeekday=0x7f0900d3;
		public static final int com_facebook_loginview_default_style=0x7f090188;
		public static final int com_facebook_loginview_silver_style=0x7f090189;
		public static final int tooltip_bubble_text=0x7f09018e;
	}
	public static final class styleable {
		public static final int[] DateState = {
			0x7f0100d2, 0x7f0100d3, 0x7f0100d4, 0x7f0100d5
		};
		/**  <p>This symbol is the offset where the {@link android.R.attr#background}
		attribute's value can be found in the {@link #Cell} array.


		@attr name android:background
		*/
		public static final int Cell_android_background = 1;
		/**  <p>This symbol is the offset where the {@link android.R.attr#textColor}
		attribute's value can be found in the {@link #Cell} array.


		@attr name android:textColor
		*/
		public static final int Cell_android_textColor = 0;
		public static final int[] Cell = {
			0x01010098, 0x010100d4
		};
		public static final int DateState_state_date_today = 0;
		public static final int DateState_state_date_selected = 1;
		public static final int DateState_state_date_disabled = 2;
		public static final int DateState_state_date_prev_next_month = 3;
		public static final int com_facebook_profile_picture_view_preset_size = 0;
		public static final int com_facebook_profile_picture_view_is_cropped = 1;
		public static final int[] com_facebook_friend_picker_fragment = {
			0x7f01018e
		};
		public static final int com_facebook_friend_picker_fragment_multi_select = 0;
		public static final int[] com_facebook_like_view = {
			0x7f01018f, 0x7f010190, 0x7f010191, 0x7f010192, 0x7f010193
		};
		public static final int com_facebook_like_view_auxiliary_view_position = 3;
		public static final int com_facebook_like_view_foreground_color = 0;
		public static final int com_facebook_like_view_horizontal_alignment = 4;
		public static final int com_facebook_like_view_object_id = 1;
		public static final int com_facebook_like_view_style = 2;
		public static final int[] com_facebook_login_view = {
			0x7f010194, 0x7f010195, 0x7f010196, 0x7f010197
		};
		public static final int com_facebook_login_view_confirm_logout = 0;
		public static final int com_facebook_login_view_fetch_user_info = 1;
		public static final int com_facebook_login_view_login_text = 2;
		public static final int com_facebook_login_view_logout_text = 3;
		public static final int[] com_facebook_picker_fragment = {
			0x7f010198, 0x7f010199, 0x7f01019a, 0x7f01019b, 0x7f01019c,
			0x7f01019d, 0x7f01019e
		};
		public static final int com_facebook_picker_fragment_extra_fields = 1;
		public static final int com_facebook_picker_fragment_done_button_background = 6;
		public static final int com_facebook_picker_fragment_done_button_text = 4;
		public static final int com_facebook_picker_fragment_show_title_bar = 2;
		public static final int com_facebook_picker_fragment_title_text = 3;
		public static final int com_facebook_picker_fragment_show_pictures = 0;
		public static final int com_facebook_picker_fragment_title_bar_background = 5;
		public static final int[] com_facebook_place_picker_fragment = {
			0x7f01019f, 0x7f0101a0, 0x7f0101a1, 0x7f0101a2
		};
		public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
		public static final int com_facebook_place_picker_fragment_results_limit = 1;
		public static final int com_facebook_place_picker_fragment_search_text = 2;
		public static final int com_facebook_place_picker_fragment_show_search_box = 3;
		public static final int[] com_facebook_profile_picture_view = {
			0x7f0101a3, 0x7f0101a4
		};
	};
};
