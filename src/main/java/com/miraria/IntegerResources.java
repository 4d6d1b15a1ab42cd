/*
 * Holds one integer in a static field that is read through the class name only.
 */
package com.miraria;

public abstract class IntegerResources {
    public static int IntegerResource1 = 2131296261;
}
