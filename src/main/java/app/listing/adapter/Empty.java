/*
 * Declares an empty public class with no fields or methods.
 */
package app.listing.adapter;

public class Empty {

}
