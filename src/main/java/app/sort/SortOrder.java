/*
 * Two-valued sort direction, with constants ASC and DESC.
 */
package app.sort;

public enum SortOrder {
    ASC,
    DESC
}
