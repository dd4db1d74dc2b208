package com.comscore.android.vce;

/**
 * An interface that provides cookie accessors of a target host.
 */
public interface CookieAccessor
{
    /**
     * Deletes a cookie of a given host.
     * @param url The URL of the host
     * @param key The key of the cookie
     */
    void deleteCookie(String url, String key);

    /**
     * Gets the cookie of a given host.
     * @param url The URL of the host
     * @return A concatenated string of all cookies of the given host that is delimited by semicolons.
     */
    String getCookie(String url);

    /**
     * Sets the cookie of a given host.
     * @param url The URL of the host
     * @param key The key of the cookie
     * @param value The value of the cookie
     */
    void setCookie(String url, String key, String value);

}
