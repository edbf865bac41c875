// Stand-in for the maker's torn.editor library: indents new lines by the chosen engine ("torn.editor.indent.null", "torn.editor.indent.SimpleIndentEngine").
package torn.editor.indent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public class IndentationManager {
    private String indentEngineName;

    // Enter under the simple engine starts the new line with the blanks that start the line it breaks
    public void install(final JTextComponent textComponent) {
        final Action insertBreak = textComponent.getActionMap().get(DefaultEditorKit.insertBreakAction);
        textComponent.getActionMap().put(DefaultEditorKit.insertBreakAction, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (!"torn.editor.indent.SimpleIndentEngine".equals(indentEngineName) || !textComponent.isEditable()) {
                    insertBreak.actionPerformed(e);
                    return;
                }
                int caret = textComponent.getSelectionStart();
                Element root = textComponent.getDocument().getDefaultRootElement();
                int start = root.getElement(root.getElementIndex(caret)).getStartOffset();
                try {
                    String line = textComponent.getDocument().getText(start, caret - start);
                    int blanks = 0;
                    while (blanks < line.length() && (line.charAt(blanks) == ' ' || line.charAt(blanks) == '\t'))
                        blanks++;
                    textComponent.replaceSelection("\n" + line.substring(0, blanks));
                } catch (BadLocationException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        });
    }

    public void setIndentEngineByName(String name) {
        this.indentEngineName = name;
    }
}
