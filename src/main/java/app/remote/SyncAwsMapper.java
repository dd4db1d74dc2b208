/*
 * RxJava mapper in TimeSync's ping chain. It hands the ping Response to TimeSync.syncAwsTime to
 * record the aws offset and set synced, then returns the held observable for flatMap.
 */
package app.remote;

import retrofit2.Response;

import rx.functions.Func1;
import rx.Observable;

public final class SyncAwsMapper implements Func1 {
    private final Observable source;

    public SyncAwsMapper(Observable source) {
        this.source = source;
    }

    @Override
    public final Object call(Object obj) {
        Observable source = this.source;
        TimeSync.syncAwsTime(source, (Response) obj);
        return source;
    }
}
