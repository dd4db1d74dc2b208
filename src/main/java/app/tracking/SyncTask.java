/*
 * Runnable that writes each non-negative bound into the owner's d object and clears flag G. It
 * then compares d.d() with i_2.d(owner): if larger, it posts a RetryTask on worker I; otherwise it
 * calls i_2.b(owner, false) and passes i_2.b(owner) to i_2.a.
 */
package app.tracking;

import app.tracking.i_2;
import app.tracking.q;

public class SyncTask implements Runnable {

    public final i_2 owner;

    public final long lowerBound;

    public final long upperBound;

    public SyncTask(i_2 value, long start, long end) {
        owner = value;
        lowerBound = start;
        upperBound = end;
    }

    public void run() {

        // Negative bounds leave the stored values untouched
        if (lowerBound >= 0) {
            owner.d.d(lowerBound);
        }

        if (upperBound >= 0) {
            owner.d.f(upperBound);
        }

        owner.G.set(false);

        if (owner.d.d() > i_2.d(owner)) {

            q worker = owner.I;
            // RetryTask reaches the owner through this task's owner field.
            RetryTask retryTask = new RetryTask(this);
            worker.a();
            worker.a.post(retryTask);

        } else {

            i_2.b(owner, false);
            i_2.a(owner, i_2.b(owner));

        }

    }

}
