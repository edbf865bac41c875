// Stand-in for the maker's torn.omea utilities: the thread class of the framework's background work.
package torn.omea.utils;

public class TraceableThread extends Thread
{
    public TraceableThread()
    {
    }

    public TraceableThread(Runnable target, String name)
    {
        super(target, name);
    }
}
