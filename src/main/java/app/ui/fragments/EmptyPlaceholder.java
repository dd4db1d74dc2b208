/*
 * Declares an empty public class in this package, with no fields or methods.
 */
package app.ui.fragments;

public class EmptyPlaceholder {}
