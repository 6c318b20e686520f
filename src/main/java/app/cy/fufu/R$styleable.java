/*
 * Holds one int array per styleable group, plus one int constant per attribute that gives that
 * attribute's position in its group's array. A constant named Group_attr indexes the array named
 * Group: CirclePageIndicator_centered is 2, and CirclePageIndicator[2] is 0x7f010000. Arrays of
 * this shape are what Context.obtainStyledAttributes takes, and the matching constants are the
 * positions to read from the returned TypedArray. The arrays are built in the static initializer,
 * while the index constants are fixed literals.
 */
package app.cy.fufu;

public final class R$styleable
{
    /**
     * These static final ints with literal values are compile-time constants, so Java copies their
     * values into any code that reads them; a changed index reaches that code only when it is
     * recompiled.
     */
    public static final int CirclePageIndicator_android_background = 1;
    /**
     * Within a group, names are listed alphabetically rather than by index, so orientation (0)
     * follows background (1); go by the number, not the listing order.
     */
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 4;
    public static final int CirclePageIndicator_pageColor = 5;
    public static final int CirclePageIndicator_radius = 6;
    public static final int CirclePageIndicator_snap = 7;
    public static final int CirclePageIndicator_strokeColor = 8;
    /**
     * strokeWidth is 3 here and also 3 in LinePageIndicator, and both arrays hold 0x7f010002 at
     * index 3. That match holds for this attribute only; other shared attributes sit at different
     * indices.
     */
    public static final int CirclePageIndicator_strokeWidth = 3;
    /**
     * Emojicon's three indices cover its whole array: size 0 reads 0x7f010009, textStart 1 reads
     * 0x7f01000a, and textLength 2 reads 0x7f01000b.
     */
    public static final int Emojicon_emojiconSize = 0;
    public static final int Emojicon_emojiconTextLength = 2;
    public static final int Emojicon_emojiconTextStart = 1;
    public static final int ExtendedListView_scrollBarPanel = 0;
    public static final int ExtendedListView_scrollBarPanelInAnimation = 1;
    public static final int ExtendedListView_scrollBarPanelOutAnimation = 2;
    /**
     * Single-attribute groups such as GridView, PopupFilter, SettingRange, SettingSwitch,
     * SlidingMenu, TimerSelector, galleryimg and swipelistviewstyle have only index 0 and a
     * one-element array.
     */
    public static final int GridView_canScroll = 0;
    public static final int LabelView_text = 0;
    public static final int LabelView_textColor = 1;
    public static final int LabelView_textSize = 2;
    /**
     * Here android_background is 0, while CirclePageIndicator uses 1 and TitlePageIndicator uses
     * 2, yet each of those slots holds 0x10100d4. An index is only valid against its own group's
     * array.
     */
    public static final int LinePageIndicator_android_background = 0;
    public static final int LinePageIndicator_centered = 1;
    public static final int LinePageIndicator_gapWidth = 6;
    public static final int LinePageIndicator_lineWidth = 5;
    /**
     * selectedColor 2 reads 0x7f010001; the same value is at TitlePageIndicator index 3 and
     * UnderlinePageIndicator index 1.
     */
    public static final int LinePageIndicator_selectedColor = 2;
    public static final int LinePageIndicator_strokeWidth = 3;
    public static final int LinePageIndicator_unselectedColor = 4;
    public static final int LinearGraph_circleColor = 3;
    /**
     * LinearGraph's indices run from 0 (xyWidth) to 12 (lineWidths), one for each of the array's
     * 13 entries.
     */
    public static final int LinearGraph_graphHeight = 9;
    public static final int LinearGraph_graphRealHeight = 10;
    public static final int LinearGraph_lineColor = 2;
    public static final int LinearGraph_lineWidths = 12;
    public static final int LinearGraph_pointInnerR = 5;
    public static final int LinearGraph_pointR = 4;
    public static final int LinearGraph_xLabelColor = 7;
    public static final int LinearGraph_xLabelSize = 6;
    public static final int LinearGraph_xlabelTop = 11;
    public static final int LinearGraph_xyColor = 1;
    public static final int LinearGraph_xyWidth = 0;
    public static final int LinearGraph_yArrowR = 8;
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    /**
     * MapAttrs runs from mapType 0, which reads 0x7f010025, to uiMapToolbar 15, which reads
     * 0x7f010034, covering all 16 entries.
     */
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    public static final int MapAttrs_liteMode = 6;
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_uiCompass = 7;
    public static final int MapAttrs_uiMapToolbar = 15;
    public static final int MapAttrs_uiRotateGestures = 8;
    public static final int MapAttrs_uiScrollGestures = 9;
    public static final int MapAttrs_uiTiltGestures = 10;
    public static final int MapAttrs_uiZoomControls = 11;
    public static final int MapAttrs_uiZoomGestures = 12;
    public static final int MapAttrs_useViewLifecycle = 13;
    public static final int MapAttrs_zOrderOnTop = 14;
    public static final int MyView_exampleColor = 2;
    public static final int MyView_exampleDimension = 1;
    public static final int MyView_exampleDrawable = 3;
    public static final int MyView_exampleString = 0;
    public static final int PagerTabIndicator_footerTriangleHeight = 3;
    public static final int PagerTabIndicator_mTextColor = 0;
    public static final int PagerTabIndicator_textSizeNormal = 1;
    public static final int PagerTabIndicator_textSizeSelected = 2;
    public static final int PopupFilter_pop_window_height = 0;
    /**
     * start (13) and end (14) sit among the ptr-prefixed indices; the highest index,
     * ptrDrawableBottom 21, reads the last of the 22 entries, 0x7f010053.
     */
    public static final int PullToRefresh_end = 14;
    public static final int PullToRefresh_ptrAdapterViewBackground = 19;
    public static final int PullToRefresh_ptrAnimationStyle = 15;
    public static final int PullToRefresh_ptrDrawable = 7;
    public static final int PullToRefresh_ptrDrawableBottom = 21;
    public static final int PullToRefresh_ptrDrawableEnd = 9;
    public static final int PullToRefresh_ptrDrawableStart = 8;
    public static final int PullToRefresh_ptrDrawableTop = 20;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 11;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 17;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOnlyPull = 5;
    public static final int PullToRefresh_ptrOverScroll = 10;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 18;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;
    public static final int PullToRefresh_ptrShowIndicator = 6;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 12;
    public static final int PullToRefresh_start = 13;
    public static final int RoundAngleImageView_roundHeight = 1;
    public static final int RoundAngleImageView_roundWidth = 0;
    public static final int SatelliteMenu_closeOnClick = 1;
    public static final int SatelliteMenu_expandDuration = 0;
    public static final int SatelliteMenu_mainImage = 4;
    public static final int SatelliteMenu_satelliteDistance = 3;
    public static final int SatelliteMenu_totalSpacingDegree = 2;
    public static final int ScoreLine_background_line = 1;
    public static final int ScoreLine_cover_line = 2;
    public static final int ScoreLine_total_Score = 0;
    public static final int SearchView_hint = 1;
    public static final int SearchView_image = 0;
    public static final int SettingRange_rangeTitle = 0;
    public static final int SettingSwitch_switchTitle = 0;
    public static final int SliderLayout_dirction = 1;
    public static final int SliderLayout_idName = 0;
    public static final int SlidingMenu_menuSpadding = 0;
    /**
     * SpaceTextView's four names use the spelling shown, and callers must match it exactly:
     * textSizez 0, space 1, textz 2, textColorz 3.
     */
    public static final int SpaceTextView_space = 1;
    public static final int SpaceTextView_textColorz = 3;
    public static final int SpaceTextView_textSizez = 0;
    public static final int SpaceTextView_textz = 2;
    public static final int SwitchView_background_off = 1;
    public static final int SwitchView_background_on = 0;
    public static final int SwitchView_switch_button = 2;
    public static final int SwitchView_switch_button_width = 3;
    public static final int SwitchView_switch_height = 5;
    public static final int SwitchView_switch_width = 4;
    public static final int TagListView_tagBackground = 1;
    public static final int TagListView_tagGapWidth = 2;
    public static final int TagListView_tagList = 3;
    public static final int TagListView_tagTextColor = 0;
    public static final int TimerSelector_hint_text = 0;
    /**
     * android_-prefixed names take the lowest indices in each group that has them. Here textSize
     * 0, textColor 1 and background 2 read 0x1010095, 0x1010098 and 0x10100d4, which are the
     * array's three smallest values.
     */
    public static final int TitlePageIndicator_android_background = 2;
    public static final int TitlePageIndicator_android_textColor = 1;
    public static final int TitlePageIndicator_android_textSize = 0;
    public static final int TitlePageIndicator_clipPadding = 4;
    public static final int TitlePageIndicator_footerColor = 5;
    public static final int TitlePageIndicator_footerIndicatorHeight = 8;
    public static final int TitlePageIndicator_footerIndicatorStyle = 7;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
    public static final int TitlePageIndicator_footerLineHeight = 6;
    public static final int TitlePageIndicator_footerPadding = 10;
    public static final int TitlePageIndicator_linePosition = 11;
    public static final int TitlePageIndicator_selectedBold = 12;
    /**
     * Index 3 reads 0x7f010001, the value LinePageIndicator keeps at index 2.
     */
    public static final int TitlePageIndicator_selectedColor = 3;
    public static final int TitlePageIndicator_titlePadding = 13;
    public static final int TitlePageIndicator_topPadding = 14;
    public static final int TopNavViewNew_centerView = 3;
    public static final int TopNavViewNew_centerViewType = 2;
    public static final int TopNavViewNew_leftView = 1;
    public static final int TopNavViewNew_leftViewType = 0;
    public static final int TopNavViewNew_rightView = 5;
    public static final int TopNavViewNew_rightViewType = 4;
    /**
     * UnderlinePageIndicator puts android_background first (0) and selectedColor at 1, so its
     * array is shorter than TitlePageIndicator's but starts with the same 0x10100d4 value.
     */
    public static final int UnderlinePageIndicator_android_background = 0;
    public static final int UnderlinePageIndicator_fadeDelay = 3;
    public static final int UnderlinePageIndicator_fadeLength = 4;
    public static final int UnderlinePageIndicator_fades = 2;
    public static final int UnderlinePageIndicator_selectedColor = 1;
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    public static final int WheelDatePicker_end_year = 1;
    public static final int WheelDatePicker_start_year = 0;
    public static final int WheelDatePicker_visible_item_count = 2;
    /**
     * The lowercase groups follow the same rule: com_facebook_like_view_com_facebook_style is 3,
     * and com_facebook_like_view[3] is 0x7f010094.
     */
    public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
    public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
    public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
    public static final int com_facebook_like_view_com_facebook_object_id = 1;
    public static final int com_facebook_like_view_com_facebook_object_type = 2;
    public static final int com_facebook_like_view_com_facebook_style = 3;
    public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
    public static final int com_facebook_login_view_com_facebook_login_text = 1;
    public static final int com_facebook_login_view_com_facebook_logout_text = 2;
    public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
    public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
    public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    /**
     * The only index of galleryimg reads 0x101004c, its array's single entry.
     */
    public static final int galleryimg_android_galleryItemBackground = 0;
    /**
     * lotter_widget 0 reads 0x7f01009d and lotter_height 1 reads 0x7f01009e.
     */
    public static final int lotter_height = 1;
    public static final int lotter_widget = 0;
    public static final int roundedimageview_border_inside_color = 1;
    public static final int roundedimageview_border_outside_color = 2;
    public static final int roundedimageview_border_thickness = 0;
    public static final int swipelistviewstyle_right_width = 0;
    /**
     * wheel's six indices cover 0 to 5; textGravity 5 reads the last entry, 0x7f0100a8.
     */
    public static final int wheel_lineSplitHeight = 0;
    public static final int wheel_splitLineColor = 4;
    public static final int wheel_textColorFirst = 1;
    public static final int wheel_textColorSecond = 2;
    public static final int wheel_textColorThird = 3;
    public static final int wheel_textGravity = 5;
    /**
     * final stops the field from being reassigned but not writes to the array's elements, and
     * every reader shares the same array, so storing into one changes the lookup for all of its
     * users.
     */
    public static final int[] CirclePageIndicator;
    public static final int[] Emojicon;
    public static final int[] ExtendedListView;
    public static final int[] GridView;
    public static final int[] LabelView;
    public static final int[] LinePageIndicator;
    public static final int[] LinearGraph;
    public static final int[] LoadingImageView;
    public static final int[] MapAttrs;
    public static final int[] MyView;
    public static final int[] PagerTabIndicator;
    public static final int[] PopupFilter;
    public static final int[] PullToRefresh;
    public static final int[] RoundAngleImageView;
    public static final int[] SatelliteMenu;
    public static final int[] ScoreLine;
    public static final int[] SearchView;
    public static final int[] SettingRange;
    public static final int[] SettingSwitch;
    public static final int[] SliderLayout;
    public static final int[] SlidingMenu;
    public static final int[] SpaceTextView;
    public static final int[] SwitchView;
    public static final int[] TagListView;
    public static final int[] TimerSelector;
    public static final int[] TitlePageIndicator;
    public static final int[] TopNavViewNew;
    public static final int[] UnderlinePageIndicator;
    public static final int[] ViewPagerIndicator;
    public static final int[] WheelDatePicker;
    public static final int[] com_facebook_like_view;
    public static final int[] com_facebook_login_view;
    public static final int[] com_facebook_profile_picture_view;
    public static final int[] galleryimg;
    public static final int[] lotter;
    public static final int[] roundedimageview;
    public static final int[] swipelistviewstyle;
    public static final int[] wheel;

    /**
     * Runs once, when the class is initialized. Reading only an index constant does not initialize
     * the class, because its value is copied in at compile time; touching one of these arrays
     * does.
     */
    static
    {
        // Nine entries for indices 0 to 8. It skips 0x7f010001 and 0x7f010003, which
        // LinePageIndicator includes, and every array here is in ascending numeric order.
        CirclePageIndicator = new int[] {
            0x10100c4, 0x10100d4, 0x7f010000, 0x7f010002, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
        };
        Emojicon = new int[]
        {
            0x7f010009, 0x7f01000a, 0x7f01000b
        };
        ExtendedListView = new int[]
        {
            0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        GridView = new int[]
        {
            0x7f01000f
        };
        LabelView = new int[]
        {
            0x7f010010, 0x7f010011, 0x7f010012
        };
        // Seven entries, matching LinePageIndicator's indices 0 to 6.
        LinePageIndicator = new int[]
        {
            0x10100d4, 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010013, 0x7f010014
        };
        // The 13 values are consecutive, from 0x7f010015 to 0x7f010021, split over two rows only
        // for layout.
        LinearGraph = new int[]
        {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 
            0x7f01001f, 0x7f010020, 0x7f010021
        };
        LoadingImageView = new int[]
        {
            0x7f010022, 0x7f010023, 0x7f010024
        };
        // Sixteen consecutive values, from 0x7f010025 to 0x7f010034.
        MapAttrs = new int[]
        {
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 
            0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034
        };
        MyView = new int[] {
            0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038
        };
        PagerTabIndicator = new int[] {
            0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c
        };
        PopupFilter = new int[] {
            0x7f01003d
        };
        // Twenty-two consecutive values, from 0x7f01003e to 0x7f010053, one for each PullToRefresh
        // index.
        PullToRefresh = new int[] {
            0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 
            0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 
            0x7f010052, 0x7f010053
        };
        RoundAngleImageView = new int[] {
            0x7f010054, 0x7f010055
        };
        SatelliteMenu = new int[] {
            0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a
        };
        ScoreLine = new int[] {
            0x7f01005b, 0x7f01005c, 0x7f01005d
        };
        SearchView = new int[] {
            0x7f01005e, 0x7f01005f
        };
        SettingRange = new int[] {
            0x7f010060
        };
        SettingSwitch = new int[] {
            0x7f010061
        };
        SliderLayout = new int[] {
            0x7f010062, 0x7f010063
        };
        SlidingMenu = new int[] {
            0x7f010064
        };
        SpaceTextView = new int[] {
            0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068
        };
        SwitchView = new int[] {
            0x7f010069, 0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e
        };
        TagListView = new int[] {
            0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072
        };
        TimerSelector = new int[] {
            0x7f010073
        };
        // Fifteen entries: three with the smaller values read by the android_ indices, then
        // 0x7f010001 shared with the other indicators, then eleven consecutive values from
        // 0x7f010074.
        TitlePageIndicator = new int[] {
            0x1010095, 0x1010098, 0x10100d4, 0x7f010001, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 
            0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e
        };
        TopNavViewNew = new int[] {
            0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084
        };
        // Five entries, matching UnderlinePageIndicator's indices 0 to 4.
        UnderlinePageIndicator = new int[] {
            0x10100d4, 0x7f010001, 0x7f010085, 0x7f010086, 0x7f010087
        };
        ViewPagerIndicator = new int[] {
            0x7f010088, 0x7f010089, 0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d
        };
        WheelDatePicker = new int[] {
            0x7f01008e, 0x7f01008f, 0x7f010090
        };
        com_facebook_like_view = new int[] {
            0x7f010091, 0x7f010092, 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096
        };
        com_facebook_login_view = new int[] {
            0x7f010097, 0x7f010098, 0x7f010099, 0x7f01009a
        };
        com_facebook_profile_picture_view = new int[] {
            0x7f01009b, 0x7f01009c
        };
        // A single entry, so the only valid index is 0.
        galleryimg = new int[] {
            0x101004c
        };
        lotter = new int[] {
            0x7f01009d, 0x7f01009e
        };
        roundedimageview = new int[] {
            0x7f01009f, 0x7f0100a0, 0x7f0100a1
        };
        swipelistviewstyle = new int[] {
            0x7f0100a2
        };
        // Six consecutive values from 0x7f0100a3, read by wheel's indices 0 to 5.
        wheel = new int[] {
            0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8
        };
    }
}
