/*
 * Ids that layouts assign to views, used to look those views up, held as static final ints. Names
 * are grouped by prefix: dialog_*, item_btnlay_* with item_img_*, last_*, my_*, tab_* and
 * umeng_fb_*.
 */
package com.cy.fontmanager;

public final class R$id {
    public static final int FILL = 2131034113;
    public static final int STROKE = 2131034112;
    /**
     * The dialog ids are dialog_content 2131034124, dialog_button_cancle 2131034125, dlg_divider
     * 2131034126 and dialog_button_ok 2131034127; dlg_divider and my_dialog_title 2131034123 use
     * other prefixes, so a search for dialog_ misses them.
     */
    public static final int dialog_button_cancle = 2131034125;
    public static final int dialog_button_ok = 2131034127;
    public static final int dialog_content = 2131034124;
    public static final int dlg_divider = 2131034126;
    /**
     * Each action has an item_btnlay_* and an item_img_* id, e.g. download 2131034137 and
     * 2131034138, pause 2131034139 and 2131034140; keep the pairs matched when adding an action.
     */
    public static final int item_btnlay_download = 2131034137;
    public static final int item_btnlay_install = 2131034147;
    public static final int item_btnlay_open = 2131034149;
    public static final int item_btnlay_pause = 2131034139;
    public static final int item_btnlay_redownload = 2131034145;
    public static final int item_btnlay_resume = 2131034143;
    public static final int item_img_download = 2131034138;
    public static final int item_img_install = 2131034148;
    public static final int item_img_open = 2131034150;
    public static final int item_img_pause = 2131034140;
    public static final int item_img_redownload = 2131034146;
    public static final int item_img_resume = 2131034144;
    public static final int item_progress_txt = 2131034142;
    public static final int item_progressbar = 2131034141;
    public static final int item_title = 2131034136;
    public static final int iv_bottom_line = 2131034121;
    public static final int last_font_name = 2131034154;
    public static final int last_font_size = 2131034155;
    /**
     * Three list view ids exist, last_lv, listview and myfont_lv, each distinct, so a lookup needs
     * the one its layout declares.
     */
    public static final int last_lv = 2131034131;
    public static final int last_prog_img = 2131034152;
    public static final int last_prog_ll = 2131034151;
    public static final int last_prog_text = 2131034153;
    public static final int listview = 2131034130;
    /**
     * load_data and load_data_failed are separate ids, 2131034128 and 2131034129.
     */
    public static final int load_data = 2131034128;
    public static final int load_data_failed = 2131034129;
    public static final int main_menu = 2131034116;
    public static final int menu_lay = 2131034161;
    public static final int menu_radio = 2131034162;
    public static final int menu_text = 2131034163;
    public static final int my_dialog_title = 2131034123;
    public static final int my_font_name = 2131034158;
    public static final int my_font_rl = 2131034132;
    public static final int my_font_size = 2131034159;
    public static final int my_ll = 2131034156;
    public static final int my_nodata_ll = 2131034134;
    public static final int my_right_arrow = 2131034157;
    public static final int myfont_lv = 2131034135;
    public static final int pager = 2131034122;
    /**
     * popuwindow_list keeps that spelling, as does R$layout.popuwindow.
     */
    public static final int popuwindow_list = 2131034160;
    public static final int recovery = 2131034133;
    /**
     * The tab text view ids tab_hot_tv, tab_new_tv and tab_my_tv sit beside tab_ll; their names
     * echo R$string.tab_hot, tab_new and tab_my, which are string ids with other values.
     */
    public static final int tab_hot_tv = 2131034118;
    public static final int tab_ll = 2131034117;
    public static final int tab_my_tv = 2131034120;
    public static final int tab_new_tv = 2131034119;
    public static final int title_icon = 2131034114;
    public static final int title_text = 2131034115;
    /**
     * umeng_fb_back, umeng_fb_contact_info, umeng_fb_contact_update_at and umeng_fb_send also
     * exist in R$string with other values, e.g. umeng_fb_back is 2131034165 here and 2131230753
     * there.
     */
    public static final int umeng_fb_back = 2131034165;
    public static final int umeng_fb_contact_header = 2131034164;
    public static final int umeng_fb_contact_info = 2131034167;
    public static final int umeng_fb_contact_update_at = 2131034168;
    public static final int umeng_fb_conversation_contact_entry = 2131034170;
    public static final int umeng_fb_conversation_header = 2131034169;
    public static final int umeng_fb_conversation_list_wrapper = 2131034171;
    public static final int umeng_fb_conversation_umeng_logo = 2131034176;
    public static final int umeng_fb_list_reply_header = 2131034177;
    public static final int umeng_fb_reply_content = 2131034175;
    public static final int umeng_fb_reply_content_wrapper = 2131034173;
    public static final int umeng_fb_reply_date = 2131034178;
    public static final int umeng_fb_reply_list = 2131034172;
    public static final int umeng_fb_save = 2131034166;
    public static final int umeng_fb_send = 2131034174;
}
