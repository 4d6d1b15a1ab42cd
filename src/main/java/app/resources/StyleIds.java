/*
 * Holds a public array of nine attribute identifiers and integer fields with values 0 through 8,
 * one for each position in that array. No field is final, so any code can change these values.
 */
package app.resources;

public abstract class StyleIds {
    public static int[] attrIds = {0x7f0400ed, 0x7f0400ee, 0x7f0400ef, 0x7f0400f0, 0x7f0400f1, 0x7f0400f2, 0x7f0400f3, 0x7f0400f4, 0x7f0400f5};
    public static int valueEight = 8;
    public static int valueFive = 5;
    public static int valueFour = 4;
    public static int valueOne = 1;
    public static int valueSeven = 7;
    public static int valueSix = 6;
    public static int valueThree = 3;
    public static int valueTwo = 2;
    public static int valueZero = 0;

}
