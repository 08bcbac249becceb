/*
 * Runs the engine loop on a thread named after this class. run sets the priority from a value
 * obtained through the engine, then calls b.a(0.0F) and the engine's m forever until an
 * InterruptedException ends it. a(engine) must be called before start, or run fails on a null
 * engine.
 */
package org.andengine.b;

import android.os.Process;

/**
 * In this thread the engine is updated.
 */
public class d extends Thread {
    private a_2 a;
    private final org.andengine.b.b.a.a_2 b = new org.andengine.b.b.a.a_2();

    public d() {
        super(d.class.getSimpleName());
    }

    @Override
    public void run() {
        Process.setThreadPriority(a.d().l());

        try {
            while(true) {
                this.b.a(0.0F);
                this.a.m();
            }
        } catch (final InterruptedException e) {
            org.andengine.d.e.a_2.a(this.getClass().getSimpleName() + " interrupted. Don't worry - this " + e.getClass().getSimpleName() + " is most likely expected!", e);
            // Restores the interrupt flag so later code can still see the interruption.
            this.interrupt();
        }
    }

    public final void a(a_2 engine) {
        this.a = engine;
    }

}
