/*
 * Declares ResLayouts as a public class with no fields or methods.
 */
package com.miraria;

public class ResLayouts {
}
