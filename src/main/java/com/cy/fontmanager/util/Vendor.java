/*
 * Constant names compared through name() against the upper-cased Build manufacturer in DeviceInfo.
 */
package com.cy.fontmanager.util;

public enum Vendor {
	SAMSUNG, XIAOMI, MEIZUI
}
