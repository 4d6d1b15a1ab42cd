/*
 * Declares writes for strings, longs, chars and names.
 */
package app.util2;

public interface TextWriter {
   void writeString(String value);

   void writeLong(long value);

   void writeChar(char value);

   void writeName(String name);
}
