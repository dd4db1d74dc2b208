// Stand-in for Google Tag Manager's TagManager (com.google.android.gms.tagmanager), which no
// registry here serves. There is no network here, so loadContainerPreferNonDefault gives the
// container held in the app's default-container raw resource: a JSON object of key -> value
// (e.g. {"subtipos_isentos": "1, 2"}). The PendingResult's callback runs on the main thread
// (posted to the main Looper).
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TagManager {
    static final String TAG = "GoogleTagManager";
    private static TagManager instance;

    private final Context context;
    private boolean verboseLogging;

    private TagManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context);
        }
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enableVerboseLogging) {
        this.verboseLogging = enableVerboseLogging;
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        Map<String, String> values = new HashMap<>();
        Status status = Status.RESULT_SUCCESS;
        try {
            InputStream in = context.getResources().openRawResource(defaultContainerResourceId);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!json.isNull(key)) {
                    values.put(key, String.valueOf(json.get(key)));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to read the default container " + containerId, e);
            status = Status.RESULT_INTERNAL_ERROR;
        }
        if (verboseLogging) {
            Log.v(TAG, "Container " + containerId + " loaded from the default resource: " + values);
        }
        return new ContainerResult(new Holder(status, new Container(containerId, values)));
    }

    private static final class Holder implements ContainerHolder {
        private final Status status;
        private Container container;

        Holder(Status status, Container container) {
            this.status = status;
            this.container = container;
        }

        @Override
        public synchronized Container getContainer() {
            if (container == null) {
                Log.e(TAG, "ContainerHolder is released.");
            }
            return container;
        }

        /** No newer version can be had without a network, so the container stays as it is. */
        @Override
        public void refresh() {
            Log.d(TAG, "refresh: no network version, keeping the loaded container");
        }

        @Override
        public synchronized void release() {
            container = null;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    private static final class ContainerResult extends PendingResult<ContainerHolder> {
        private final ContainerHolder holder;
        private boolean canceled;

        ContainerResult(ContainerHolder holder) {
            this.holder = holder;
        }

        /**
         * Returns the holder at once on any thread, while Play services' await throws
         * IllegalStateException when called on the main thread.
         */
        @Override
        public ContainerHolder await() {
            return holder;
        }

        /**
         * Returns at once and ignores the time limit, while Play services throws
         * IllegalStateException on the main thread when the time is above zero.
         */
        @Override
        public ContainerHolder await(long time, TimeUnit unit) {
            return holder;
        }

        @Override
        public synchronized void cancel() {
            canceled = true;
        }

        @Override
        public synchronized boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super ContainerHolder> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!isCanceled()) {
                        callback.onResult(holder);
                    }
                }
            });
        }

        /** The container is loaded already, so the wait limit is never reached. */
        @Override
        public void setResultCallback(ResultCallback<? super ContainerHolder> callback, long maxTime, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
