/*
 * Pairs a SQL string with a bind step that fills its parameters through a StatementBinder.
 */
package app.core;

public interface SqlBindable {
   String getSql();

   void bind(StatementBinder binder);
}
