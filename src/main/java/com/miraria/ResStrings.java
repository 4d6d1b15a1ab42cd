/*
 * Declares the public class ResStrings, which has no fields or methods.
 */
package com.miraria;

public class ResStrings {
}
