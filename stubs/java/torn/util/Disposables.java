// Stand-in for the maker's torn.util library: a list of disposables disposed together, the last added first.
package torn.util;

import java.util.ArrayList;
import java.util.List;

public class Disposables implements Disposable
{
    private final List<Disposable> items = new ArrayList<Disposable>();

    public synchronized void add(Disposable disposable)
    {
        items.add(disposable);
    }

    public void dispose()
    {
        List<Disposable> copy;
        synchronized (this) {
            copy = new ArrayList<Disposable>(items);
            items.clear();
        }
        for (int i = copy.size() - 1; i >= 0; i--)
            copy.get(i).dispose();
    }
}
