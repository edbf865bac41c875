// Stand-in for the maker's torn.omea utilities: work run in a background thread that can be cancelled.
package torn.omea.utils;

public abstract class BackgroundProcess
{
    private final String name;
    private volatile boolean canceled = false;

    protected BackgroundProcess(String name)
    {
        this.name = name;
    }

    /** The work, run in the background thread; it checks isCanceled() now and then. */
    protected abstract void process();

    public void start()
    {
        new TraceableThread(new Runnable()
        {
            public void run()
            {
                process();
            }
        }, name).start();
    }

    public void cancel()
    {
        canceled = true;
    }

    public boolean isCanceled()
    {
        return canceled;
    }
}
