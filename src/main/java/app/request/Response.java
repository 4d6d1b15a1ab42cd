/*
 * Empty abstract base for responses with no members, serving only as a common supertype.
 */
package app.request;

public abstract class Response{
}
