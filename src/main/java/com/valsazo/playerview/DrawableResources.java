/*
 * Holds fixed int identifiers, one per named drawable asset, as public static final fields.
 * Because they are compile-time constants, code that reads them gets the value copied in when it
 * is compiled, so changing a value here needs those callers rebuilt.
 */
package com.valsazo.playerview;

public final class DrawableResources {
    public static final int ic_music_thumbnail_new = 2131230972;

    public static final int icon_pause = 2131231010;
    public static final int icon_play = 2131231011;

    /**
     * Values do not follow declaration order: this field's value is higher than those of the
     * notification fields below it, so callers must not derive one identifier from another by
     * offset.
     */
    public static final int notify_panel_notification_icon_bg = 2131231110;
    public static final int notification_action_background = 2131231099;
    public static final int notification_bg = 2131231100;
    public static final int notification_bg_low = 2131231101;
    public static final int notification_bg_low_normal = 2131231102;
    public static final int notification_bg_low_pressed = 2131231103;
    public static final int notification_bg_normal = 2131231104;
    public static final int notification_bg_normal_pressed = 2131231105;
    public static final int notification_icon_background = 2131231106;
    public static final int notification_template_icon_bg = 2131231107;
    public static final int notification_template_icon_low_bg = 2131231108;
    public static final int notification_tile_bg = 2131231109;
}
