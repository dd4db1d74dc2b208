package app.remote;

import h.u;

import i.b.n;
import i.g_2;

/**
 * Chain step that records the aws ping response, then continues with the wrapped source.
 */
public final class SyncAwsMapper implements n {
    private final g_2 source;

    public SyncAwsMapper(g_2 source) {
        this.source = source;
    }

    @Override
    public final Object a(Object obj) {
        g_2 source = this.source;
        TimeSync.syncAwsTime(source, (u) obj);
        return source;
    }
}
