/*
 * Makes daemon threads, so threads made by an executor using this factory never keep the JVM from
 * exiting.
 */
package app.scan;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory
    implements ThreadFactory
{

    public DaemonThreadFactory(int i)
    {
        this();
    }

    private DaemonThreadFactory()
    {
    }

    public final Thread newThread(Runnable runnable)
    {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
