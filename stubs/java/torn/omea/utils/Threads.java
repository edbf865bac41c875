// Stand-in for the maker's torn.omea utilities: runs work in a thread of its own.
package torn.omea.utils;

public class Threads
{
    public static void startAsynchronous(boolean daemon, Runnable runnable)
    {
        Thread thread = new TraceableThread(runnable, "asynchronous");
        thread.setDaemon(daemon);
        thread.start();
    }
}
