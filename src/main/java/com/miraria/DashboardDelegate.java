/*
 * Declares the public class DashboardDelegate, which has no members at all.
 */
package com.miraria;

public class DashboardDelegate {
}
