/*
 * Ids of layout resources. Some names recur in other tables with other numbers, e.g.
 * umeng_fb_list_item is 2130903053 here but 2130837536 in R$drawable; both are plain ints, so the
 * class named in a reference decides which resource it reaches and the compiler cannot catch a
 * mix-up.
 */
package com.cy.fontmanager;

public final class R$layout {
    public static final int activity_main = 2130903040;
    public static final int dialog_myfont = 2130903041;
    public static final int fragment_hot = 2130903042;
    public static final int fragment_last = 2130903043;
    public static final int fragment_my = 2130903044;
    public static final int item_download = 2130903045;
    public static final int item_last = 2130903046;
    public static final int item_my = 2130903047;
    public static final int popuwindow = 2130903048;
    public static final int popuwindow_item = 2130903049;
    public static final int umeng_fb_activity_contact = 2130903050;
    public static final int umeng_fb_activity_conversation = 2130903051;
    public static final int umeng_fb_list_header = 2130903052;
    public static final int umeng_fb_list_item = 2130903053;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903054;
}
