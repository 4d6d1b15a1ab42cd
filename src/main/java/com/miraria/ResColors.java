/*
 * Declares the public class ResColors, which has no fields or methods.
 */
package com.miraria;

public class ResColors {
}
