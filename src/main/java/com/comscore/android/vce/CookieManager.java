package com.comscore.android.vce;

/**
 * Provides facilities to manage cookies for this library.
 */
public class CookieManager
{
    public static final String COOKIE_NAMESPACE = "CookieNation";

    public final Bridge context;
    public final CookieAccessor cookieAccessor;
    public final EntryRegistry registry;

    /**
     * Creates a new instance of the class.
     * @param context The host for bridging
     * @param cookieAccessor The accessor to get and set cookies
     * @param registry The registry of entries
     */
    public CookieManager(Bridge context, CookieAccessor cookieAccessor, EntryRegistry registry)
    {
        this.context = context;
        this.cookieAccessor = cookieAccessor;
        this.registry = registry;
    }

    /**
     * Clears the library's cookies and sets the afx cookie to "1".
     */
    public void resetSession()
    {
        // Clearing happens first, so that afx=1 is the only library cookie left after the reset.
        clearCookies();

        putCookie("afx", "1");
    }

    /**
     * Attempts to remove the given cookie.
     * @param key The key of the cookie
     */
    public void removeCookie(String key)
    {
        this.cookieAccessor.deleteCookie(VceConstants.SANDBOX_PAGE_URL, key);
    }

    /**
     * Sets the cookie in the domain needed.
     * @param key The key of the cookie
     * @param value The value of the cookie.
     */
    public void putCookie(String key, String value)
    {
        this.cookieAccessor.setCookie(VceConstants.SANDBOX_PAGE_URL, key, value);
    }

    /**
     * @return A runnable that can be queued to sync cookies.
     */
    public Runnable createSyncTask()
    {
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Restoring before the registry is ready would find no entries, so the task
                    // does nothing until then.
                    if (registry.isReady())
                    {
                        restoreCookies();
                    }
                }
                catch (Exception e)
                {

                }
            }
        };

        return runnable;
    }

    /**
     * Retrieves the entry for the given key and applies the given value to it.
     * @param key The key of the entry to retrieve
     * @param value The value to apply
     */
    public void applyEntry(String key, String value)
    {
        String cookieValue = key;
        SyncEntry inst = registry.getEntry(cookieValue);

        if (inst == null)
        {
            return;
        }

        // Checked by prefix: "-1" and anything starting with it deactivate an active entry. Values
        // starting with "-2" are skipped, and entries already active are never reconfigured.
        if (value.startsWith(VceConstants.NO_VALUE))
        {
            if (inst.isActive())
            {
                inst.deactivate();
            }
        }
        else if (!value.startsWith(VceConstants.ERROR_VALUE) && !inst.isActive())
        {
            // The value is a one-digit mode, optionally followed by '-' and a percentage
            try
            {
                // Only the first character is the mode: "3-25.6" gives mode 3 and percentage 26
                // after rounding. A value with no valid percentage part keeps the default 50, and
                // a non-digit first char leaves the entry untouched.
                int mode = Integer.parseInt(value.substring(0, 1));
                int percentage = 50;

                if (value.length() > 2)
                {

                    if (value.charAt(1) == '-')
                    {
                        try
                        {
                            percentage = Math.round(Float.valueOf(value.substring(2)));
                        }
                        catch (Exception e)
                        {

                        }
                    }
                }

                // The percentage is set before activate, so activation sees it.
                inst.setPercentage(percentage);
                inst.activate(mode);
            }
            catch (NumberFormatException e)
            {
            }
        }
    }

    /**
     * Checks to see for a given cookie.
     * @param key The key of the cookie
     * @return True if the cookie exists, otherwise false
     */
    public boolean hasCookie(String key)
    {
        String cookies = this.cookieAccessor.getCookie(VceConstants.SANDBOX_PAGE_URL);

        if (cookies == null || cookies.length() <= 0)
        {
            return false;
        }

        String[] values = cookies.split(VceConstants.SEMICOLON);

        if (values.length > 0)
        {
            for (String cookie : values)
            {
                String trimmed = cookie.trim();

                // Prefix match: the key "afx" would also match a cookie named "afxtra".
                if (trimmed.startsWith(key))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Removes the afx cookie.
     */
    public void removeAfx()
    {
        removeCookie("afx");
    }

    /**
     * Writes a meta data string to cookie store, automatically encoding it.
     * @param data The data string
     */
    public void writeMeta(String data)
    {
        // Single quotes are escaped before encoding, which suits a value placed inside a quoted JS
        // string.
        data = data.replace("'", "\\'");

        try
        {
            String encoded = ValueEncoder.encode(data);
            putCookie("meta", encoded);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Deletes the cs_, afx and meta cookies.
     */
    public void clearCookies()
    {
        String cookies = this.cookieAccessor.getCookie(VceConstants.SANDBOX_PAGE_URL);

        if (cookies == null)
        {
            return;
        }

        String[] values = cookies.split(VceConstants.SEMICOLON);

        for (String cookie : values)
        {
            String[] kvp = cookie.split(VceConstants.EQUALS);
            // Only the name part is used; the value may itself contain '='.
            String key = kvp[0].trim();

            if (key.length() <= 0)
            {
                continue;
            }

            if (key.startsWith(VceConstants.COOKIE_PREFIX)
                    || key.equals("afx")
                    || key.equals("meta"))
            {
                // Passes the untrimmed name; it carries the leading space left by splitting on
                // ';'.
                this.cookieAccessor.deleteCookie(VceConstants.SANDBOX_PAGE_URL, kvp[0]);
            }
        }
    }

    /**
     * Applies the cs_ cookies to the matching entries of the registry.
     */
    public void restoreCookies()
    {
        String cookie = this.cookieAccessor.getCookie(VceConstants.SANDBOX_PAGE_URL);

        if (cookie == null)
        {
            return;
        }

        String[] cookies = cookie.split(VceConstants.SEMICOLON);

        if (cookies.length > 0)
        {
            for (String kvp : cookies)
            {
                int index = kvp.indexOf(VceConstants.EQUALS);

                // Skips items with no name (the '=' comes first), no '=' at all, or an empty value
                // (the '=' comes last).
                if (index <= 0 || index >= (kvp.length() - 1))
                {
                    continue;
                }

                String key = kvp.substring(0, index).trim();

                String value = kvp.substring(index + 1, kvp.length());

                // Compares the first 3 chars against "cs_"; keys shorter than that fail the match.
                if (key.regionMatches(0, VceConstants.COOKIE_PREFIX, 0, 3))
                {
                    applyEntry(key, value);
                }
            }
        }
    }
}
