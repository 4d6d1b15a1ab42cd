/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.miraria;

public abstract class AbstractBase {
}
