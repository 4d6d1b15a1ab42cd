/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package app.leaderboard;

public abstract class BaseLayer {
}
