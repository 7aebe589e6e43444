package com.bralavo.lib.components;

public final class R {
    public static final class anim {
        public static final int dux_qact_fade_in=0x7f040000;
        public static final int dux_qact_fade_out=0x7f040001;
        public static final int dux_qact_grw_btm_lft_2_top_rght=0x7f040002;
        public static final int dux_qact_grw_btm_rght_2_top_lft=0x7f040003;
        public static final int dux_qact_grw_frm_btm=0x7f040004;
        public static final int dux_qact_grw_frm_top=0x7f040005;
        public static final int dux_qact_grw_top_lft_2_btm_rght=0x7f040006;
        public static final int dux_qact_grw_top_rght_2_btm_lft=0x7f040007;
        public static final int dux_qact_shrink_btm_lft_2_top_rght=0x7f040008;
        public static final int dux_qact_shrink_btm_rght_2_top_lft=0x7f040009;
        public static final int dux_qact_shrink_frm_btm=0x7f04000a;
        public static final int dux_qact_shrink_frm_top=0x7f04000b;
        public static final int dux_qact_shrink_top_lft_2_btm_rght=0x7f04000c;
        public static final int dux_qact_shrink_top_rght_2_btm_lft=0x7f04000d;
        public static final int dux_qact_track=0x7f04000e;
        public static final int dux_sld_lft_in=0x7f04000f;
        public static final int dux_sld_lft_out=0x7f040010;
        public static final int dux_sld_rght_in=0x7f040011;
        public static final int dux_sld_rght_out=0x7f040012;
        public static final int fade_in=0x7f040013;
        public static final int fade_out=0x7f040014;
        public static final int interp_cycle7=0x7f040015;
        public static final int shake=0x7f040016;
        public static final int slide_down=0x7f040017;
        public static final int slide_up=0x7f040018;
    }
    public static final class attr {
        public static final int dux_animationDuration=0x7f010064;
        public static final int dux_appbarStyle=0x7f010041;
        public static final int dux_border_color=0x7f010012;
        public static final int dux_border_width=0x7f010011;
        /**  Bubble color
         */
        public static final int dux_bubbleColor=0x7f01002c;
        public static final int dux_bubbleDrawable=0x7f01002d;
        public static final int dux_cameraZ=0x7f010031;
        public static final int dux_casingDrawable=0x7f010065;
        public static final int dux_cellSpacing=0x7f010036;
        public static final int dux_clipProgress=0x7f01003a;
        /**  clip secondary progress
         */
        public static final int dux_clipSecondaryProgress=0x7f01003b;
        public static final int dux_color=0x7f010009;
        public static final int dux_colorPickerStyle=0x7f01004f;
        public static final int dux_color_ampmWheel=0x7f01006a;
        public static final int dux_color_dateWheel=0x7f010068;
        public static final int dux_color_dayWheel=0x7f01006d;
        public static final int dux_color_hourWheel=0x7f010071;
        public static final int dux_color_minuteWheel=0x7f010072;
        public static final int dux_color_monthWheel=0x7f01006e;
        public static final int dux_color_timeWheel=0x7f010069;
        public static final int dux_color_yearWheel=0x7f01006f;
        public static final int dux_columns=0x7f010016;
        public static final int dux_dashboardItemStyle=0x7f010044;
        public static final int dux_dashboardMultiPageStyle=0x7f010043;
        public static final int dux_dashboardStyle=0x7f010042;
        public static final int dux_dateFormat=0x7f010070;
        public static final int dux_datepickerStyle=0x7f010046;
        public static final int dux_datetimepickerStyle=0x7f010045;
        public static final int dux_drawBubble=0x7f01002b;
        public static final int dux_drawLine=0x7f010024;
        public static final int dux_drawMargin=0x7f010028;
        public static final int dux_drawSelectorOnTop=0x7f01005d;
        public static final int dux_drawableEffect_colors=0x7f010007;
        public static final int dux_drawableEffect_type=0x7f010006;
        public static final int dux_edgeAngle=0x7f010033;
        public static final int dux_effectDistanceFactor=0x7f01002f;
        public static final int dux_effectStrength=0x7f010005;
        public static final int dux_effectType=0x7f010004;
        public static final int dux_embossEffect=0x7f010062;
        public static final int dux_faceColor=0x7f01005b;
        public static final int dux_fadeDelay=0x7f01001a;
        /**  How long the fade lasts
         */
        public static final int dux_fadeDuration=0x7f01001b;
        public static final int dux_floorGap=0x7f010001;
        public static final int dux_frameColor=0x7f01005a;
        public static final int dux_galleryflowCarouselStyle=0x7f010049;
        public static final int dux_galleryflowCoverStyle=0x7f01004a;
        public static final int dux_galleryflowScaleStyle=0x7f01004c;
        public static final int dux_galleryflowTrainStyle=0x7f01004e;
        public static final int dux_galleryflowWallStyle=0x7f01004d;
        public static final int dux_galleryflowZoomStyle=0x7f01004b;
        public static final int dux_glow_radius=0x7f010008;
        public static final int dux_gradientFactor=0x7f01000e;
        public static final int dux_indeterminateProgressColor=0x7f010039;
        public static final int dux_indicatorBulletDrawable=0x7f010022;
        public static final int dux_indicatorBulletSpacing=0x7f010023;
        public static final int dux_indicatorHeight=0x7f01001f;
        public static final int dux_indicatorHighlightColor=0x7f01001e;
        public static final int dux_indicatorLocation=0x7f010021;
        public static final int dux_indicatorNormalColor=0x7f01001d;
        public static final int dux_indicatorPadding=0x7f010020;
        public static final int dux_indicatorStyle=0x7f01001c;
        public static final int dux_is24HourMode=0x7f010073;
        public static final int dux_item_layoutId=0x7f010018;
        public static final int dux_leftStaticView=0x7f01005e;
        /**  Color for the main lines
         */
        public static final int dux_lineColor=0x7f010026;
        /**  Color for the margin column
         */
        public static final int dux_marginColor=0x7f010027;
        public static final int dux_marginWidth=0x7f010029;
        public static final int dux_maxRotationAngle=0x7f01002e;
        public static final int dux_orientation=0x7f010013;
        public static final int dux_overlay_id=0x7f01000d;
        public static final int dux_page_width=0x7f010015;
        public static final int dux_paperColor=0x7f010025;
        public static final int dux_paperColorType=0x7f01002a;
        public static final int dux_progressBarCircularStyle=0x7f010055;
        public static final int dux_progressBarHorizontalStyle=0x7f010051;
        public static final int dux_progressBarLargeStyle=0x7f010053;
        public static final int dux_progressBarSmallStyle=0x7f010054;
        public static final int dux_progressBarStyle=0x7f010052;
        /**  progress color
         */
        public static final int dux_progressColor=0x7f010037;
        /**  secondary progress color
         */
        public static final int dux_secondaryProgressColor=0x7f010038;
        public static final int dux_ratingBarIndicatorStyle=0x7f010058;
        public static final int dux_ratingBarSmallStyle=0x7f010059;
        public static final int dux_ratingBarStyle=0x7f010057;
        public static final int dux_reflected=0x7f010000;
        public static final int dux_reflectionHeight=0x7f010003;
        public static final int dux_reflectionStrength=0x7f010002;
        public static final int dux_rightStaticView=0x7f01005f;
        public static final int dux_rotationAxisMode=0x7f010030;
        public static final int dux_rows=0x7f010017;
        public static final int dux_scale=0x7f010032;
        public static final int dux_seekBarStyle=0x7f010056;
        public static final int dux_segmentMode=0x7f01003c;
        public static final int dux_segmentedBackground_first=0x7f01003d;
        public static final int dux_segmentedBackground_last=0x7f01003f;
        public static final int dux_segmentedBackground_middle=0x7f01003e;
        public static final int dux_segmentedBackground_single=0x7f010040;
        public static final int dux_segmentedButtonStyle=0x7f010050;
        public static final int dux_selectorDrawable=0x7f01005c;
        public static final int dux_selectorDrawable_tint=0x7f010061;
        public static final int dux_separator=0x7f01000a;
        public static final int dux_separatorWidth=0x7f01000b;
        public static final int dux_showAlphaPanel=0x7f01000f;
        public static final int dux_showIndicator=0x7f010019;
        public static final int dux_showSelectionPanel=0x7f010010;
        public static final int dux_sliderHandle_color=0x7f010014;
        public static final int dux_textAppearance=0x7f010066;
        public static final int dux_textAppearance_today=0x7f010067;
        public static final int dux_tiltAngle=0x7f010063;
        public static final int dux_timepickerStyle=0x7f010047;
        public static final int dux_titleMode=0x7f01000c;
        public static final int dux_todayText=0x7f01006c;
        public static final int dux_useTodayText=0x7f01006b;
        public static final int dux_viewPoint=0x7f010034;
        public static final int dux_visibleItems=0x7f010060;
        public static final int dux_wallHeight=0x7f010035;
        public static final int dux_wheelcarouselStyle=0x7f010048;
    }
    public static final class color {
        public static final int action_effect_colors1=0x7f06000e;
        public static final int action_text_color=0x7f06000f;
        public static final int dux_bbl_drk_bg=0x7f060002;
        public static final int dux_dim_fg_drk=0x7f060000;
        public static final int dux_dim_fg_drk_invrs=0x7f060001;
        public static final int dux_dtpkr_txtclr=0x7f060003;
        public static final int dux_dtpkr_txtclr_2dy=0x7f060004;
        public static final int dux_mact_txtclr=0x7f060007;
        public static final int dux_qact_txtclr=0x7f060008;
        public static final int dux_scrltb_indctr_txt=0x7f060010;
        public static final int dux_scrltb_indctr_txt_v4=0x7f060011;
        public static final int dux_sgmtbtn_colors=0x7f060012;
        public static final int dux_sldtb_txtclr_active=0x7f060005;
        public static final int dux_sldtb_txtclr_shadow=0x7f060006;
        public static final int glow_colors1=0x7f060013;
        public static final int link_colors=0x7f060014;
        public static final int link_focused=0x7f06000c;
        public static final int link_normal=0x7f06000b;
        public static final int link_pressed=0x7f06000d;
        public static final int segmentedbutton_colors=0x7f060015;
        public static final int title_text=0x7f060009;
        public static final int title_text_selected=0x7f06000a;
    }
    public static final class dimen {
        public static final int dux_appbar_height=0x7f070004;
        public static final int dux_dtpkr_dayWidth=0x7f070008;
        public static final int dux_dtpkr_textSize=0x7f070009;
        public static final int dux_scrltb_arw_width=0x7f070006;
        public static final int dux_scrltb_height=0x7f070005;
        public static final int dux_scrltb_indctr_minWidth=0x7f070007;
        public static final int dux_textSizeLarge=0x7f070003;
        public static final int dux_textSizeMedium=0x7f070002;
        public static final int dux_textSizeSmall=0x7f070001;
        public static final int dux_textSizeSmaller=0x7f070000;
    }
    public static final class drawable {
        public static final int background_home=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int border=0x7f020002;
        public static final int borderimg=0x7f020003;
        public static final int close=0x7f020004;
        public static final int cwm_button_home=0x7f020005;
        public static final int cwm_button_menu=0x7f020006;
        public static final int cwm_tile_border=0x7f020007;
        public static final int d_arrow=0x7f020008;
        public static final int d_arrow_blank=0x7f020009;
        public static final int dux_appbar_actn_bg=0x7f02000a;
        public static final int dux_appbar_bg=0x7f02000b;
        public static final int dux_blt_drk_nrml=0x7f02000c;
        public static final int dux_blt_drk_slctd=0x7f02000d;
        public static final int dux_blt_lght_nrml=0x7f02000e;
        public static final int dux_blt_lght_slctd=0x7f02000f;
        public static final int dux_clout_arw_btm=0x7f020010;
        public static final int dux_clout_arw_lft=0x7f020011;
        public static final int dux_clout_arw_rght=0x7f020012;
        public static final int dux_clout_arw_top=0x7f020013;
        public static final int dux_clout_base=0x7f020014;
        public static final int dux_clrpkr_arw_rght=0x7f020015;
        public static final int dux_clrpkr_arw_up=0x7f020016;
        public static final int dux_dshbrd_blts_drk=0x7f020017;
        public static final int dux_dshbrd_blts_lght=0x7f020018;
        public static final int dux_glrflwwl_cl_bg=0x7f020019;
        public static final int dux_glrflwwl_cl_bg_fcsd=0x7f02001a;
        public static final int dux_glrflwwl_cl_bg_nrml=0x7f02001b;
        public static final int dux_glrflwwl_cl_bg_prsd=0x7f02001c;
        public static final int dux_jgdl_arw_lng_lft_grn=0x7f02001d;
        public static final int dux_jgdl_arw_lng_rght_red=0x7f02001e;
        public static final int dux_jgdl_arw_shrt_lft_and_rght=0x7f02001f;
        public static final int dux_jgdl_bg=0x7f020020;
        public static final int dux_jgdl_dmpl=0x7f020021;
        public static final int dux_jgdl_dmpl_dim=0x7f020022;
        public static final int dux_jgtb_bar_lft_end_cnfrm_gry=0x7f020023;
        public static final int dux_jgtb_bar_lft_end_nrml=0x7f020024;
        public static final int dux_jgtb_bar_lft_end_prsd=0x7f020025;
        public static final int dux_jgtb_bar_lft_gnrc=0x7f020026;
        public static final int dux_jgtb_bar_rght_end_cnfrm_gry=0x7f020027;
        public static final int dux_jgtb_bar_rght_end_nrml=0x7f020028;
        public static final int dux_jgtb_bar_rght_end_prsd=0x7f020029;
        public static final int dux_jgtb_bar_rght_gnrc=0x7f02002a;
        public static final int dux_jgtb_lft_cnfrm_gry=0x7f02002b;
        public static final int dux_jgtb_lft_gnrc=0x7f02002c;
        public static final int dux_jgtb_lft_nrml=0x7f02002d;
        public static final int dux_jgtb_lft_prsd=0x7f02002e;
        public static final int dux_jgtb_rght_cnfrm_gry=0x7f02002f;
        public static final int dux_jgtb_rght_gnrc=0x7f020030;
        public static final int dux_jgtb_rght_nrml=0x7f020031;
        public static final int dux_jgtb_rght_prsd=0x7f020032;
        public static final int dux_jgtb_trgt_gry=0x7f020033;
        public static final int dux_mact_arw_dwn=0x7f020034;
        public static final int dux_mact_arw_up=0x7f020035;
        public static final int dux_mact_drk_bg=0x7f020036;
        public static final int dux_mact_itm_btn=0x7f020037;
        public static final int dux_mact_itm_prsd=0x7f020038;
        public static final int dux_mact_itm_slctd=0x7f020039;
        public static final int dux_prgrs_circ=0x7f02003a;
        public static final int dux_prgrs_hrzntl=0x7f02003b;
        public static final int dux_prgrs_lrg=0x7f02003c;
        public static final int dux_prgrs_med=0x7f02003d;
        public static final int dux_prgrs_sml=0x7f02003e;
        public static final int dux_prgrs_spnr_lrg=0x7f02003f;
        public static final int dux_prgrs_spnr_med=0x7f020040;
        public static final int dux_prgrs_spnr_sml=0x7f020041;
        public static final int dux_qact_arw_dwn=0x7f020042;
        public static final int dux_qact_arw_up=0x7f020043;
        public static final int dux_qact_btm_frm=0x7f020044;
        public static final int dux_qact_btn_bar=0x7f020045;
        public static final int dux_qact_btn_bar_chk=0x7f020046;
        public static final int dux_qact_btn_bar_nrml=0x7f020047;
        public static final int dux_qact_btn_bar_prsd=0x7f020048;
        public static final int dux_qact_btn_bar_slctd=0x7f020049;
        public static final int dux_qact_drk_bg=0x7f02004a;
        public static final int dux_qact_grd_slctr=0x7f02004b;
        public static final int dux_qact_grd_slctr_fcsd=0x7f02004c;
        public static final int dux_qact_grd_slctr_prsd=0x7f02004d;
        public static final int dux_qact_grp_lft=0x7f02004e;
        public static final int dux_qact_grp_rght=0x7f02004f;
        public static final int dux_qact_lght_bg=0x7f020050;
        public static final int dux_qact_slctr_fcsd=0x7f020051;
        public static final int dux_qact_slctr_prsd=0x7f020052;
        public static final int dux_qact_top_frm=0x7f020053;
        public static final int dux_rtng_str_bg=0x7f020054;
        public static final int dux_rtng_str_indc_bg=0x7f020055;
        public static final int dux_rtng_str_indc_prim=0x7f020056;
        public static final int dux_rtng_str_indc_sec=0x7f020057;
        public static final int dux_rtng_str_prim=0x7f020058;
        public static final int dux_rtng_str_sec=0x7f020059;
        public static final int dux_rtng_str_sml_bg=0x7f02005a;
        public static final int dux_rtng_str_sml_prim=0x7f02005b;
        public static final int dux_rtng_str_sml_sec=0x7f02005c;
        public static final int dux_rtngbr=0x7f02005d;
        public static final int dux_rtngbr_indc=0x7f02005e;
        public static final int dux_rtngbr_sml=0x7f02005f;
        public static final int dux_scrltb_btm=0x7f020060;
        public static final int dux_scrltb_fcsd=0x7f020061;
        public static final int dux_scrltb_fcsd_btm=0x7f020062;
        public static final int dux_scrltb_indctr_bg=0x7f020063;
        public static final int dux_scrltb_lft_arw=0x7f020064;
        public static final int dux_scrltb_prsd=0x7f020065;
        public static final int dux_scrltb_prsd_btm=0x7f020066;
        public static final int dux_scrltb_rght_arw=0x7f020067;
        public static final int dux_scrltb_slctd=0x7f020068;
        public static final int dux_scrltb_slctd_btm=0x7f020069;
        public static final int dux_scrltb_unslctd=0x7f02006a;
        public static final int dux_sgmtbtn_frst=0x7f02006b;
        public static final int dux_sgmtbtn_frst_actv=0x7f02006c;
        public static final int dux_sgmtbtn_frst_nrml=0x7f02006d;
        public static final int dux_sgmtbtn_full=0x7f02006e;
        public static final int dux_sgmtbtn_full_actv=0x7f02006f;
        public static final int dux_sgmtbtn_full_nrml=0x7f020070;
        public static final int dux_sgmtbtn_lst=0x7f020071;
        public static final int dux_sgmtbtn_lst_actv=0x7f020072;
        public static final int dux_sgmtbtn_lst_nrml=0x7f020073;
        public static final int dux_sgmtbtn_midl=0x7f020074;
        public static final int dux_sgmtbtn_midl_actv=0x7f020075;
        public static final int dux_sgmtbtn_midl_nrml=0x7f020076;
        public static final int dux_tbact_btn_bg_prsd=0x7f020077;
        public static final int dux_tbact_btn_bg_slctd=0x7f020078;
        public static final int dux_whl_cntnr_csng=0x7f020079;
        public static final int dux_whl_slctr=0x7f02007a;
        public static final int facebook=0x7f02007b;
        public static final int facebook_connections=0x7f02007c;
        public static final int facebook_gray=0x7f02007d;
        public static final int facebook_icon=0x7f02007e;
        public static final int facebook_wrap=0x7f02007f;
        public static final int facebook_wrap_gray=0x7f020080;
        public static final int favorite_icon_selected=0x7f020081;
        public static final int foursquare_icon=0x7f020082;
        public static final int homebutton=0x7f020083;
        public static final int homebutton_ontap=0x7f020084;
        public static final int icon=0x7f020085;
        public static final int icon_add=0x7f020086;
        public static final int icon_facebook=0x7f020087;
        public static final int icon_loading=0x7f020088;
        public static final int icon_location=0x7f020089;
        public static final int icon_person=0x7f02008a;
        public static final int icon_power=0x7f02008b;
        public static final int icon_refresh=0x7f02008c;
        public static final int icon_search=0x7f02008d;
        public static final int linked_connections=0x7f02008e;
        public static final int linkedin=0x7f02008f;
        public static final int linkedin_gray=0x7f020090;
        public static final int linkedin_wrap=0x7f020091;
        public static final int linkedin_wrap_gray=0x7f020092;
        public static final int location_icon=0x7f020093;
        public static final int menu_facebook=0x7f020094;
        public static final int menu_linkedin=0x7f020095;
        public static final int menu_sync=0x7f020096;
        public static final int menu_twitter=0x7f020097;
        public static final int onepx=0x7f020098;
        public static final int profile_image=0x7f020099;
        public static final int segmentedbutton_first=0x7f02009a;
        public static final int segmentedbutton_last=0x7f02009b;
        public static final int segmentedbutton_middle=0x7f02009c;
        public static final int segmentedbutton_single=0x7f02009d;
        public static final int t_panel_header=0x7f02009e;
        public static final int twitter=0x7f02009f;
        public static final int twitter_connections=0x7f0200a0;
        public static final int twitter_gray=0x7f0200a1;
        public static final int twitter_wrap=0x7f0200a2;
        public static final int twitter_wrap_gray=0x7f0200a3;
    }
    public static final class id {
        public static final int always=0x7f05000b;
        public static final int auto=0x7f050005;
        public static final int autoHide=0x7f05000c;
        public static final int bar=0x7f05000d;
        public static final int bottom=0x7f050011;
        public static final int btnBack=0x7f05003f;
        public static final int btnSave=0x7f05003e;
        public static final int bullet=0x7f05000e;
        public static final int center=0x7f050014;
        public static final int colorize=0x7f050004;
        public static final int dim=0x7f050001;
        public static final int dmy=0x7f050019;
        public static final int dux_actn_prgrs=0x7f050029;
        public static final int dux_arrowDown=0x7f050023;
        public static final int dux_arrowUp=0x7f050022;
        public static final int dux_content=0x7f050020;
        public static final int dux_contentWrapper=0x7f05001f;
        public static final int dux_dashButton=0x7f050034;
        public static final int dux_date=0x7f05002d;
        public static final int dux_day=0x7f05002c;
        public static final int dux_footer=0x7f050021;
        public static final int dux_header=0x7f05001c;
        public static final int dux_header_title=0x7f05001d;
        public static final int dux_icon=0x7f050026;
        public static final int dux_logo=0x7f05002a;
        public static final int dux_pg_indctr=0x7f050028;
        public static final int dux_picker_ampm=0x7f050033;
        public static final int dux_picker_date=0x7f050030;
        public static final int dux_picker_hour=0x7f050031;
        public static final int dux_picker_minute=0x7f050032;
        public static final int dux_picker_month=0x7f05002f;
        public static final int dux_picker_year=0x7f05002e;
        public static final int dux_scroller=0x7f050024;
        public static final int dux_tabs=0x7f05002b;
        public static final int dux_text=0x7f050035;
        public static final int dux_title=0x7f05001e;
        public static final int dux_tracks=0x7f050025;
        public static final int dux_wrkspc=0x7f050027;
        public static final int edge=0x7f050015;
        public static final int editLinkedin=0x7f05003b;
        public static final int editPhone=0x7f050039;
        public static final int editTitle=0x7f050037;
        public static final int editTwitter=0x7f05003d;
        public static final int fade=0x7f050002;
        public static final int fbc=0x7f050052;
        public static final int fbcc=0x7f05005b;
        public static final int fbicc=0x7f05005a;
        public static final int fbl=0x7f050053;
        public static final int fill_parent=0x7f05000a;
        public static final int galleryflow=0x7f050046;
        public static final int glow=0x7f050003;
        public static final int gradient=0x7f050013;
        public static final int handle=0x7f050040;
        public static final int homeButton=0x7f05004a;
        public static final int image=0x7f050018;
        public static final int img=0x7f05004d;
        public static final int inside=0x7f050016;
        public static final int landscape=0x7f050009;
        public static final int linearLayoutBottom=0x7f050048;
        public static final int linearLayoutBottomBar=0x7f050047;
        public static final int linearLayoutDetails=0x7f050043;
        public static final int lnc=0x7f05004e;
        public static final int lncc=0x7f050057;
        public static final int lnicc=0x7f050056;
        public static final int lnl=0x7f05004f;
        public static final int location=0x7f05004c;
        public static final int logo=0x7f050006;
        public static final int mdy=0x7f05001a;
        public static final int menuButton=0x7f05004b;
        public static final int menuButtonBlank=0x7f050049;
        public static final int name=0x7f050054;
        public static final int none=0x7f050000;
        public static final int outside=0x7f050017;
        public static final int portrait=0x7f050008;
        public static final int segmentedButtons=0x7f050041;
        public static final int solid=0x7f050012;
        public static final int status=0x7f05005c;
        public static final int tLocation=0x7f050044;
        public static final int tPage=0x7f050045;
        public static final int text=0x7f050007;
        public static final int textView1=0x7f050036;
        public static final int textView2=0x7f050038;
        public static final int textView3=0x7f05003a;
        public static final int textView4=0x7f05003c;
        public static final int title=0x7f050055;
        public static final int top=0x7f050010;
        public static final int twc=0x7f050050;
        public static final int twcc=0x7f050059;
        public static final int twicc=0x7f050058;
        public static final int twl=0x7f050051;
        public static final int webView=0x7f050042;
        public static final int wrap_content=0x7f05000f;
        public static final int ymd=0x7f05001b;
    }
    public static final class integer {
        public static final int config_longAnimTime=0x7f0a0002;
        public static final int config_mediumAnimTime=0x7f0a0001;
        public static final int config_shortAnimTime=0x7f0a0000;
        public static final int config_veryLongAnimTime=0x7f0a0003;
    }
    public static final class layout {
        public static final int cwm_activity_edit=0x7f030000;
        public static final int cwm_add=0x7f030001;
        public static final int cwm_details=0x7f030002;
        public static final int cwm_facebooksso=0x7f030003;
        public static final int cwm_home=0x7f030004;
        public static final int cwm_tile_content=0x7f030005;
        public static final int dux_appbr_actn_btn=0x7f030006;
        public static final int dux_appbr_actn_prgrs=0x7f030007;
        public static final int dux_appbr_ttl_blk=0x7f030008;
        public static final int dux_clout_content_list=0x7f030009;
        public static final int dux_clout_item_list=0x7f03000a;
        public static final int dux_clout_layout=0x7f03000b;
        public static final int dux_clrpkr_dlg=0x7f03000c;
        public static final int dux_dshbrd_itm=0x7f03000d;
        public static final int dux_dtpkr_d8=0x7f03000e;
        public static final int dux_dtpkr_txt=0x7f03000f;
        public static final int dux_mact_content_list=0x7f030010;
        public static final int dux_mact_item_list=0x7f030011;
        public static final int dux_mact_layout=0x7f030012;
        public static final int dux_qact_content_bar=0x7f030013;
        public static final int dux_qact_content_grid=0x7f030014;
        public static final int dux_qact_item_bar=0x7f030015;
        public static final int dux_qact_item_grid=0x7f030016;
        public static final int dux_qact_layout=0x7f030017;
        public static final int dux_scrltb_content=0x7f030018;
        public static final int dux_scrltb_indctr=0x7f030019;
        public static final int dux_scrltb_lft_arw=0x7f03001a;
        public static final int dux_scrltb_lyt=0x7f03001b;
        public static final int dux_scrltb_rght_arw=0x7f03001c;
        public static final int dux_sgmtbtn_cmpnd=0x7f03001d;
        public static final int dux_sgmtbtn_img=0x7f03001e;
        public static final int dux_tltip_content=0x7f03001f;
        public static final int dux_tltip_layout=0x7f030020;
    }
    public static final class string {
        public static final int GOOGLE_MAPS_API_KEY=0x7f080006;
        public static final int MAPS_MD5=0x7f080007;
        public static final int activity_actn_enh_clrappbr=0x7f08002b;
        public static final int activity_actn_popover=0x7f08002f;
        public static final int activity_actn_qact=0x7f08002c;
        public static final int activity_actn_qact_list=0x7f08002d;
        public static final int activity_actn_std_appbr=0x7f080029;
        public static final int activity_actn_std_clrappbr=0x7f08002a;
        public static final int activity_actn_tooltip=0x7f08002e;
        public static final int activity_clrpkr_pickerActivity=0x7f080041;
        public static final int activity_clrpkr_pickerDialog=0x7f080044;
        public static final int activity_clrpkr_pickerPreference=0x7f080045;
        public static final int activity_bralavo_demos=0x7f080015;
        public static final int activity_bralavo_info=0x7f080016;
        public static final int activity_dshbrd_mltpg=0x7f080028;
        public static final int activity_dshbrd_stndrd=0x7f080027;
        public static final int activity_edtr_acedtr=0x7f080024;
        public static final int activity_edtr_btv=0x7f080026;
        public static final int activity_edtr_macedtr=0x7f080025;
        public static final int activity_edtr_ntedtr=0x7f080023;
        public static final int activity_edtr_ntvw=0x7f080022;
        public static final int activity_glrflw_crsl_in=0x7f08001b;
        public static final int activity_glrflw_crsl_out=0x7f08001c;
        public static final int activity_glrflw_cvr=0x7f080017;
        public static final int activity_glrflw_scl=0x7f08001a;
        public static final int activity_glrflw_trn=0x7f080019;
        public static final int activity_glrflw_wall_in=0x7f08001d;
        public static final int activity_glrflw_wall_out=0x7f08001e;
        public static final int activity_glrflw_zm=0x7f080018;
        public static final int activity_misc_colorbutton=0x7f080053;
        public static final int activity_misc_colorimagebutton=0x7f080054;
        public static final int activity_misc_rotaryselector=0x7f080058;
        public static final int activity_misc_slidingtab=0x7f080055;
        public static final int activity_prgrs_circularprogress=0x7f08005e;
        public static final int activity_prgrs_clipprogress=0x7f08005c;
        public static final int activity_prgrs_colorprogress=0x7f08005a;
        public static final int activity_prgrs_indeterminateprogress=0x7f08005b;
        public static final int activity_prgrs_patternprogress=0x7f08005d;
        public static final int activity_prgrs_ratingbar=0x7f080060;
        public static final int activity_prgrs_seekbar=0x7f08005f;
        public static final int activity_rflctn_anim=0x7f080020;
        public static final int activity_rflctn_flranim=0x7f080021;
        public static final int activity_rflctn_nrml=0x7f08001f;
        public static final int activity_scrltb_contentByFactory=0x7f080032;
        public static final int activity_scrltb_contentById=0x7f080031;
        public static final int activity_scrltb_contentByIntent=0x7f080033;
        public static final int activity_tabs_segmentedButton=0x7f08003b;
        public static final int activity_whl_carousel=0x7f080040;
        public static final int activity_whl_datepicker=0x7f08003e;
        public static final int activity_whl_datetimepicker=0x7f08003d;
        public static final int activity_whl_spinner=0x7f08003c;
        public static final int activity_whl_timepicker=0x7f08003f;
        public static final int app_name=0x7f080004;
        public static final int color1_key=0x7f080047;
        public static final int color1_summary=0x7f080049;
        public static final int color1_title=0x7f080048;
        public static final int color2_key=0x7f08004a;
        public static final int color2_summary=0x7f08004c;
        public static final int color2_title=0x7f08004b;
        public static final int color3_key=0x7f08004d;
        public static final int color3_summary=0x7f08004f;
        public static final int color3_title=0x7f08004e;
        public static final int color4_key=0x7f080050;
        public static final int color4_summary=0x7f080052;
        public static final int color4_title=0x7f080051;
        public static final int content_scrltb=0x7f080034;
        public static final int content_scrltb_1=0x7f080035;
        public static final int content_scrltb_2=0x7f080036;
        public static final int content_scrltb_3=0x7f080037;
        public static final int content_scrltb_4=0x7f080038;
        public static final int content_scrltb_5=0x7f080039;
        public static final int content_scrltb_6=0x7f08003a;
        public static final int dux_clrpkr_dlg_btn_cancel=0x7f080003;
        public static final int dux_clrpkr_dlg_btn_ok=0x7f080002;
        public static final int dux_clrpkr_dlg_ttl=0x7f080001;
        public static final int dux_today=0x7f080000;
        public static final int hint_domain=0x7f08000b;
        public static final int hint_fullname=0x7f08000c;
        public static final int hint_linkedin=0x7f08000f;
        public static final int hint_name=0x7f080009;
        public static final int hint_pass=0x7f08000a;
        public static final int hint_phone=0x7f08000e;
        public static final int hint_title=0x7f08000d;
        public static final int hint_twitter=0x7f080010;
        public static final int hint_uname=0x7f080008;
        public static final int info_bounce_anim=0x7f080059;
        public static final int instruct_quickactiontest=0x7f080030;
        public static final int instruct_test_clrpkr_panel_landscape=0x7f080043;
        public static final int instruct_test_clrpkr_panel_portrait=0x7f080042;
        public static final int pref_category=0x7f080046;
        public static final int slide_to_answer_hint=0x7f080056;
        public static final int slide_to_decline_hint=0x7f080057;
        public static final int status_msg=0x7f080005;
        public static final int text_location=0x7f080013;
        public static final int text_location_narrow=0x7f080014;
        public static final int text_loremipsum=0x7f080061;
        public static final int text_name=0x7f080011;
        public static final int text_title=0x7f080012;
        public static final int tooltip_noimage=0x7f080062;
        public static final int tooltip_withimage=0x7f080063;
    }
    public static final class style {
        public static final int BralaVo=0x7f090051;
        public static final int BralaVo_ActionCallout=0x7f09002a;
        public static final int BralaVo_ActionCallout_Layout=0x7f09002b;
        public static final int BralaVo_ActionCallout_Layout_Content=0x7f09002d;
        public static final int BralaVo_ActionCallout_Layout_Content_List=0x7f09002f;
        public static final int BralaVo_ActionCallout_Layout_Content_ListItem=0x7f090030;
        public static final int BralaVo_ActionCallout_Layout_Content_Stub=0x7f09002e;
        public static final int BralaVo_ActionCallout_Layout_Title=0x7f09002c;
        public static final int BralaVo_ActionWindow=0x7f090000;
        public static final int BralaVo_ActionWindow_Anim=0x7f090001;
        public static final int BralaVo_ActionWindow_Anim_Fade=0x7f09000a;
        public static final int BralaVo_ActionWindow_Anim_PopDown=0x7f090002;
        public static final int BralaVo_ActionWindow_Anim_PopDown_Center=0x7f090005;
        public static final int BralaVo_ActionWindow_Anim_PopDown_Left=0x7f090003;
        public static final int BralaVo_ActionWindow_Anim_PopDown_Right=0x7f090004;
        public static final int BralaVo_ActionWindow_Anim_PopUp=0x7f090006;
        public static final int BralaVo_ActionWindow_Anim_PopUp_Center=0x7f090009;
        public static final int BralaVo_ActionWindow_Anim_PopUp_Left=0x7f090007;
        public static final int BralaVo_ActionWindow_Anim_PopUp_Right=0x7f090008;
        public static final int BralaVo_AppBar=0x7f090038;
        public static final int BralaVo_AppBarAction=0x7f090039;
        public static final int BralaVo_AppBarAction_Button=0x7f09003a;
        public static final int BralaVo_AppBarAction_Progress=0x7f09003e;
        public static final int BralaVo_AppBarAction_Title=0x7f09003b;
        public static final int BralaVo_AppBarAction_Title_Logo=0x7f09003d;
        public static final int BralaVo_AppBarAction_Title_Text=0x7f09003c;
        public static final int BralaVo_ColorPicker=0x7f09003f;
        public static final int BralaVo_ColorPicker_Dialog=0x7f090040;
        public static final int BralaVo_Dashboard=0x7f090041;
        public static final int BralaVo_DashboardButton=0x7f090044;
        public static final int BralaVo_Dashboard_MultiPage=0x7f090042;
        public static final int BralaVo_Dashboard_MultiPage_Bar=0x7f090043;
        public static final int BralaVo_Demo_DashboardButton=0x7f09007c;
        public static final int BralaVo_GalleryFlow=0x7f090045;
        public static final int BralaVo_GalleryFlow_Linear=0x7f090046;
        public static final int BralaVo_GalleryFlow_Linear_Coverflow=0x7f090047;
        public static final int BralaVo_GalleryFlow_Linear_Scaleflow=0x7f09004a;
        public static final int BralaVo_GalleryFlow_Linear_Trainflow=0x7f090049;
        public static final int BralaVo_GalleryFlow_Linear_Zoomflow=0x7f090048;
        public static final int BralaVo_GalleryFlow_Radial=0x7f09004b;
        public static final int BralaVo_GalleryFlow_Radial_In=0x7f09004d;
        public static final int BralaVo_GalleryFlow_Radial_Out=0x7f09004c;
        public static final int BralaVo_GalleryFlow_Radial_Wall=0x7f09004e;
        public static final int BralaVo_GalleryFlow_Radial_Wall_In=0x7f090050;
        public static final int BralaVo_GalleryFlow_Radial_Wall_Out=0x7f09004f;
        public static final int BralaVo_MenuAction=0x7f09001f;
        public static final int BralaVo_MenuAction_Layout=0x7f090020;
        public static final int BralaVo_MenuAction_Layout_ArrowDown=0x7f090024;
        public static final int BralaVo_MenuAction_Layout_ArrowUp=0x7f090023;
        public static final int BralaVo_MenuAction_Layout_Content=0x7f090025;
        public static final int BralaVo_MenuAction_Layout_ContentWrapper=0x7f090021;
        public static final int BralaVo_MenuAction_Layout_Content_List=0x7f090027;
        public static final int BralaVo_MenuAction_Layout_Content_ListItem=0x7f090029;
        public static final int BralaVo_MenuAction_Layout_Content_ListTrack=0x7f090028;
        public static final int BralaVo_MenuAction_Layout_Content_Stub=0x7f090026;
        public static final int BralaVo_MenuAction_Layout_Title=0x7f090022;
        public static final int BralaVo_Picker=0x7f09006e;
        public static final int BralaVo_Picker_Date=0x7f090070;
        public static final int BralaVo_Picker_DateTime=0x7f090071;
        public static final int BralaVo_Picker_DateTime_Layout=0x7f090073;
        public static final int BralaVo_Picker_DateTime_Layout_DateWheel=0x7f090075;
        public static final int BralaVo_Picker_DateTime_Layout_DateWheel_Date=0x7f090077;
        public static final int BralaVo_Picker_DateTime_Layout_DateWheel_Day=0x7f090076;
        public static final int BralaVo_Picker_DateTime_Layout_Text=0x7f090074;
        public static final int BralaVo_Picker_DateTime_TextAppearance_Today=0x7f090072;
        public static final int BralaVo_Picker_TextAppearance=0x7f09006f;
        public static final int BralaVo_Picker_Time=0x7f090078;
        public static final int BralaVo_Progress_Circular=0x7f090056;
        public static final int BralaVo_Progress_Horizontal=0x7f090054;
        public static final int BralaVo_Progress_Large=0x7f090057;
        public static final int BralaVo_Progress_Medium=0x7f090055;
        public static final int BralaVo_Progress_RatingBar=0x7f09005a;
        public static final int BralaVo_Progress_RatingBar_Indicator=0x7f09005b;
        public static final int BralaVo_Progress_RatingBar_Small=0x7f09005c;
        public static final int BralaVo_Progress_SeekBar=0x7f090059;
        public static final int BralaVo_Progress_Small=0x7f090058;
        public static final int BralaVo_QuickAction=0x7f09000b;
        public static final int BralaVo_QuickAction_Layout=0x7f09000c;
        public static final int BralaVo_QuickAction_Layout_ArrowDown=0x7f090010;
        public static final int BralaVo_QuickAction_Layout_ArrowUp=0x7f09000f;
        public static final int BralaVo_QuickAction_Layout_Content=0x7f090012;
        public static final int BralaVo_QuickAction_Layout_Content_Bar=0x7f090014;
        public static final int BralaVo_QuickAction_Layout_Content_BarGrip=0x7f090017;
        public static final int BralaVo_QuickAction_Layout_Content_BarGrip_Left=0x7f090018;
        public static final int BralaVo_QuickAction_Layout_Content_BarGrip_Right=0x7f090019;
        public static final int BralaVo_QuickAction_Layout_Content_BarItem=0x7f09001a;
        public static final int BralaVo_QuickAction_Layout_Content_BarItemIcon=0x7f09001b;
        public static final int BralaVo_QuickAction_Layout_Content_BarItemText=0x7f09001c;
        public static final int BralaVo_QuickAction_Layout_Content_BarScroller=0x7f090015;
        public static final int BralaVo_QuickAction_Layout_Content_BarTrack=0x7f090016;
        public static final int BralaVo_QuickAction_Layout_Content_Grid=0x7f09001d;
        public static final int BralaVo_QuickAction_Layout_Content_GridItem=0x7f09001e;
        public static final int BralaVo_QuickAction_Layout_Content_Stub=0x7f090013;
        public static final int BralaVo_QuickAction_Layout_Footer=0x7f090011;
        public static final int BralaVo_QuickAction_Layout_Header=0x7f09000d;
        public static final int BralaVo_QuickAction_Layout_Title=0x7f09000e;
        public static final int BralaVo_QuickTooltip=0x7f090031;
        public static final int BralaVo_QuickTooltip_Layout=0x7f090032;
        public static final int BralaVo_QuickTooltip_Layout_Content=0x7f090036;
        public static final int BralaVo_QuickTooltip_Layout_Content_Stub=0x7f090037;
        public static final int BralaVo_QuickTooltip_Layout_Description=0x7f090035;
        public static final int BralaVo_QuickTooltip_Layout_Image=0x7f090033;
        public static final int BralaVo_QuickTooltip_Layout_Title=0x7f090034;
        public static final int BralaVo_ScrollableTab=0x7f09005d;
        public static final int BralaVo_ScrollableTab_Arrow=0x7f09005e;
        public static final int BralaVo_ScrollableTab_Arrow_Left=0x7f09005f;
        public static final int BralaVo_ScrollableTab_Arrow_Right=0x7f090060;
        public static final int BralaVo_ScrollableTab_Indicator=0x7f090061;
        public static final int BralaVo_ScrollableTab_IndicatorIcon=0x7f090062;
        public static final int BralaVo_ScrollableTab_IndicatorTitle=0x7f090063;
        public static final int BralaVo_SegmentedButton=0x7f090064;
        public static final int BralaVo_SegmentedButton_Button=0x7f090066;
        public static final int BralaVo_SegmentedButton_Button_Compound=0x7f090067;
        public static final int BralaVo_SegmentedButton_Button_Image=0x7f090068;
        public static final int BralaVo_SegmentedButton_Group=0x7f090065;
        public static final int BralaVo_SlidingTab_TextAppearanceActive=0x7f090053;
        public static final int BralaVo_SlidingTab_TextAppearanceNormal=0x7f090052;
        public static final int BralaVo_Theme=0x7f090079;
        public static final int BralaVo_Theme_Demo=0x7f09007d;
        public static final int BralaVo_Theme_Light=0x7f09007a;
        public static final int BralaVo_Theme_NoTitleBar=0x7f09007b;
        public static final int BralaVo_Wheel=0x7f090069;
        public static final int BralaVo_Wheel_Carousel=0x7f09006c;
        public static final int BralaVo_Wheel_Container=0x7f09006d;
        public static final int BralaVo_Wheel_Spinner=0x7f09006a;
        public static final int BralaVo_Wheel_Spinner_Layout=0x7f09006b;
    }
    public static final class styleable {
        public static final int[] ActionEffects = {
            0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int ActionEffects_dux_drawableEffect_colors = 1;
        public static final int ActionEffects_dux_drawableEffect_type = 0;
        public static final int ActionEffects_dux_glow_radius = 2;
        public static final int[] AppBar = {
            0x7f01000a, 0x7f01000b, 0x7f01000c
        };
        public static final int[] AppBarActionProgress = {
            0x7f01000d
        };
        public static final int AppBarActionProgress_dux_overlay_id = 0;
        public static final int AppBar_dux_separator = 0;
        public static final int AppBar_dux_separatorWidth = 1;
        public static final int AppBar_dux_titleMode = 2;
        public static final int[] BubbleTextView = {
            0x7f01002b, 0x7f01002c, 0x7f01002d
        };
        public static final int BubbleTextView_dux_bubbleColor = 1;
        public static final int BubbleTextView_dux_bubbleDrawable = 2;
        public static final int BubbleTextView_dux_drawBubble = 0;
        public static final int[] ColorAppBar = {
            0x7f01000e
        };
        public static final int ColorAppBar_dux_gradientFactor = 0;
        public static final int[] ColorButton = {
        };
        public static final int[] ColorPicker = {
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014
        };
        public static final int ColorPicker_dux_border_width = 2;
        public static final int ColorPicker_dux_border_color = 3;
        public static final int ColorPicker_dux_orientation = 4;
        public static final int ColorPicker_dux_showAlphaPanel = 0;
        public static final int ColorPicker_dux_showSelectionPanel = 1;
        public static final int ColorPicker_dux_sliderHandle_color = 5;
        public static final int[] Colorable = {
            0x7f010009
        };
        public static final int Colorable_dux_color = 0;
        public static final int[] Dashboard = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018
        };
        public static final int[] Dashboard_MultiPage = {
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
            0x7f010023
        };
        public static final int Dashboard_MultiPage_dux_fadeDelay = 1;
        public static final int Dashboard_MultiPage_dux_fadeDuration = 2;
        public static final int Dashboard_MultiPage_dux_indicatorBulletDrawable = 9;
        public static final int Dashboard_MultiPage_dux_indicatorBulletSpacing = 10;
        public static final int Dashboard_MultiPage_dux_indicatorHeight = 6;
        public static final int Dashboard_MultiPage_dux_showIndicator = 0;
        public static final int Dashboard_MultiPage_dux_indicatorStyle = 3;
        public static final int Dashboard_MultiPage_dux_indicatorNormalColor = 4;
        public static final int Dashboard_MultiPage_dux_indicatorHighlightColor = 5;
        public static final int Dashboard_MultiPage_dux_indicatorPadding = 7;
        public static final int Dashboard_MultiPage_dux_indicatorLocation = 8;
        public static final int Dashboard_dux_rows = 2;
        public static final int Dashboard_dux_item_layoutId = 3;
        public static final int Dashboard_dux_columns = 1;
        public static final int Dashboard_dux_page_width = 0;
        public static final int[] BralaVo_Theme = {
            0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
            0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a,
            0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f,
            0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054,
            0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059
        };
        public static final int BralaVo_Theme_dux_appbarStyle = 0;
        public static final int BralaVo_Theme_dux_colorPickerStyle = 14;
        public static final int BralaVo_Theme_dux_dashboardItemStyle = 3;
        public static final int BralaVo_Theme_dux_dashboardMultiPageStyle = 2;
        public static final int BralaVo_Theme_dux_dashboardStyle = 1;
        public static final int BralaVo_Theme_dux_datepickerStyle = 5;
        public static final int BralaVo_Theme_dux_datetimepickerStyle = 4;
        public static final int BralaVo_Theme_dux_galleryflowCarouselStyle = 8;
        public static final int BralaVo_Theme_dux_galleryflowCoverStyle = 9;
        public static final int BralaVo_Theme_dux_galleryflowScaleStyle = 11;
        public static final int BralaVo_Theme_dux_galleryflowTrainStyle = 13;
        public static final int BralaVo_Theme_dux_galleryflowWallStyle = 12;
        public static final int BralaVo_Theme_dux_galleryflowZoomStyle = 10;
        public static final int BralaVo_Theme_dux_progressBarCircularStyle = 20;
        public static final int BralaVo_Theme_dux_progressBarHorizontalStyle = 16;
        public static final int BralaVo_Theme_dux_progressBarLargeStyle = 18;
        public static final int BralaVo_Theme_dux_progressBarSmallStyle = 19;
        public static final int BralaVo_Theme_dux_progressBarStyle = 17;
        public static final int BralaVo_Theme_dux_ratingBarIndicatorStyle = 23;
        public static final int BralaVo_Theme_dux_ratingBarSmallStyle = 24;
        public static final int BralaVo_Theme_dux_ratingBarStyle = 22;
        public static final int BralaVo_Theme_dux_seekBarStyle = 21;
        public static final int BralaVo_Theme_dux_segmentedButtonStyle = 15;
        public static final int BralaVo_Theme_dux_timepickerStyle = 6;
        public static final int BralaVo_Theme_dux_wheelcarouselStyle = 7;
        public static final int[] GalleryFlowView = {
        };
        public static final int[] GalleryFlowView_Linear = {
            0x7f01002e, 0x7f01002f, 0x7f010030
        };
        public static final int GalleryFlowView_Linear_Scale_dux_scale = 0;
        public static final int GalleryFlowView_Linear_Zoom_dux_cameraZ = 0;
        public static final int GalleryFlowView_Linear_dux_effectDistanceFactor = 1;
        public static final int GalleryFlowView_Linear_dux_maxRotationAngle = 0;
        public static final int GalleryFlowView_Linear_dux_rotationAxisMode = 2;
        public static final int[] GalleryFlowView_Linear_Scale = {
            0x7f010032
        };
        public static final int[] GalleryFlowView_Linear_Zoom = {
            0x7f010031
        };
        public static final int[] GalleryFlowView_Radial = {
            0x7f010033, 0x7f010034
        };
        public static final int GalleryFlowView_Radial_dux_edgeAngle = 0;
        public static final int GalleryFlowView_Radial_dux_viewPoint = 1;
        public static final int[] GalleryFlowView_Radial_Wall = {
            0x7f010035, 0x7f010036
        };
        public static final int GalleryFlowView_Radial_Wall_dux_cellSpacing = 1;
        public static final int GalleryFlowView_Radial_Wall_dux_wallHeight = 0;
        public static final int[] NoteView = {
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
            0x7f010029, 0x7f01002a
        };
        public static final int NoteView_dux_drawLine = 0;
        public static final int NoteView_dux_drawMargin = 4;
        public static final int NoteView_dux_lineColor = 2;
        public static final int NoteView_dux_marginColor = 3;
        public static final int NoteView_dux_marginWidth = 5;
        public static final int NoteView_dux_paperColor = 1;
        public static final int NoteView_dux_paperColorType = 6;
        public static final int[] NoteView_Editor = {
        };
        public static final int[] NoteView_Editor_MultiAutoComplete = {
        };
        public static final int[] Progress = {
            0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b
        };
        public static final int Progress_dux_progressColor = 0;
        public static final int Progress_dux_clipProgress = 3;
        public static final int Progress_dux_clipSecondaryProgress = 4;
        public static final int Progress_dux_secondaryProgressColor = 1;
        public static final int Progress_dux_indeterminateProgressColor = 2;
        public static final int[] Reflection = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005
        };
        public static final int Reflection_dux_effectType = 4;
        public static final int Reflection_dux_reflected = 0;
        public static final int Reflection_dux_floorGap = 1;
        public static final int Reflection_dux_reflectionStrength = 2;
        public static final int Reflection_dux_reflectionHeight = 3;
        public static final int Reflection_dux_effectStrength = 5;
        public static final int[] SegmentedButtonGroup = {
            0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040
        };
        public static final int SegmentedButtonGroup_dux_segmentMode = 0;
        public static final int SegmentedButtonGroup_dux_segmentedBackground_first = 1;
        public static final int SegmentedButtonGroup_dux_segmentedBackground_middle = 2;
        public static final int SegmentedButtonGroup_dux_segmentedBackground_last = 3;
        public static final int SegmentedButtonGroup_dux_segmentedBackground_single = 4;
        public static final int[] WheelCarousel = {
            0x7f010063, 0x7f010064
        };
        public static final int WheelCarousel_dux_tiltAngle = 0;
        public static final int WheelCarousel_dux_animationDuration = 1;
        public static final int[] WheelContainer = {
            0x7f010065
        };
        public static final int WheelContainer_dux_casingDrawable = 0;
        public static final int[] WheelContainer_DatePicker = {
            0x7f010066, 0x7f010067, 0x7f01006d, 0x7f01006e, 0x7f01006f,
            0x7f010070
        };
        public static final int WheelContainer_DatePicker_dux_textAppearance = 0;
        public static final int WheelContainer_DatePicker_dux_textAppearance_today = 1;
        public static final int WheelContainer_DatePicker_dux_dateFormat = 5;
        public static final int WheelContainer_DatePicker_dux_color_dayWheel = 2;
        public static final int WheelContainer_DatePicker_dux_color_yearWheel = 4;
        public static final int WheelContainer_DatePicker_dux_color_monthWheel = 3;
        public static final int[] WheelContainer_DateTimePicker = {
            0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a,
            0x7f01006b, 0x7f01006c
        };
        public static final int WheelContainer_DateTimePicker_dux_textAppearance = 0;
        public static final int WheelContainer_DateTimePicker_dux_textAppearance_today = 1;
        public static final int WheelContainer_DateTimePicker_dux_color_dateWheel = 2;
        public static final int WheelContainer_DateTimePicker_dux_color_timeWheel = 3;
        public static final int WheelContainer_DateTimePicker_dux_color_ampmWheel = 4;
        public static final int WheelContainer_DateTimePicker_dux_useTodayText = 5;
        public static final int WheelContainer_DateTimePicker_dux_todayText = 6;
        public static final int[] WheelContainer_TimePicker = {
            0x7f010066, 0x7f01006a, 0x7f010071, 0x7f010072, 0x7f010073
        };
        public static final int WheelContainer_TimePicker_dux_textAppearance = 0;
        public static final int WheelContainer_TimePicker_dux_color_hourWheel = 2;
        public static final int WheelContainer_TimePicker_dux_color_ampmWheel = 1;
        public static final int WheelContainer_TimePicker_dux_color_minuteWheel = 3;
        public static final int WheelContainer_TimePicker_dux_is24HourMode = 4;
        public static final int[] WheelSpinner = {
            0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e,
            0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062
        };
        public static final int WheelSpinner_dux_frameColor = 0;
        public static final int WheelSpinner_dux_faceColor = 1;
        public static final int WheelSpinner_dux_selectorDrawable = 2;
        public static final int WheelSpinner_dux_drawSelectorOnTop = 3;
        public static final int WheelSpinner_dux_leftStaticView = 4;
        public static final int WheelSpinner_dux_rightStaticView = 5;
        public static final int WheelSpinner_dux_visibleItems = 6;
        public static final int WheelSpinner_dux_selectorDrawable_tint = 7;
        public static final int WheelSpinner_dux_embossEffect = 8;
    }
}
