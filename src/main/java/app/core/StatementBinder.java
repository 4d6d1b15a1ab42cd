/*
 * Binds typed values to indexed statement parameters; because it is Closeable, a binder can be
 * released with try-with-resources.
 */
package app.core;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
   void bindLong(int index, long value);

   void bindDouble(int index, double value);

   void bindNull(int index);

   void bindBlob(int index, byte[] value);

   void bindString(int index, String value);
}
