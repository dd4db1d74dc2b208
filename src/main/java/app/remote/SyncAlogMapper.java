/*
 * RxJava mapper in TimeSync's ping chain. It hands the ping Response to TimeSync.syncAlogTime to
 * record the alog clock offset, then returns the held observable so flatMap continues with it.
 */
package app.remote;

import retrofit2.Response;

import rx.functions.Func1;
import rx.Observable;

public final class SyncAlogMapper implements Func1 {
    private final Observable source;

    public SyncAlogMapper(Observable source) {
        this.source = source;
    }

    @Override
    public final Object call(Object obj) {
        Observable source = this.source;
        TimeSync.syncAlogTime(source, (Response) obj);
        return source;
    }
}
