/*
 * Ids for dimension resources. Width and height ids are separate ints, e.g. download_img_width
 * 2131165187 and download_img_height 2131165188, so swapping them still compiles but fetches the
 * other dimension.
 */
package com.cy.fontmanager;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165184;
    public static final int activity_vertical_margin = 2131165185;
    public static final int download_img_height = 2131165188;
    public static final int download_img_width = 2131165187;
    public static final int download_itemlay_height = 2131165190;
    public static final int download_itemlay_padding = 2131165191;
    public static final int download_itemlay_width = 2131165189;
    public static final int download_textsize = 2131165186;
}
