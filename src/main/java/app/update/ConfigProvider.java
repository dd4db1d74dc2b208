/*
 * Declares no methods; RemoteConfigManager implements it.
 */
package app.update;

public interface ConfigProvider {
}
