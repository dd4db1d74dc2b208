package app.callbacks;

/**
 * The filter screen's name for PropertyTypesCallback.
 */
public interface TipoImovelListener extends PropertyTypesCallback {
}
