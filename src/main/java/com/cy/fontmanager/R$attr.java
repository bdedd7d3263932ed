/*
 * Ids of custom attributes; R$styleable.RoundProgressBar lists the same eight values, e.g.
 * roundColor 2130771968 at index 0 and style 2130771975 at index 7.
 */
package com.cy.fontmanager;

public final class R$attr {
    public static final int max2 = 2130771973;
    public static final int roundColor = 2130771968;
    public static final int roundProgressColor = 2130771969;
    public static final int roundWidth2 = 2130771970;
    public static final int style = 2130771975;
    public static final int textColor = 2130771971;
    public static final int textIsDisplayable = 2130771974;
    public static final int textSize = 2130771972;
}
