/*
 * Groups int constants, one per name, in a class that cannot be instantiated from outside. Most
 * fields have inline initializers, so they are compile-time constants and their values are copied
 * into any class that reads them when that class is compiled. The app_kline_ fields are blank
 * finals set in the static block, so readers load them from this class at run time instead. Down
 * the list, values rise as the names go in alphabetical order.
 */
package app.chart2;

public final class ResourceStrings {
  /**
   * The abc_ constants run from 2132082688 to 2132082714 with no gaps, twenty-seven values in
   * declaration order.
   */
  public static final int abc_action_bar_home_description = 2132082688;
  public static final int abc_action_bar_up_description = 2132082689;
  public static final int abc_action_menu_overflow_description = 2132082690;
  public static final int abc_action_mode_done = 2132082691;
  public static final int abc_activity_chooser_view_see_all = 2132082692;
  public static final int abc_activitychooserview_choose_application = 2132082693;
  public static final int abc_capital_off = 2132082694;
  public static final int abc_capital_on = 2132082695;
  public static final int abc_menu_alt_shortcut_label = 2132082696;
  public static final int abc_menu_ctrl_shortcut_label = 2132082697;
  public static final int abc_menu_delete_shortcut_label = 2132082698;
  public static final int abc_menu_enter_shortcut_label = 2132082699;
  public static final int abc_menu_function_shortcut_label = 2132082700;
  public static final int abc_menu_meta_shortcut_label = 2132082701;
  public static final int abc_menu_shift_shortcut_label = 2132082702;
  public static final int abc_menu_space_shortcut_label = 2132082703;
  public static final int abc_menu_sym_shortcut_label = 2132082704;
  public static final int abc_prepend_shortcut_label = 2132082705;
  public static final int abc_search_hint = 2132082706;
  public static final int abc_searchview_description_clear = 2132082707;
  public static final int abc_searchview_description_query = 2132082708;
  public static final int abc_searchview_description_search = 2132082709;
  public static final int abc_searchview_description_submit = 2132082710;
  public static final int abc_searchview_description_voice = 2132082711;
  public static final int abc_shareactionprovider_share_with = 2132082712;
  public static final int abc_shareactionprovider_share_with_application = 2132082713;
  public static final int abc_toolbar_collapse_description = 2132082714;
  /**
   * These ten fields have no initializer, so Java requires the static block to assign each exactly
   * once. Because they are not constant expressions, they cannot serve as switch case labels.
   */
  public static final int app_kline_buy_average_price;
  public static final int app_kline_close;
  public static final int app_kline_high_text;
  public static final int app_kline_low_text;
  public static final int app_kline_open;
  public static final int app_kline_sell_average_price;
  public static final int app_kline_time;
  public static final int app_kline_ups_and_downs;
  public static final int app_kline_ups_and_downs_price;
  public static final int app_kline_volume;
  /**
   * From here on, every field again carries its own initializer; values keep rising but skip
   * numbers between groups, for example from 2132083927 to 2132083973.
   */
  public static final int appbar_scrolling_view_behavior = 2132083927;
  public static final int bottom_sheet_behavior = 2132083973;
  public static final int bottomsheet_action_collapse = 2132083974;
  public static final int bottomsheet_action_expand = 2132083975;
  public static final int bottomsheet_action_expand_halfway = 2132083976;
  public static final int bottomsheet_drag_handle_clicked = 2132083977;
  public static final int bottomsheet_drag_handle_content_description = 2132083978;
  /**
   * The call_notification_ values are consecutive, 2132083986 through 2132083992, and the three
   * character_counter_ values follow after a gap, starting at 2132083996.
   */
  public static final int call_notification_answer_action = 2132083986;
  public static final int call_notification_answer_video_action = 2132083987;
  public static final int call_notification_decline_action = 2132083988;
  public static final int call_notification_hang_up_action = 2132083989;
  public static final int call_notification_incoming_text = 2132083990;
  public static final int call_notification_ongoing_text = 2132083991;
  public static final int call_notification_screening_text = 2132083992;
  public static final int character_counter_content_description = 2132083996;
  public static final int character_counter_overflowed_content_description = 2132083997;
  public static final int character_counter_pattern = 2132083998;
  public static final int clear_text_end_icon_content_description = 2132083999;
  /**
   * The two error_ values are not adjacent: 2132084098 and 2132084105.
   */
  public static final int error_a11y_label = 2132084098;
  public static final int error_icon_content_description = 2132084105;
  public static final int exposed_dropdown_menu_content_description = 2132084112;
  public static final int fab_transformation_scrim_behavior = 2132084113;
  public static final int fab_transformation_sheet_behavior = 2132084114;
  public static final int hide_bottom_view_on_scroll_behavior = 2132084228;
  public static final int icon_content_description = 2132084231;
  public static final int item_view_role_description = 2132084282;
  /**
   * The sixteen m3_ values form one unbroken run from 2132084451 to 2132084466.
   */
  public static final int m3_exceed_max_badge_text_suffix = 2132084451;
  public static final int m3_ref_typeface_brand_medium = 2132084452;
  public static final int m3_ref_typeface_brand_regular = 2132084453;
  public static final int m3_ref_typeface_plain_medium = 2132084454;
  public static final int m3_ref_typeface_plain_regular = 2132084455;
  public static final int m3_sys_motion_easing_emphasized = 2132084456;
  public static final int m3_sys_motion_easing_emphasized_accelerate = 2132084457;
  public static final int m3_sys_motion_easing_emphasized_decelerate = 2132084458;
  public static final int m3_sys_motion_easing_emphasized_path_data = 2132084459;
  public static final int m3_sys_motion_easing_legacy = 2132084460;
  public static final int m3_sys_motion_easing_legacy_accelerate = 2132084461;
  public static final int m3_sys_motion_easing_legacy_decelerate = 2132084462;
  public static final int m3_sys_motion_easing_linear = 2132084463;
  public static final int m3_sys_motion_easing_standard = 2132084464;
  public static final int m3_sys_motion_easing_standard_accelerate = 2132084465;
  public static final int m3_sys_motion_easing_standard_decelerate = 2132084466;
  /**
   * The material_ run is unbroken as well, twenty-two values from 2132084477 to 2132084498.
   */
  public static final int material_clock_display_divider = 2132084477;
  public static final int material_clock_toggle_content_description = 2132084478;
  public static final int material_hour_24h_suffix = 2132084479;
  public static final int material_hour_selection = 2132084480;
  public static final int material_hour_suffix = 2132084481;
  public static final int material_minute_selection = 2132084482;
  public static final int material_minute_suffix = 2132084483;
  public static final int material_motion_easing_accelerated = 2132084484;
  public static final int material_motion_easing_decelerated = 2132084485;
  public static final int material_motion_easing_emphasized = 2132084486;
  public static final int material_motion_easing_linear = 2132084487;
  public static final int material_motion_easing_standard = 2132084488;
  public static final int material_slider_range_end = 2132084489;
  public static final int material_slider_range_start = 2132084490;
  public static final int material_slider_value = 2132084491;
  public static final int material_timepicker_am = 2132084492;
  public static final int material_timepicker_clock_mode_description = 2132084493;
  public static final int material_timepicker_hour = 2132084494;
  public static final int material_timepicker_minute = 2132084495;
  public static final int material_timepicker_pm = 2132084496;
  public static final int material_timepicker_select_time = 2132084497;
  public static final int material_timepicker_text_input_mode_description = 2132084498;
  /**
   * The mtrl_ fields are the largest group: sixty-two consecutive values from 2132084616 to
   * 2132084677.
   */
  public static final int mtrl_badge_numberless_content_description = 2132084616;
  public static final int mtrl_checkbox_button_icon_path_checked = 2132084617;
  public static final int mtrl_checkbox_button_icon_path_group_name = 2132084618;
  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132084619;
  public static final int mtrl_checkbox_button_icon_path_name = 2132084620;
  public static final int mtrl_checkbox_button_path_checked = 2132084621;
  public static final int mtrl_checkbox_button_path_group_name = 2132084622;
  public static final int mtrl_checkbox_button_path_name = 2132084623;
  public static final int mtrl_checkbox_button_path_unchecked = 2132084624;
  public static final int mtrl_checkbox_state_description_checked = 2132084625;
  public static final int mtrl_checkbox_state_description_indeterminate = 2132084626;
  public static final int mtrl_checkbox_state_description_unchecked = 2132084627;
  public static final int mtrl_chip_close_icon_content_description = 2132084628;
  public static final int mtrl_exceed_max_badge_number_content_description = 2132084629;
  public static final int mtrl_exceed_max_badge_number_suffix = 2132084630;
  public static final int mtrl_picker_a11y_next_month = 2132084631;
  public static final int mtrl_picker_a11y_prev_month = 2132084632;
  public static final int mtrl_picker_announce_current_range_selection = 2132084633;
  public static final int mtrl_picker_announce_current_selection = 2132084634;
  public static final int mtrl_picker_announce_current_selection_none = 2132084635;
  public static final int mtrl_picker_cancel = 2132084636;
  public static final int mtrl_picker_confirm = 2132084637;
  public static final int mtrl_picker_date_header_selected = 2132084638;
  public static final int mtrl_picker_date_header_title = 2132084639;
  public static final int mtrl_picker_date_header_unselected = 2132084640;
  public static final int mtrl_picker_day_of_week_column_header = 2132084641;
  public static final int mtrl_picker_end_date_description = 2132084642;
  public static final int mtrl_picker_invalid_format = 2132084643;
  public static final int mtrl_picker_invalid_format_example = 2132084644;
  public static final int mtrl_picker_invalid_format_use = 2132084645;
  public static final int mtrl_picker_invalid_range = 2132084646;
  public static final int mtrl_picker_navigate_to_current_year_description = 2132084647;
  public static final int mtrl_picker_navigate_to_year_description = 2132084648;
  public static final int mtrl_picker_out_of_range = 2132084649;
  public static final int mtrl_picker_range_header_only_end_selected = 2132084650;
  public static final int mtrl_picker_range_header_only_start_selected = 2132084651;
  public static final int mtrl_picker_range_header_selected = 2132084652;
  public static final int mtrl_picker_range_header_title = 2132084653;
  public static final int mtrl_picker_range_header_unselected = 2132084654;
  public static final int mtrl_picker_save = 2132084655;
  public static final int mtrl_picker_start_date_description = 2132084656;
  public static final int mtrl_picker_text_input_date_hint = 2132084657;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2132084658;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2132084659;
  public static final int mtrl_picker_text_input_day_abbr = 2132084660;
  public static final int mtrl_picker_text_input_month_abbr = 2132084661;
  public static final int mtrl_picker_text_input_year_abbr = 2132084662;
  public static final int mtrl_picker_today_description = 2132084663;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132084664;
  public static final int mtrl_picker_toggle_to_day_selection = 2132084665;
  public static final int mtrl_picker_toggle_to_text_input_mode = 2132084666;
  public static final int mtrl_picker_toggle_to_year_selection = 2132084667;
  public static final int mtrl_switch_thumb_group_name = 2132084668;
  public static final int mtrl_switch_thumb_path_checked = 2132084669;
  public static final int mtrl_switch_thumb_path_morphing = 2132084670;
  public static final int mtrl_switch_thumb_path_name = 2132084671;
  public static final int mtrl_switch_thumb_path_pressed = 2132084672;
  public static final int mtrl_switch_thumb_path_unchecked = 2132084673;
  public static final int mtrl_switch_track_decoration_path = 2132084674;
  public static final int mtrl_switch_track_path = 2132084675;
  public static final int mtrl_timepicker_cancel = 2132084676;
  public static final int mtrl_timepicker_confirm = 2132084677;
  /**
   * The password_ and path_ fields share one run, 2132084692 to 2132084696, even though their
   * prefixes differ.
   */
  public static final int password_toggle_content_description = 2132084692;
  public static final int path_password_eye = 2132084693;
  public static final int path_password_eye_mask_strike_through = 2132084694;
  public static final int path_password_eye_mask_visible = 2132084695;
  public static final int path_password_strike_through = 2132084696;
  /**
   * The search fields sit together at 2132084723 to 2132084726, and the side_sheet_ pair follows
   * after a gap at 2132084729.
   */
  public static final int search_menu_title = 2132084723;
  public static final int searchbar_scrolling_view_behavior = 2132084724;
  public static final int searchview_clear_text_content_description = 2132084725;
  public static final int searchview_navigation_content_description = 2132084726;
  public static final int side_sheet_accessibility_pane_title = 2132084729;
  public static final int side_sheet_behavior = 2132084730;
  public static final int status_bar_notification_info_overflow = 2132084748;
  /**
   * The wk_ fields hold the three largest values in the class, 2132084783 to 2132084785.
   */
  public static final int wk_price = 2132084783;
  public static final int wk_total_amount = 2132084784;
  public static final int wk_total_cost = 2132084785;

  /**
   * The private constructor blocks instantiation from other classes; every member is static, so an
   * instance would hold nothing.
   */
  private ResourceStrings() {}

  static {
    // Runs once when the class initializes, before any app_kline_ field can be read. These values
    // are not consecutive, for example 2132083464 then 2132083469.
    app_kline_buy_average_price = 2132083463;
    app_kline_close = 2132083464;
    app_kline_high_text = 2132083469;
    app_kline_low_text = 2132083474;
    app_kline_open = 2132083477;
    app_kline_sell_average_price = 2132083478;
    app_kline_time = 2132083481;
    app_kline_ups_and_downs = 2132083485;
    app_kline_ups_and_downs_price = 2132083486;
    app_kline_volume = 2132083487;
  }
}
