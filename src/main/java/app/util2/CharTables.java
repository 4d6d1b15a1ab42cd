/*
 * Reads entries from the CharTableData tables, returning 0 for input outside the checked range
 * instead of indexing.
 */
package app.util2;

public abstract class CharTables {
   public static final byte charToByte(char ch) {
      byte result;
      // Only chars below '~' are looked up; '~' itself and every higher char give 0.
      if (ch < '~') {
         result = CharTableData.charToByte[ch];
      } else {
         result = 0;
      }

      return result;
   }

   public static final char intToChar(int index) {
      char result;
      // An index of 117 or more gives 0 without touching the table.
      if (index < 117) {
         result = CharTableData.intToChar[index];
      } else {
         result = 0;
      }

      return result;
   }
}
