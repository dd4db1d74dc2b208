/*
 * Carries an identity id, a pool id and a Logins map that Gson reads from a JSON response, along
 * with a ResponseStatus field bound to "ResponseStatus".
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CognitoResponse {

  public ResponseStatus getResponseStatus() {
    return null;
  }

  public void setResponseStatus(ResponseStatus responseStatus) {
  }

  @SerializedName("ResponseStatus") public ResponseStatus responseStatus;
  @SerializedName("IdentityId") public String identityId;
  @SerializedName("IdentityPoolId") public String IdentityPoolId;

  /**
   * Keys and values come straight from the JSON "Logins" object; the map is null when that key is
   * absent.
   */
  @SerializedName("Logins") public Map<String, String> logins;

  public String getIdentityId() {
    return identityId;
  }

  public void setIdentityId(String identityId) {
    this.identityId = identityId;
  }

  public String getIdentityPoolId() {
    return IdentityPoolId;
  }

  public void setIdentityPoolId(String identityPoolId) {
    IdentityPoolId = identityPoolId;
  }

  public Map<String, String> getLogins() {
    return logins;
  }

  public void setLogins(Map<String, String> logins) {
    this.logins = logins;
  }
}
