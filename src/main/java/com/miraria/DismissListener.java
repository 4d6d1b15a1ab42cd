/*
 * Declares DismissListener as an empty public class with no members.
 */
package com.miraria;

public class DismissListener {
}
