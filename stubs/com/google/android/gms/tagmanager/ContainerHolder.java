// Stand-in for Google Tag Manager's ContainerHolder (com.google.android.gms.tagmanager), which no
// registry here serves: the loaded container and its load status.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

public interface ContainerHolder extends Result, Releasable {
    /** The container; null after release(). */
    Container getContainer();

    void refresh();
}
