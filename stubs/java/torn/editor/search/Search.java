// Stand-in for the maker's torn.editor library: the find, go-to-line and search-and-replace dialogs of a text component.
package torn.editor.search;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

public class Search {
    public static JDialog createFindTextDialog(Component parent, String title, JTextComponent textComponent, boolean modal) {
        // pending: Text editor library (torn.editor)
        return new JDialog(JOptionPane.getFrameForComponent(parent), title, modal);
    }

    public static JDialog createGoToLineDialog(Component parent, String title, JTextComponent textComponent) {
        // pending: Text editor library (torn.editor)
        return new JDialog(JOptionPane.getFrameForComponent(parent), title);
    }

    public static JDialog createSearchAndReplaceDialog(Component parent, String title, JTextComponent textComponent, boolean modal) {
        // pending: Text editor library (torn.editor)
        return new JDialog(JOptionPane.getFrameForComponent(parent), title, modal);
    }
}
