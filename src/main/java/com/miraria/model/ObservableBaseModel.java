/*
 * Empty abstract base type that declares no fields or methods, so extending it adds nothing.
 */
package com.miraria.model;

public abstract class ObservableBaseModel {
}
