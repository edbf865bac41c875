// Stand-in for the maker's torn.gui library: a change of a form, made by the user or by the program.
package torn.gui.form;

import java.util.EventObject;

public class FormEvent extends EventObject
{
    private final boolean userAction;

    public FormEvent(Form source, boolean userAction)
    {
        super(source);
        this.userAction = userAction;
    }

    public boolean isUserAction()
    {
        return userAction;
    }
}
