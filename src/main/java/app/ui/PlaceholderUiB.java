/*
 * Empty class with no fields or methods, so creating an instance does nothing.
 */
package app.ui;

public class PlaceholderUiB {
}
