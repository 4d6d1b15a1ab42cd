package app.util2;

/**
 * Lookup tables for CharTables: charToByte is indexed by characters below '~', intToChar by
 * indexes below 117. Nothing in the program calls CharTables, and the tables' contents are not
 * known, so they are left zero.
 */
public class CharTableData {
    static final byte[] charToByte = new byte['~'];
    static final char[] intToChar = new char[117];
}
