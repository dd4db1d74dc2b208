/*
 * Watches a WebView on two paths and reports changes to a PollCallback. A task scheduled every
 * POLL_PERIOD_MS compares the view's load progress with the callback's loaded state, and posts
 * onLoading or onLoaded only when the two disagree. A pre-draw listener reads the view's scale and
 * posts onScaleChanged when it differs from the last value seen. Both paths are throttled to
 * THROTTLE_MS and stop polling and remove the listener once the weakly held view is gone.
 * setCallback must come before start, since the posted tasks call the callback without a null
 * check.
 */
package com.comscore.android.vce;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import java.util.concurrent.ScheduledFuture;

public class WebViewPoller
{  
    public static String TAG = "WebViewPollingManager";

    public final Bridge bridge;
    public final Scheduler scheduler;
    public final WeakRefHolder<WebView> webViewRef;

    /**
     * Non-null exactly while a periodic poll is scheduled; start checks it to avoid scheduling a
     * second one.
     */
    public ScheduledFuture pollFuture;
    /**
     * Created once and kept after stop, so stop removes the same instance that start added, and a
     * later start adds it again.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public long lastPollTime;
    /**
     * Starts at 0, so the first scale read that is not 0 gets reported.
     */
    public float lastScale;
    public long lastScaleTime;
    public final WeakRefHolder<ViewTreeObserver> observerRef;

    /**
     * Sets the callback for the instance.
     * @param cb The callback
     */
    public void setCallback(PollCallback cb)
    {
        callback = cb;
    }
    
    public PollCallback callback;
    
    /**
     * Creates a new instance for the given bridge, scheduler and web view.
     */
    public WebViewPoller(
            Bridge context,
            Scheduler scheduler,
            WebView view)
    {
        this.bridge = context;
        this.scheduler = scheduler;
        this.webViewRef = new WeakRefHolder<WebView>(view);
        this.observerRef = new WeakRefHolder<ViewTreeObserver>(view.getViewTreeObserver());
        this.lastScale = 0;
        // Both throttle timestamps start at construction time, so a check within 100 ms of it is
        // skipped; e.g. built at t=0 and started at t=20, the first poll, scheduled at once, is
        // skipped and polling takes effect at t=520.
        this.lastPollTime = System.currentTimeMillis();
        this.lastScaleTime = this.lastPollTime;
    }
    
    /**
     * Calls the callback on the current thread and lets exceptions escape, unlike postScale, which
     * hands the call to the scheduler and swallows them.
     */
    private void applyScale(float scale)
    {
        callback.onScaleChanged(scale);
    }
    
    private void postScale(final float scale)
    {
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    callback.onScaleChanged(scale);
                }
                catch (Exception e)
                {
                }
            }
        };
        
        this.scheduler.execute(runnable);
    }
            
    /**
     * Direct, unguarded counterpart of scheduleReady; notifyIdle below likewise mirrors
     * scheduleIdle.
     */
    private void notifyReady()
    {
        callback.onLoaded();
    }
    
    private void notifyIdle()
    {
        callback.onLoading();
    }
    
    private void scheduleReady()
    {
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    callback.onLoaded();
                }
                catch(Exception e)
                {
                }
            }
        };
        
        this.scheduler.execute(runnable);
    }
    
    private void scheduleIdle()
    {
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    callback.onLoading();
                }
                catch(Exception e)
                {
                }
            }
        };
        
        this.scheduler.execute(runnable);
    }

    public void poll()
    {
        long currentTime = System.currentTimeMillis();
        
        // Example: with lastPollTime 1000, a call at 1050 returns without touching the timestamp,
        // and a call at 1120 proceeds and sets it to 1120.
        if((currentTime - lastPollTime) < VceConstants.THROTTLE_MS)
        {
            return;
        }

        lastPollTime = currentTime;
        // The timestamp is updated before the view check, so even a poll that ends in stop counts
        // toward the throttle.
        final WebView view = this.webViewRef.get();
        
        if(view == null)
        {
            // The view has been collected, so stop cancels the periodic task and removes the
            // pre-draw listener.
            stop();
            return;
        }
        
        // The task keeps a strong reference to the view until it runs, and reads the progress
        // there rather than here.
        Runnable r = new Runnable()
        {
            public void run()
            {
                int progress = view.getProgress();
                
                // Only a mismatch triggers a notification: loaded with progress below 100 posts
                // onLoading, not loaded at 100 posts onLoaded, and a matching state does nothing.
                if (callback.isLoaded() && progress < 100)
                {
                    scheduleIdle();
                }
                else if (!callback.isLoaded() && progress == 100)
                {
                    scheduleReady();
                }
            }
        };
        
        this.scheduler.post(r);
    }

    /**
     * Starts watching the underlying view: schedules periodic polling and registers
     * a pre-draw listener that checks for scale changes.
     * 
     * @param allowImmediate If true, no periodic poll is scheduled.
     */
    public void start(boolean allowImmediate)
    {
        WebView view = this.webViewRef.get();
        
        if(view == null)
        {
            return;
        }

        // With allowImmediate true no periodic task is scheduled, but the scale listener is still
        // registered below.
        if (!allowImmediate && this.pollFuture == null)
        {
            Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        WebViewPoller.this.poll();
                    }
                    catch (Exception e)
                    {
                    }
                }
            };
            
            // Runs with no initial delay and then every 500 ms; exceptions from poll are swallowed
            // inside the task.
            this.pollFuture = this.scheduler.scheduleAtFixedRate(runnable, 0, VceConstants.POLL_PERIOD_MS);
        }
        
        if (this.preDrawListener == null)
        {
            this.preDrawListener = new ViewTreeObserver.OnPreDrawListener()
            {
                @Override
                public boolean onPreDraw()
                {
                    checkScale();
                    // Returning true lets the draw go ahead.
                    return true;
                }
            };           
        }
        
        if (this.observerRef != null)
        {            
            ViewTreeObserver observer = this.observerRef.get();
            
            if(observer != null)
            {
                // An observer captured earlier can stop being alive when the view's tree changes,
                // and it may not be used then, hence this check before adding.
                if (observer.isAlive())
                {
                    observer.addOnPreDrawListener(this.preDrawListener);
                }
            }
        }
    }
    
    /**
     * Checks to see if there has been a change in the scale.
     */
    public void checkScale()
    {
        WebView view = this.webViewRef.get();
        
        if(view == null)
        {
            stop();
            return;
        }
        
        long currentTime = System.currentTimeMillis();
        
        // Same 100 ms throttle as poll but on its own timestamp, so frequent draws read the scale
        // at most once per 100 ms.
        if((currentTime - lastScaleTime) < VceConstants.THROTTLE_MS)
        {
            return;
        }
        
        lastScaleTime = currentTime;
        float scale = view.getScale();
        
        // Floats are compared exactly, so any change is posted; lastScale moves only when a change
        // is posted.
        if(this.lastScale != scale)
        {
            postScale(scale);
            this.lastScale = scale;
        }
    }

    public void stop()
    {
        if (this.pollFuture != null)
        {
            // cancel(true) also interrupts a poll that is running at that moment.
            this.pollFuture.cancel(true);
            this.pollFuture = null;
        }
        
        if(this.observerRef != null)
        {
            ViewTreeObserver observer = this.observerRef.get();
            
            if(observer != null)
            {
                // If the observer is no longer alive, the listener is not removed through it.
                if (observer.isAlive())
                {
                    observer.removeOnPreDrawListener(this.preDrawListener);
                }
            }
        }
    }

    /**
     * Cancels only the periodic poll and keeps the pre-draw listener; since pollFuture is reset, a
     * later start can schedule polling again.
     */
    public void cancelPolling()
    {
        if(this.pollFuture != null)
        {
            this.pollFuture.cancel(true);
            this.pollFuture = null;
        }
    }

    /**
     * Cleans up references
     */
    public void release()
    {
        // stop runs before the references are cleared, while the observer can still be fetched to
        // remove the listener.
        stop();
        
        if (this.webViewRef != null)
        {
            this.webViewRef.clear();
        }
        
        if(this.observerRef != null)
        {
            this.observerRef.clear();
        }
    }
}
