/*
 * Base for a request holding a start and an end index, which subclasses run against a
 * DatabaseConnection.
 */
package app.request2;

import app.core.DatabaseConnection;

public abstract class RangedRequest {
   public final int end;
   public final int start;

   /**
    * Both bounds are stored exactly as given, and start is not checked against end.
    */
   public RangedRequest(int start, int end) {
      this.start = start;
      this.end = end;
   }

   public abstract void execute(DatabaseConnection database);
}
