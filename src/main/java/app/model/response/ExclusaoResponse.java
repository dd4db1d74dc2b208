package app.model.response;

/**
 * Answer of the delete calls (photos, lead messages); the callers read only the HTTP status.
 */
public class ExclusaoResponse {
}
