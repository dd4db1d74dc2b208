/*
 * Empty response type; it has no fields or methods, so instances carry no data.
 */
package app.model.response;

public class Placeholder {
}
