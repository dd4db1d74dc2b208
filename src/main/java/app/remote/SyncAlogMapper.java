package app.remote;

import h.u;

import i.b.n;
import i.g_2;

/**
 * Chain step that records the alog ping response, then switches the chain to the wrapped source.
 */
public final class SyncAlogMapper implements n {
    private final g_2 source;

    public SyncAlogMapper(g_2 source) {
        this.source = source;
    }

    @Override
    public final Object a(Object obj) {
        g_2 source = this.source;
        TimeSync.syncAlogTime(source, (u) obj);
        return source;
    }
}
