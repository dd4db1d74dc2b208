/*
 * Runnable posted by SyncTask that calls the parent's owner's a method with the result of i_2.e
 * for that owner.
 */
package app.tracking;

import app.tracking.i_2;

public class RetryTask implements Runnable {

    public final SyncTask parent;

    public RetryTask(SyncTask task) {
        parent = task;
    }

    public void run() {

        i_2 owner = parent.owner;

        owner.a(i_2.e(owner));

    }

}
