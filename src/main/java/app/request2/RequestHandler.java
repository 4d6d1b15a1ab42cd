/*
 * Callback that is handed a DatabaseConnection to do its work on.
 */
package app.request2;

import app.core.DatabaseConnection;

public interface RequestHandler {
   void handle(DatabaseConnection database);
}
