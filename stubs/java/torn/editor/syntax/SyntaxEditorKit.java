// Stand-in for the maker's torn.editor library: the editor kit of SyntaxDocuments and their views.
package torn.editor.syntax;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JEditorPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleContext;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

public class SyntaxEditorKit extends DefaultEditorKit {
    private static final StyleContext defaultStyleContext = new StyleContext();

    // a line changes its layout when the text component's "lineWrap" changes
    private final PropertyChangeListener wrapListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) {
            JTextComponent textComponent = (JTextComponent) e.getSource();
            textComponent.getUI().getRootView(textComponent).getView(0).preferenceChanged(null, true, true);
            textComponent.repaint();
        }
    };

    public static StyleContext getDefaultStyleContext() {
        return defaultStyleContext;
    }

    public Document createDefaultDocument() {
        return new SyntaxDocument(getDefaultStyleContext(), null);
    }

    public void install(JEditorPane pane) {
        pane.addPropertyChangeListener("lineWrap", wrapListener);
    }

    public void deinstall(JEditorPane pane) {
        pane.removePropertyChangeListener("lineWrap", wrapListener);
    }

    // the section of a document is a box of its lines
    public ViewFactory getViewFactory() {
        return new ViewFactory() {
            public View create(Element element) {
                if (AbstractDocument.SectionElementName.equals(element.getName()))
                    return new BoxView(element, View.Y_AXIS);
                return new SyntaxView(element);
            }
        };
    }
}
