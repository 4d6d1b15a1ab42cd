/*
 * Declares the operations on an open database connection: update with a conflict algorithm,
 * execSQL with or without bound arguments, queries built from a SqlBindable or a raw string,
 * compiled statements, transaction control, and checks of path, open and read-only state. Because
 * it is Closeable, a connection can be released with try-with-resources.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface DatabaseConnection extends Closeable {
   int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);

   boolean inTransaction();

   List getAttachedDatabases();

   void execSQL(String sql);

   void beginTransaction();

   void setTransactionSuccessful();

   void endTransaction();

   void execSQLWithArgs(String sql, Object[] bindArgs);

   void beginTransactionNonExclusive();

   Cursor query(SqlBindable query, CancellationSignal cancellationSignal);

   Cursor query(SqlBindable query);

   BindableStatement compileStatement(String sql);

   String getPath();

   boolean isOpen();

   Cursor rawQuery(String query);

   boolean isReadOnly();
}
