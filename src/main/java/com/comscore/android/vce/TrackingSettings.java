/*
 * Holds the settings of one tracking instance: boolean switches, a priority, a custom ID, a source
 * array and two ID lists. Most setters and getters read or write a field directly. The ID adders
 * trim input, drop blank input and skip duplicates. The join methods render a list as
 * comma-separated text, or return the "-1" no-value marker when the list is empty. All fields are
 * public, so code that writes them directly bypasses these checks.
 */
package com.comscore.android.vce;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Contains the settings for a tracking instance.
 */
public class TrackingSettings
{
    /**
     * Kept free of blanks and duplicates by addIncludeId, in insertion order, which joinIncludeIds
     * keeps.
     */
    public final ArrayList<String> includeIds = new ArrayList<String>();
    public final ArrayList<String> excludeIds = new ArrayList<String>();
    /**
     * Defaults to the same "-1" text as VceConstants.NO_VALUE.
     */
    public String customId = "-1";
    public boolean cached;
    public boolean enabled = false;
    public boolean verbose = false;
    public boolean paused = false;
    public boolean active = true;
    public int priority = 0;
    /**
     * Null until setSources accepts an array.
     */
    public String[] sources;
    public boolean offline = false;
    public boolean recording = false;
    public boolean sampling = true;
    
    public int getPriority()
    {
        return priority;
    }
    
    /**
     * A comma goes only between items, so ["a","b","c"] gives "a,b,c", one item gives just that
     * item, and an empty list gives an empty string; 16 characters per ID only sizes the builder
     * at the start.
     */
    public String joinIds(ArrayList<String> ids)
    {
        StringBuilder builder = new StringBuilder(ids.size() * 16);
        Iterator<String> iter = ids.iterator();
        
        while(iter.hasNext())
        {
            builder.append(iter.next());
            
            if(iter.hasNext())
            {
                builder.append(",");
            }
        }
        
        
        return builder.toString();
    }
    
    public void setPriority(int priority)
    {
        this.priority = priority;
    }
    
    public void setCustomId(String id)
    {
        this.customId = id;
    }
    
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
    
    /**
     * An array that is null or has fewer than two entries is ignored and the previous sources
     * stay; an accepted array is cloned, so later changes to the caller's array don't reach this
     * object.
     */
    public void setSources(String[] sources)
    {
        if(sources == null || sources.length <= 1)
        {
            return;
        }
        
        this.sources = sources.clone(); 
    }
    
    public String getCustomId()
    {
        return this.customId;
    }
    
    public void addExcludeId(String id)
    {
        if(id == null)
        {
            return;
        }
        
        // Trimming before the duplicate check makes " abc " and "abc" the same ID.
        String cleaned = id.trim();
        
        if(cleaned.length() == 0)
        {
            return;
        }
        
        try
        {
            // contains scans the list, so each add is linear in the number of IDs already stored.
            if(!excludeIds.contains(cleaned))
            {
                excludeIds.add(cleaned);
            }
        }
        catch(Exception e)
        {
            
        }       
    }
    
    public void setVerbose(boolean verbose)
    {
        this.verbose = verbose;
    }
    
    public void addIncludeId(String id)
    {
        if(id == null)
        {
            return;
        }
        
        String cleaned = id.trim();
        
        if(cleaned.length() == 0)
        {
            return;
        }

        try
        {
            if(!includeIds.contains(cleaned))
            {
                includeIds.add(cleaned);
            }
        }
        catch(Exception e)
        {
           
        }
    }
    
    public void setPaused(boolean paused)
    {
        this.paused = paused;
    }
    
    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getSources()
    {
        return sources;
    }
    
    public void setActive(boolean active)
    {
        this.active = active;
    }
    
    public boolean isEnabled()
    {
        return this.enabled;
    }
    
    public void setCached(boolean cached)
    {
        this.cached = cached;
    }
    
    public boolean isVerbose()
    {
        return this.verbose;
    }
    
    public void setOffline(boolean offline)
    {
        this.offline = offline;
    }
    
    public boolean isPaused()
    {
        return this.paused;
    }
    
    public void setRecording(boolean recording)
    {
        this.recording = recording;
    }
    
    public boolean isActive()
    {
        return this.active;
    }
    
    public void setSampling(boolean sampling)
    {
        this.sampling = sampling;
    }
    
    public boolean isCached()
    {
        return this.cached;
    }
    
    public boolean isOffline()
    {
        return this.offline;
    }
    
    public boolean isRecording()
    {
        return this.recording;
    }
    
    public boolean isSampling()
    {
        return this.sampling;
    }
    
    /**
     * An empty list gives NO_VALUE instead of joinIds' empty string, e.g. [] gives "-1" and
     * ["x","y"] gives "x,y".
     */
    public String joinExcludeIds()
    {
        if(excludeIds.size() < 1)
        {
            return VceConstants.NO_VALUE;
        }
        
        return joinIds(excludeIds);
    }
    
    public String joinIncludeIds()
    {
        if(includeIds.size() < 1)
        {
            return VceConstants.NO_VALUE;
        }
        
        return joinIds(includeIds);
    }
}
