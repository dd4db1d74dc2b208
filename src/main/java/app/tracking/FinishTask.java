/*
 * Runnable that clears the owner's G flag, then calls its a method with true.
 */
package app.tracking;

import app.tracking.i_2;

public class FinishTask implements Runnable {

    public final i_2 owner;

    public FinishTask(i_2 client) {
        owner = client;
    }

    public void run() {

        owner.G.set(false);

        owner.a(true);

    }

}
