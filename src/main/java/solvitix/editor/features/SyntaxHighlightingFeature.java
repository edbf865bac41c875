/*
 * Builds the pieces a syntax-highlighting editor needs: a style context recomputed from two
 * preference sets, a tokenizer chosen by language name, and an editor kit. createStyleContext runs
 * a single listener once right away and again on every change of either preference set. It
 * registers the listener's removal in the given disposables, so the context stays current until
 * those are disposed. The tokenizer and the kit are new objects on each call.
 */
package solvitix.editor.features;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.text.EditorKit;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import solvitix.editor.CssTwoLevelSemanticTokenizer;
import solvitix.editor.EmptyTokenizer;
import solvitix.editor.GroovyTwoLevelSemanticTokenizer;
import solvitix.editor.PalioTwoLevelSemanticTokenizer;
import solvitix.editor.SqlTokenizer;

import torn.editor.syntax.SyntaxEditorKit;
import torn.editor.syntax.Tokenizer;
import torn.prefs.PreferenceChangeEvent;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.util.Disposable;
import torn.util.Disposables;

/**
 *  Syntax highlighting: the style context from the syntax preferences,
 *  the tokenizer of a language and the editor kit.
 */
public class SyntaxHighlightingFeature
{
    /** The styles the tokenizers name; the syntax preferences give each "#rrggbb [#rrggbb] [bold] [italic] [underline]" (foreground, background). */
    public static final String[] STYLES = {"Default", "NoLanguageDefault", "corrector", "StringDefault", "RegexDefault",
        "HtmlDefault", "HtmlTagDefault", "TagMarker", "HtmlTag", "HtmlAttribute", "HtmlComment",
        "PalioDefault", "PalioParameterDefault", "SuperPalioDefault", "PalioComment", "PalioOperator", "PalioTypes",
        "PalioObjectReference", "PalioObjectCode", "PalioMethod", "PalioGlobalVariable", "PalioLocalVariable",
        "PalioParameterDate", "PalioParameterNumber", "PalioParameterComma", "PalioParameterKeyword",
        "JavaDefault", "JavaKeyword", "JavaComment", "JavaScriptDefault", "NestedJavaScriptDefault", "JavaScriptKeyword", "JavaScriptComment",
        "CssDefault", "CssComment", "CssKeyword", "CssUnit", "CssColor", "CssNumber",
        "SqlDefault", "SqlComment", "SqlOperators", "SqlCommonKeyword", "SqlDataTypes", "SqlSystemFunctions", "SqlOperatorsWords", "SqlOtherWords"};

    /**
     * The order is relied on: indices 0 and 1 take the colour words in turn, and indices 2 to 4
     * take bold, italic and underline.
     */
    private static final List<Object> ATTRIBUTES = Arrays.<Object>asList(StyleConstants.Foreground, StyleConstants.Background,
        StyleConstants.Bold, StyleConstants.Italic, StyleConstants.Underline);

    /** Styles that follow the syntax preferences and the font ("font-family", "font-size") of the text preferences. */
    public static StyleContext createStyleContext(final Preferences syntaxPreferences, final Preferences textPreferences,
                                                  Disposables disposables)
    {
        final StyleContext context = new StyleContext();
        final PreferenceChangeListener listener = new PreferenceChangeListener() {
            public void preferenceChange(PreferenceChangeEvent e)
            {
                // Every named style is a child of the default style, so the font family and size
                // set here reach all of them.
                Style base = context.getStyle(StyleContext.DEFAULT_STYLE);
                String family = textPreferences.get("font-family");
                // With no "font-family" set the family is Monospaced, and with no "font-size" set
                // the size is 12.
                StyleConstants.setFontFamily(base, family != null ? family : "Monospaced");
                StyleConstants.setFontSize(base, textPreferences.getInt("font-size", 12));
                for (String name : STYLES)
                {
                    Style style = context.getStyle(name);
                    // Styles are added on the first run only; later runs change the same Style
                    // objects in place.
                    if (style == null)
                        style = context.addStyle(name, base);
                    // Clearing the five attributes first means a word dropped from a preference
                    // value falls back to what the base style gives, instead of staying on the
                    // style.
                    style.removeAttributes(Collections.enumeration(ATTRIBUTES));
                    String value = syntaxPreferences.get(name);
                    if (value != null)
                    {
                        int color = 0;
                        // Example: "#0000ff #ffffff bold" sets the foreground from the first
                        // colour word, the background from the second, and Bold to true. Words
                        // that are neither colours nor one of the three flags are ignored, and the
                        // flags are matched case-sensitively.
                        for (String word : value.trim().split("\\s+"))
                        {
                            int flag = Arrays.asList("bold", "italic", "underline").indexOf(word);
                            if (word.startsWith("#"))
                                style.addAttribute(ATTRIBUTES.get(color++), Color.decode(word));
                            else if (flag >= 0)
                                style.addAttribute(ATTRIBUTES.get(2 + flag), Boolean.TRUE);
                        }
                    }
                }
            }
        };
        // The listener never reads its event, so this null call fills the context before it is
        // returned and before any preference changes.
        listener.preferenceChange(null);
        syntaxPreferences.addPreferenceChangeListener(listener);
        textPreferences.addPreferenceChangeListener(listener);
        // On disposal the listener is removed from both preference sets, after which the context
        // is no longer updated.
        disposables.add(new Disposable() {
            public void dispose()
            {
                syntaxPreferences.removePreferenceChangeListener(listener);
                textPreferences.removePreferenceChangeListener(listener);
            }
        });
        return context;
    }

    /** The tokenizer of "palioLanguage", "groovyLanguage", "cssLanguage" or "sqlLanguage"; plain text for another name. */
    public static Tokenizer getTokenizer(String language)
    {
        // Each call returns a fresh tokenizer; a null or unknown name, compared case-sensitively,
        // gives EmptyTokenizer.
        if ("palioLanguage".equals(language))
            return new PalioTwoLevelSemanticTokenizer();
        if ("groovyLanguage".equals(language))
            return new GroovyTwoLevelSemanticTokenizer();
        if ("cssLanguage".equals(language))
            return new CssTwoLevelSemanticTokenizer();
        if ("sqlLanguage".equals(language))
            return new SqlTokenizer();
        return new EmptyTokenizer();
    }

    public static EditorKit createEditorKit()
    {
        return new SyntaxEditorKit();
    }
}
