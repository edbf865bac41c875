// Stand-in for the maker's torn.editor library: the find, go-to-line and search-and-replace dialogs of a text component.
package torn.editor.search;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

import torn.gui.GUIUtils;

public class Search {
    public static JDialog createFindTextDialog(Component parent, String title, JTextComponent textComponent, boolean modal) {
        return createSearchDialog(new JDialog(JOptionPane.getFrameForComponent(parent), title, modal), textComponent, false);
    }

    public static JDialog createGoToLineDialog(Component parent, String title, final JTextComponent textComponent) {
        final JDialog dialog = new JDialog(JOptionPane.getFrameForComponent(parent), title);
        final JTextField line = new JTextField(8);
        Action goToLine = new AbstractAction("Go to line") {
            public void actionPerformed(ActionEvent e) {
                Element root = textComponent.getDocument().getDefaultRootElement();
                try {
                    int number = Math.max(1, Math.min(Integer.parseInt(line.getText().trim()), root.getElementCount()));
                    textComponent.setCaretPosition(root.getElement(number - 1).getStartOffset());
                    textComponent.requestFocus();
                    dialog.setVisible(false);
                } catch (NumberFormatException ex) {
                    Toolkit.getDefaultToolkit().beep();
                }
            }
        };
        line.addActionListener(goToLine);
        return layOut(dialog, new JComponent[] {row("Line:", line)}, goToLine);
    }

    public static JDialog createSearchAndReplaceDialog(Component parent, String title, JTextComponent textComponent, boolean modal) {
        return createSearchDialog(new JDialog(JOptionPane.getFrameForComponent(parent), title, modal), textComponent, true);
    }

    private static JDialog createSearchDialog(JDialog dialog, final JTextComponent textComponent, boolean replacing) {
        final JTextField pattern = new JTextField(25), replacement = new JTextField(25);
        final JCheckBox matchCase = new JCheckBox("Match case");
        final Action findNext = new AbstractAction("Find next") {
            public void actionPerformed(ActionEvent e) {
                if (!findNext(textComponent, new MatchedTextResolver(pattern.getText(), matchCase.isSelected())))
                    Toolkit.getDefaultToolkit().beep();
            }
        };
        pattern.addActionListener(findNext);
        if (!replacing)
            return layOut(dialog, new JComponent[] {row("Find:", pattern), matchCase}, findNext);
        Action replace = new AbstractAction("Replace") {
            public void actionPerformed(ActionEvent e) {
                String selected = textComponent.getSelectedText();
                if (selected != null && selected.length() == pattern.getText().length()
                    && new MatchedTextResolver(pattern.getText(), matchCase.isSelected()).find(selected, 0) == 0)
                    textComponent.replaceSelection(replacement.getText());
                findNext.actionPerformed(e);
            }
        };
        Action replaceAll = new AbstractAction("Replace all") {
            public void actionPerformed(ActionEvent e) {
                try {
                    replaceAll(textComponent.getDocument(), new MatchedTextResolver(pattern.getText(), matchCase.isSelected()), replacement.getText());
                } catch (BadLocationException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        };
        return layOut(dialog, new JComponent[] {row("Find:", pattern), row("Replace with:", replacement), matchCase},
                      findNext, replace, replaceAll);
    }

    // selects the next match after the selection, from the top again when there is none below; the component's
    // "matchedText" becomes the search
    static boolean findNext(JTextComponent textComponent, MatchedTextResolver matcher) {
        textComponent.putClientProperty("matchedText", matcher);
        String text = textComponent.getText();
        int at = matcher.find(text, textComponent.getSelectionEnd());
        if (at < 0)
            at = matcher.find(text, 0);
        if (at >= 0) {
            textComponent.select(at, at + matcher.length());
            textComponent.getCaret().setSelectionVisible(true);
        }
        return at >= 0;
    }

    static void replaceAll(Document document, MatchedTextResolver matcher, String replacement) throws BadLocationException {
        String text = document.getText(0, document.getLength());
        int shift = 0;
        for (int at = matcher.find(text, 0); at >= 0; at = matcher.find(text, at + matcher.length())) {
            document.remove(at + shift, matcher.length());
            document.insertString(at + shift, replacement, null);
            shift += replacement.length() - matcher.length();
        }
    }

    private static JComponent row(String label, JTextField field) {
        return GUIUtils.createBox(BoxLayout.X_AXIS, 6, new Component[] {new JLabel(label), field});
    }

    // the rows over a row of buttons: the actions and "Close"
    private static JDialog layOut(final JDialog dialog, JComponent[] rows, Action... actions) {
        JPanel content = GUIUtils.createVerticalPanel();
        for (JComponent row : rows) {
            row.setAlignmentX(Component.LEFT_ALIGNMENT);
            content.add(row);
        }
        JPanel buttons = GUIUtils.createButtonPanel(actions);
        buttons.add(new JButton(new AbstractAction("Close") {
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
            }
        }));
        buttons.setAlignmentX(Component.LEFT_ALIGNMENT);
        content.add(buttons);
        dialog.setContentPane(content);
        return dialog;
    }
}
