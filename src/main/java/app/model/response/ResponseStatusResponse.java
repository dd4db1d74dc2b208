/*
 * Keeps no state: reset does nothing, and toString always prints responseStatus as null.
 */
package app.model.response;

public class ResponseStatusResponse {

    public void reset() {
    }

    @Override
    public String toString() {
        return "ResponseStatusResponse{" +
                "responseStatus=" + null +
                '}';
    }
}
