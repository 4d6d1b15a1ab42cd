/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.miraria;

public abstract class Placeholder {
}
