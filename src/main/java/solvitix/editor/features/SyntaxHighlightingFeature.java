package solvitix.editor.features;

import javax.swing.text.EditorKit;
import javax.swing.text.StyleContext;

import torn.editor.syntax.Tokenizer;
import torn.prefs.Preferences;
import torn.util.Disposables;

/**
 *  Syntax highlighting: the style context from the syntax preferences,
 *  the tokenizer of a language and the editor kit.
 */
public class SyntaxHighlightingFeature
{
    public static StyleContext createStyleContext(Preferences syntaxPreferences, Preferences textPreferences,
                                                  Disposables disposables)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return null;
    }

    public static Tokenizer getTokenizer(String language)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return null;
    }

    public static EditorKit createEditorKit()
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return null;
    }
}
