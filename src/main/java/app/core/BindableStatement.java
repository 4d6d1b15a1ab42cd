/*
 * A StatementBinder that can also be executed, returning an int from executeUpdateDelete or a long
 * from executeInsert.
 */
package app.core;

public interface BindableStatement extends StatementBinder {
   int executeUpdateDelete();

   long executeInsert();
}
