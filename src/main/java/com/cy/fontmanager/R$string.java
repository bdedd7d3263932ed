/*
 * Ids of string resources as static final ints that javac copies into calling classes, so those
 * classes need rebuilding when a value changes. Names are grouped by prefix: dlg_*, down_state_*,
 * font_install_*, menu_item_*, tab_* and umeng_fb_*.
 */
package com.cy.fontmanager;

public final class R$string {
    public static final int app_name = 2131230721;
    public static final int common_no_sdcard = 2131230736;
    public static final int common_ttf_bad = 2131230737;
    /**
     * Each dialog kind here (auth, install, reboot, select) has its own title and content ids,
     * e.g. dlg_auth_title 2131230747 and dlg_auth_content 2131230748.
     */
    public static final int dlg_auth_content = 2131230748;
    public static final int dlg_auth_title = 2131230747;
    public static final int dlg_cancle_btn = 2131230742;
    public static final int dlg_install_content = 2131230744;
    public static final int dlg_install_title = 2131230743;
    /**
     * The reboot dialog has its own button labels, distinct from the shared dlg_sure_btn
     * 2131230741 and dlg_cancle_btn 2131230742.
     */
    public static final int dlg_reboot_cancle_btn = 2131230752;
    public static final int dlg_reboot_content = 2131230750;
    public static final int dlg_reboot_sure_btn = 2131230751;
    public static final int dlg_reboot_title = 2131230749;
    public static final int dlg_select_content = 2131230746;
    public static final int dlg_select_title = 2131230745;
    public static final int dlg_sure_btn = 2131230741;
    /**
     * The down_state_* ids run 2131230729 to 2131230732 in the order down, continue, retry,
     * install.
     */
    public static final int down_state_continue = 2131230730;
    public static final int down_state_down = 2131230729;
    public static final int down_state_install = 2131230732;
    public static final int down_state_retry = 2131230731;
    public static final int exit = 2131230735;
    /**
     * font_install_sumsung_finished is a separate id from font_install_finished, so the two
     * messages are edited independently.
     */
    public static final int font_install_finished = 2131230739;
    public static final int font_install_ing = 2131230738;
    public static final int font_install_sumsung_finished = 2131230740;
    public static final int menu_item_auto = 2131230725;
    public static final int menu_item_feedback = 2131230728;
    public static final int menu_item_root = 2131230727;
    public static final int menu_item_sanxing = 2131230726;
    public static final int my_nodata_notice = 2131230734;
    /**
     * Shares its name with R$color.my_recovery 2131099655 but not its value; passing the wrong one
     * compiles because both are int.
     */
    public static final int my_recovery = 2131230733;
    public static final int tab_hot = 2131230722;
    public static final int tab_my = 2131230724;
    public static final int tab_new = 2131230723;
    public static final int umeng_fb_back = 2131230753;
    public static final int umeng_fb_contact_info = 2131230754;
    public static final int umeng_fb_contact_info_hint = 2131230755;
    public static final int umeng_fb_contact_title = 2131230756;
    public static final int umeng_fb_contact_update_at = 2131230757;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131230758;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131230759;
    public static final int umeng_fb_notification_ticker_text = 2131230760;
    public static final int umeng_fb_powered_by = 2131230761;
    public static final int umeng_fb_reply_content_default = 2131230762;
    public static final int umeng_fb_reply_content_hint = 2131230763;
    public static final int umeng_fb_reply_date_default = 2131230764;
    public static final int umeng_fb_send = 2131230765;
    public static final int umeng_fb_title = 2131230766;
    public static final int umeng_key = 2131230720;
}
