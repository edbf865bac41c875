// Stand-in for the maker's torn.gui library: told when a form gets a field and when its data changes.
package torn.gui.form;

import java.util.EventListener;

public interface FormListener extends EventListener
{
    public void fieldAdded(FormEvent e);

    public void dataChanged(FormEvent e);
}
