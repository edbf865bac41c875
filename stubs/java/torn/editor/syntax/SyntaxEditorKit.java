// Stand-in for the maker's torn.editor library: the editor kit of SyntaxDocuments and their views.
package torn.editor.syntax;

import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.StyleContext;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

public class SyntaxEditorKit extends DefaultEditorKit {
    private static final StyleContext defaultStyleContext = new StyleContext();

    public static StyleContext getDefaultStyleContext() {
        return defaultStyleContext;
    }

    public Document createDefaultDocument() {
        return new SyntaxDocument(getDefaultStyleContext(), null);
    }

    public ViewFactory getViewFactory() {
        // pending: Text editor library (torn.editor)
        return new ViewFactory() {
            public View create(Element element) {
                return new PlainView(element);
            }
        };
    }
}
