package com.comscore.android.vce;

/**
 * An implementation of a cookie accessor that proxies the getCookie and setCookie methods to 
 * a WebViewHost instance.
 */
public class WebViewCookieAccessor implements CookieAccessor
{  
    public WebViewHost host;
    
    /**
     * Creates a new instance by specifying a host that the get/setCookie methods can be proxied to.
     * @param host The host
     */
    public WebViewCookieAccessor(WebViewHost host)
    {
        this.host = host;
    }

    @Override
    public void deleteCookie(String url, String key)
    {
        // Deletes by writing an empty value with an expiry in the past; the store still needs the
        // same url for the deletion to match.
        this.host.getCookieManager().setCookie(url, key + "=; expires=Thu, 01 Jan 1970 00:00:01 GMT;");
    }

    @Override
    public String getCookie(String url)
    {    
        return this.host.getCookieManager().getCookie(url);
    }

    @Override
    public void setCookie(String url, String key, String value)
    {
        // Only key=value is written, with no attributes, so the cookie gets the store's default
        // scope.
        this.host.getCookieManager().setCookie(url, key + VceConstants.EQUALS + value);        
    }


}
