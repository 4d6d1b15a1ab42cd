/*
 * An empty public model class that declares no fields, constructors or methods.
 */
package com.miraria.model;

public class morePlacement {
}
