// Stand-in for the maker's torn.gui library: ready-made input elements.
package torn.gui.input;

import java.awt.Component;

import torn.gui.form.Form;

public class InputElements
{
    /**
     *  An element showing the form; its value is the form itself, which
     *  holds what the user entered.
     */
    public static InputElement createFormInput(final Form form)
    {
        return new InputElement() {
            public Object getValue()
            {
                return form;
            }

            public void setValue(Object value)
            {
                // The form keeps its own field values.
            }

            public Component getComponent()
            {
                return form.getPane();
            }

            public void focus()
            {
                form.getPane().requestFocusInWindow();
            }
        };
    }
}
