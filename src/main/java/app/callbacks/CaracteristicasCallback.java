/*
 * Listener that receives a CaracteristicasResponse on success, or a message string on failure.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.CaracteristicasResponse;

public interface CaracteristicasCallback {
    void onCaracteristicasReceived(CaracteristicasResponse response);

    void onCaracteristicasError(String message);
}
