// Stand-in for the maker's torn.editor library: folds and unfolds the text blocks of a model from the gutter.
package torn.editor.textblock;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import torn.editor.gutter.GutterPart;

public class TextBlockCollapser {
    private final DefaultTextBlockModel model;
    private JTextComponent textComponent;

    // a box with '-' beside each block's first line ('+' when folded); a click on it folds or unfolds the block
    private final GutterPart gutterComponent = new GutterPart() {
        {
            addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    int line = lineAt(e.getPoint());
                    if (model.startsBlock(line)) {
                        model.toggle(line);
                        updateBlocks();
                    }
                }
            });
        }

        protected int getPartWidth() {
            return 12;
        }

        protected void paintLine(Graphics g, int line, int y, int height) {
            if (!model.startsBlock(line))
                return;
            int top = y + (height - 9) / 2;
            g.setColor(getForeground());
            g.drawRect(1, top, 8, 8);
            g.drawLine(3, top + 4, 7, top + 4);
            if (model.isFolded(line))
                g.drawLine(5, top + 2, 5, top + 6);
        }
    };

    public TextBlockCollapser(DefaultTextBlockModel model) {
        this.model = model;
    }

    public void install(JTextComponent textComponent) {
        this.textComponent = textComponent;
        textComponent.putClientProperty(DefaultTextBlockModel.class, model);
        gutterComponent.setTextComponent(textComponent);
        textComponent.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                updateBlocks();
            }

            public void removeUpdate(DocumentEvent e) {
                updateBlocks();
            }

            public void changedUpdate(DocumentEvent e) {
                updateBlocks();
            }
        });
        updateBlocks();
    }

    // finds the blocks again, and lays the lines out again when other ones are hidden
    private void updateBlocks() {
        if (model.update(textComponent.getDocument())) {
            textComponent.getUI().getRootView(textComponent).getView(0).preferenceChanged(null, true, true);
            textComponent.repaint();
            if (gutterComponent.getParent() != null)
                gutterComponent.getParent().repaint();
        }
        gutterComponent.repaint();
    }

    public Component getGutterComponent() {
        return gutterComponent;
    }
}
