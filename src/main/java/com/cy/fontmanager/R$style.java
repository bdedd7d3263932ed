/*
 * Ids for the two style resources, MyDialog and AnimationPreview.
 */
package com.cy.fontmanager;

public final class R$style {
    public static final int AnimationPreview = 2131296257;
    public static final int MyDialog = 2131296256;
}
