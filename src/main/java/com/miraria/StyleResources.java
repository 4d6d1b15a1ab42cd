/*
 * Holds one integer in a static field that is read through the class name.
 */
package com.miraria;

public abstract class StyleResources {
    public static int StyleResource1 = 2131755008;
}
