/*
 * Holds int layout resource ids as named constants. The private constructor keeps the class from
 * being instantiated.
 */
package app.banner;

public final class LayoutIds {
    private LayoutIds() {}

    public static final int notification_action = 2131624495;
    public static final int notification_action_tombstone = 2131624496;
    public static final int notification_template_custom_big = 2131624503;
    public static final int notification_template_icon_group = 2131624504;
    public static final int notification_template_part_chronometer = 2131624508;
    public static final int notification_template_part_time = 2131624509;

    public static final int bvp_layout;
    public static final int custom_dialog = 2131624079;

    static {
        // bvp_layout is a blank final assigned here, so it is not a compile-time constant. Callers
        // read it from this class at run time instead of having it copied in.
        bvp_layout = 2131624074;
    }
}
