/*
 * Ids of animation resources as static final ints; javac copies such constants into the classes
 * that use them, so changed values need those classes rebuilt.
 */
package com.cy.fontmanager;

public final class R$anim {
    public static final int fade_in = 2130968576;
    public static final int fade_out = 2130968577;
    public static final int umeng_fb_slide_in_from_left = 2130968578;
    public static final int umeng_fb_slide_in_from_right = 2130968579;
    public static final int umeng_fb_slide_out_from_left = 2130968580;
    public static final int umeng_fb_slide_out_from_right = 2130968581;
}
