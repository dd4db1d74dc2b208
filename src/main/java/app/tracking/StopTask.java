/*
 * Runnable that clears the flag returned by i_2.c for its owner, then calls owner.a(false).
 */
package app.tracking;

import app.tracking.i_2;

public class StopTask implements Runnable {

    public final i_2 owner;

    public StopTask(i_2 outer) {
        owner = outer;
    }

    public void run() {

        i_2.c(owner).set(false);

        owner.a(false);

    }

}
