/*
 * Empty abstract base type that declares no fields or methods; subclasses supply everything.
 */
package app.request;

public abstract class Request{


}
