/*
 * Declares the public class SoundPlayer, which has no fields or methods.
 */
package com.miraria;

public class SoundPlayer {
}
