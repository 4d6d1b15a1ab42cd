/*
 * Declares no members; instances of this class hold nothing.
 */
package tasks;

public class BackgroundWorker {
}
