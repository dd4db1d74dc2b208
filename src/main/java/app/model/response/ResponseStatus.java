/*
 * Gson target for the status block. The JSON keys are capitalised, and keys that are absent leave
 * the fields null.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Status object the server adds to its answers; on an error it names the exception and carries
 * the message to show.
 */
public class ResponseStatus {

    @SerializedName("ErrorCode")
    public String errorCode;

    @SerializedName("Message")
    public String message;
}
