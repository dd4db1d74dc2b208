/*
 * Single-method listener reporting a success flag together with a Caracteristicas object.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.Caracteristicas;

public interface CaracteristicasUpdateCallback {
    void onCaracteristicasUpdated(boolean success, Caracteristicas caracteristicas);
}
