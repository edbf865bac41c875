// Stand-in for the maker's torn.gui library: a text field holding a number of a given class.
package torn.gui;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JTextField;

public class NumericField extends JTextField
{
    private final Class<? extends Number> numberClass;

    /**
     *  @param numberClass  the class of the values (Long, Integer, Double, BigDecimal...),
     *                      which has a constructor from a String
     */
    public NumericField(Class<? extends Number> numberClass, int columns)
    {
        super(columns);
        this.numberClass = numberClass;
    }

    /** A text that is not a number gives null, as an empty text does. */
    public Number getValue(boolean strict)
    {
        String text = getText().trim();
        if (text.length() == 0)
            return null;
        try {
            return numberClass.getConstructor(String.class).newInstance(text);
        }
        catch (InvocationTargetException ex) {
            return null;
        }
        catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(numberClass + " has no constructor from a String", ex);
        }
    }

    public void setValue(Number value)
    {
        setText(value == null ? "" : value.toString());
    }
}
