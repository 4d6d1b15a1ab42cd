/*
 * An empty class with no fields or methods; it holds nothing.
 */
package app.contract;

public class ResultContract {
}
