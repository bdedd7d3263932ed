/*
 * Maps RoundProgressBar attributes to positions in the RoundProgressBar array, whose entries are
 * the R$attr ids in ascending order; e.g. RoundProgressBar_textSize is 4, and entry 4 is
 * 2130771972, R$attr.textSize.
 */
package com.cy.fontmanager;

public final class R$styleable {
    public static final int RoundProgressBar_max2 = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth2 = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_textSize = 4;
    public static final int[] RoundProgressBar = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
            2130771973, 2130771974, 2130771975 };
}
