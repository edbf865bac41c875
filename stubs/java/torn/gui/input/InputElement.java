// Stand-in for the maker's torn.gui library: one value that a user enters through a component (see InputDialog).
package torn.gui.input;

import java.awt.Component;

public interface InputElement
{
    public Object getValue();

    public void setValue(Object value);

    public Component getComponent();

    /**
     *  Gives the keyboard focus to the element's component.
     */
    public void focus();
}
