/*
 * Empty abstract base for resources; RequestListener receives one alongside each Volley request.
 */
package app.request;

public abstract class Resource{
}
