/*
 * Ids of drawable resources as static final ints, copied by javac into classes that reference
 * them, so those classes must be rebuilt after a value changes. Names are declared alphabetically
 * and grouped by prefix (index_*, myapp_item_action_*, umeng_fb_*), and values rise by one down
 * the list, from btn_more 2130837504 to view_back 2130837557.
 */
package com.cy.fontmanager;

public final class R$drawable {
    public static final int btn_more = 2130837504;
    /**
     * btn_next and btn_next2 are distinct ids, 2130837505 and 2130837506.
     */
    public static final int btn_next = 2130837505;
    public static final int btn_next2 = 2130837506;
    public static final int divider = 2130837507;
    public static final int dlg_line = 2130837508;
    public static final int ic_launcher = 2130837509;
    /**
     * Spelled icon_errior; references must use that spelling.
     */
    public static final int icon_errior = 2130837510;
    public static final int index_blue_line = 2130837511;
    public static final int index_btn_refresh = 2130837512;
    public static final int index_icon_aa = 2130837513;
    public static final int index_shadow = 2130837514;
    public static final int item_download_press = 2130837515;
    public static final int line = 2130837516;
    public static final int model_menu_press = 2130837517;
    public static final int my_dlg_btn_bg = 2130837518;
    /**
     * The six myapp_item_action_*_image ids share suffixes with R$id's item_img_* views but not
     * values: myapp_item_action_download_image is 2130837519 and item_img_download is 2131034138,
     * so one can't stand in for the other.
     */
    public static final int myapp_item_action_download_image = 2130837519;
    public static final int myapp_item_action_install_image = 2130837520;
    public static final int myapp_item_action_open_image = 2130837521;
    public static final int myapp_item_action_pause_image = 2130837522;
    public static final int myapp_item_action_redownload_image = 2130837523;
    public static final int myapp_item_action_resume_image = 2130837524;
    public static final int shape_zitijun = 2130837525;
    public static final int umeng_fb_arrow_right = 2130837526;
    /**
     * umeng_fb_back_normal, umeng_fb_back_selected and umeng_fb_back_selector are three separate
     * ids; referencing one does not reference the others.
     */
    public static final int umeng_fb_back_normal = 2130837527;
    public static final int umeng_fb_back_selected = 2130837528;
    public static final int umeng_fb_back_selector = 2130837529;
    public static final int umeng_fb_bar_bg = 2130837530;
    public static final int umeng_fb_btn_bg_selector = 2130837531;
    public static final int umeng_fb_conversation_bg = 2130837532;
    public static final int umeng_fb_gradient_green = 2130837533;
    public static final int umeng_fb_gradient_orange = 2130837534;
    public static final int umeng_fb_gray_frame = 2130837535;
    /**
     * umeng_fb_list_item also names R$layout's 2130903053; this one, 2130837536, is the drawable.
     */
    public static final int umeng_fb_list_item = 2130837536;
    public static final int umeng_fb_list_item_pressed = 2130837537;
    public static final int umeng_fb_list_item_selector = 2130837538;
    public static final int umeng_fb_logo = 2130837539;
    public static final int umeng_fb_point_new = 2130837540;
    public static final int umeng_fb_point_normal = 2130837541;
    public static final int umeng_fb_reply_left_bg = 2130837542;
    public static final int umeng_fb_reply_right_bg = 2130837543;
    public static final int umeng_fb_see_list_normal = 2130837544;
    public static final int umeng_fb_see_list_pressed = 2130837545;
    public static final int umeng_fb_see_list_selector = 2130837546;
    public static final int umeng_fb_statusbar_icon = 2130837547;
    public static final int umeng_fb_submit_selector = 2130837548;
    public static final int umeng_fb_tick_normal = 2130837549;
    public static final int umeng_fb_tick_selected = 2130837550;
    public static final int umeng_fb_tick_selector = 2130837551;
    public static final int umeng_fb_top_banner = 2130837552;
    public static final int umeng_fb_user_bubble = 2130837553;
    public static final int umeng_fb_write_normal = 2130837554;
    public static final int umeng_fb_write_pressed = 2130837555;
    public static final int umeng_fb_write_selector = 2130837556;
    public static final int view_back = 2130837557;
}
