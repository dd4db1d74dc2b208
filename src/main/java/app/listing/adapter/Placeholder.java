/*
 * Declares an empty class with no fields or methods.
 */
package app.listing.adapter;

public class Placeholder {
}
