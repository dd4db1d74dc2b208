/*
 * Declares an empty public interface a_2 with no methods or constants.
 */
package a.c.i.i.a;

public interface a_2 {
}
