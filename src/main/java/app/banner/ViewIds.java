/*
 * Holds int view id constants in a class that cannot be instantiated, because its only constructor
 * is private. Most fields have constant initializers, so the compiler copies their values into any
 * class that reads them. Changing one of those values therefore has no effect on such a class
 * until it is recompiled too. Two fields, bvp_layout_indicator and vp_main, are blank finals set
 * in the static block. They are read from this class at run time, but they cannot be used as case
 * labels in a switch.
 */
package app.banner;

public final class ViewIds {
    /**
     * The class only carries static constants, so the constructor is private and empty.
     */
    private ViewIds() {}

    /**
     * In this first group the values rise in the same order as the alphabetical names, from
     * action_container up to worm. A new entry placed by name should keep that order.
     */
    public static final int action_container = 2131427412;
    public static final int action_divider = 2131427415;
    public static final int action_image = 2131427416;
    public static final int action_text = 2131427424;
    public static final int actions = 2131427429;
    public static final int async = 2131427494;
    public static final int blocking = 2131427529;
    public static final int center = 2131427632;
    public static final int chronometer = 2131427655;
    public static final int circle = 2131427656;
    public static final int color = 2131427699;
    public static final int dash = 2131427771;
    public static final int dialog_button = 2131427800;
    public static final int end = 2131427860;
    public static final int forever = 2131427944;
    public static final int gone = 2131427959;
    public static final int horizontal = 2131428008;
    public static final int icon = 2131428024;
    public static final int icon_group = 2131428026;
    public static final int info = 2131428041;
    public static final int invisible = 2131428050;
    public static final int italic = 2131428067;
    public static final int item_touch_helper_previous_elevation = 2131428074;
    /**
     * line1 and line3 hold adjacent values, with no entry named line2 between them.
     */
    public static final int line1 = 2131428333;
    public static final int line3 = 2131428334;
    public static final int multi_page = 2131428627;
    public static final int multi_page_overlap = 2131428628;
    public static final int multi_page_scale = 2131428629;
    public static final int normal = 2131428660;
    public static final int notification_background = 2131428662;
    public static final int notification_main_column = 2131428663;
    public static final int notification_main_column_container = 2131428664;
    public static final int right_icon = 2131428819;
    public static final int right_side = 2131428823;
    public static final int round_rect = 2131428847;
    public static final int rtl = 2131428850;
    public static final int scale = 2131428874;
    public static final int smooth = 2131428929;
    public static final int start = 2131428958;
    public static final int tag_accessibility_actions = 2131429001;
    public static final int tag_accessibility_clickable_spans = 2131429002;
    public static final int tag_accessibility_heading = 2131429003;
    public static final int tag_accessibility_pane_title = 2131429004;
    public static final int tag_screen_reader_focusable = 2131429009;
    public static final int tag_transition_group = 2131429011;
    public static final int tag_unhandled_key_event_manager = 2131429012;
    public static final int tag_unhandled_key_listeners = 2131429013;
    public static final int text = 2131429017;
    public static final int text2 = 2131429019;
    public static final int time = 2131429040;
    public static final int title = 2131429044;
    public static final int vertical = 2131429935;
    public static final int visible = 2131429982;
    public static final int worm = 2131429995;

    /**
     * Declared without an initializer. It must be assigned exactly once in the static block below,
     * or the class does not compile.
     */
    public static final int bvp_layout_indicator;
    /**
     * The custom action ids are listed in string order of their names (0, 1, 10 to 19, 2, 20 to
     * 29, 3, 30, 31, 4 to 9). Along that order each value is one more than the one before, for
     * example action_0, action_1 and action_10 hold consecutive values. There are 32 of them,
     * numbered 0 to 31.
     */
    public static final int accessibility_custom_action_0 = 2131427367;
    public static final int accessibility_custom_action_1 = 2131427368;
    public static final int accessibility_custom_action_10 = 2131427369;
    public static final int accessibility_custom_action_11 = 2131427370;
    public static final int accessibility_custom_action_12 = 2131427371;
    public static final int accessibility_custom_action_13 = 2131427372;
    public static final int accessibility_custom_action_14 = 2131427373;
    public static final int accessibility_custom_action_15 = 2131427374;
    public static final int accessibility_custom_action_16 = 2131427375;
    public static final int accessibility_custom_action_17 = 2131427376;
    public static final int accessibility_custom_action_18 = 2131427377;
    public static final int accessibility_custom_action_19 = 2131427378;
    public static final int accessibility_custom_action_2 = 2131427379;
    public static final int accessibility_custom_action_20 = 2131427380;
    public static final int accessibility_custom_action_21 = 2131427381;
    public static final int accessibility_custom_action_22 = 2131427382;
    public static final int accessibility_custom_action_23 = 2131427383;
    public static final int accessibility_custom_action_24 = 2131427384;
    public static final int accessibility_custom_action_25 = 2131427385;
    public static final int accessibility_custom_action_26 = 2131427386;
    public static final int accessibility_custom_action_27 = 2131427387;
    public static final int accessibility_custom_action_28 = 2131427388;
    public static final int accessibility_custom_action_29 = 2131427389;
    public static final int accessibility_custom_action_3 = 2131427390;
    public static final int accessibility_custom_action_30 = 2131427391;
    public static final int accessibility_custom_action_31 = 2131427392;
    public static final int accessibility_custom_action_4 = 2131427393;
    public static final int accessibility_custom_action_5 = 2131427394;
    public static final int accessibility_custom_action_6 = 2131427395;
    public static final int accessibility_custom_action_7 = 2131427396;
    public static final int accessibility_custom_action_8 = 2131427397;
    public static final int accessibility_custom_action_9 = 2131427398;
    /**
     * Its value is one below accessibility_custom_action_0, so it sits just before that run.
     */
    public static final int accessibility_action_clickable_span = 2131427366;
    /**
     * Like bvp_layout_indicator, this is a blank final that gets its value only when the static
     * block runs.
     */
    public static final int vp_main;

    static {
        // Both blank finals are set when the class is initialized. Reading either field from
        // outside first triggers this block, so no caller sees them unset.
        bvp_layout_indicator = 2131427602;
        vp_main = 2131429985;
    }
}
