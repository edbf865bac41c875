/*
 * Builds a Swing editor window around one JEditorPane that uses a syntax-highlighting editor kit
 * and a tokenizer, plus add-ons installed in the constructor: bracket marking, HTML tag
 * auto-closing, current-line highlight, sticky notes, line numbers and collapsible begin/end
 * blocks. The constructor registers an undo/redo manager as the document's undoable-edit listener.
 * A change listener calls updateActions so the undo and redo buttons are enabled only when the
 * manager can act. The find, go-to-line and search-and-replace dialogs are created on first use
 * and then reused. Menu actions rewrite the current selection through text transforms, and the
 * starting text is read from a sample file chosen by a type key.
 */
package solvitix.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

import torn.dynamic.MethodInvocation;
import torn.editor.autotext.AutoText;
import torn.editor.autotext.HTMLTagCloser;
import torn.editor.common.Fragment;
import torn.editor.features.LineAtCursorHighlighter;
import torn.editor.features.LineNumberPane;
import torn.editor.marker.BracketMarkAreaSelector;
import torn.editor.marker.Marker;
import torn.editor.search.Search;
import torn.editor.sticky.DefaultStickyNotes;
import torn.editor.sticky.StickyNote;
import torn.editor.sticky.StickyNotesManager;
import torn.editor.syntax.SyntaxDocument;
import torn.editor.syntax.SyntaxEditorKit;
import torn.editor.syntax.TokenWalker;
import torn.editor.textblock.DefaultTextBlockModel;
import torn.editor.textblock.FilterableBoxView;
import torn.editor.textblock.TextBlockCollapser;
import torn.editor.transform.TextTransform;
import torn.editor.transform.TextTransformFactory;
import torn.editor.undo.UndoRedoManager;
import torn.gui.ExtendedAction;
import torn.gui.GUIUtils;
import torn.gui.GenericAction;
import torn.util.GenericChangeListener;
import torn.util.Property;

/**
 *  TestANTLREditor is a test frame for the syntax highlighting editor.
 */

public class TestANTLREditor extends JFrame
{

    /**
     * Accelerator keystrokes shared by the toolbar and menu actions; redo combines the control and
     * shift masks bitwise, so it is Shift+Ctrl+Z while undo is plain Ctrl+Z.
     */
    private static final KeyStroke CTRL_Z         = KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK);
    private static final KeyStroke CTRL_F         = KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK);
    private static final KeyStroke CTRL_R         = KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK);
    private static final KeyStroke CTRL_G         = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK);
    private static final KeyStroke CTRL_L         = KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK);
    private static final KeyStroke CTRL_U         = KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK);
    private static final KeyStroke SHIFT_CTRL_Z         = KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

    /**
     * The single pane that every install method, dialog and action works on; setting an editor kit
     * on a JEditorPane replaces its document, so anything attached to the document must be
     * attached after the kit is set.
     */
    private final JEditorPane textComponent = new JEditorPane();
    /**
     * Receives the document's undoable edits once the constructor registers it, and notifies its
     * change listeners so updateActions can refresh the buttons.
     */
    private final UndoRedoManager undoRedoManager = new UndoRedoManager();

    /**
     * The undo and redo actions name their target methods as strings through MethodInvocation, so
     * renaming those methods on the manager is not caught by the compiler.
     */
    private final Action action_undo = new GenericAction("Cofnij", new Property("AcceleratorKey", CTRL_Z), new MethodInvocation(undoRedoManager, "undo"));
    private final Action action_redo = new GenericAction("Pon\u00f3w", new Property("AcceleratorKey", SHIFT_CTRL_Z), new MethodInvocation(undoRedoManager, "redo"));

    /**
     * Action that applies one TextTransform to the selected text and then selects the range the
     * transform reports back.
     */
    class TextTransformAction extends ExtendedAction
    {
        final TextTransform transform;

        public TextTransformAction(String name, TextTransform transform)
        {
            super(name);
            this.transform = transform;
        }

        public TextTransformAction(String name, Property prop, TextTransform transform)
        {
            super(name, prop);
            this.transform = transform;
        }

        /**
         * The selection start is never greater than its end, so end>start means some text is
         * selected; with only a caret (start equals end) the action does nothing.
         */
        public void actionPerformed(ActionEvent e)
        {
            int start = textComponent.getSelectionStart();
            int end = textComponent.getSelectionEnd();

            if (end>start)
            {
                try
                {
                    // Fragment is built from a start offset and a length, so a selection from 10
                    // to 15 becomes Fragment(10, 5); a null result leaves the selection as it is,
                    // and a BadLocationException ends the action with no reselection.
                    Fragment frag = transform.transformText(textComponent.getDocument(), new Fragment(start, end-start));
                    if (frag!=null) textComponent.select(frag.getStartOffset(), frag.getEndOffset());
                }
                catch (BadLocationException ignore)
                {}
            }
        }
    }

    /**
     * Sets the enabled state of both actions from the manager's current state; it is called once
     * at start-up and again on each change the manager reports, through a listener that refers to
     * this method by its name as a string.
     */
    public void updateActions()
    {
        action_undo.setEnabled(undoRedoManager.canUndo());
        action_redo.setEnabled(undoRedoManager.canRedo());
    }

    /**
     * The block model asks BlockMaker where blocks start and end; the collapser is returned after
     * installation so the caller can place its gutter beside the editor.
     */
    private static TextBlockCollapser createTextBlockCollapser(JTextComponent textComponent)
    {
        TextBlockCollapser textBlockCollapser = new TextBlockCollapser(new DefaultTextBlockModel(new BlockMaker()));
        textBlockCollapser.install(textComponent);
        return textBlockCollapser;
    }

    /**
     * Finds block boundaries by looking at the token at the start offset of each line, as
     * tokenized by the SyntaxDocument.
     */
    static class BlockMaker extends DefaultTextBlockModel.BasicBlockBuilder
    {
        /**
         * Returns the block type "begin" when that token has the style "Keyword" and its text is
         * begin in any letter case, so BEGIN or Begin also open a block; null means no block
         * starts here. The cast needs the line's document to be a SyntaxDocument, which the kit
         * installed earlier provides.
         */
        protected Object canStartBlock(Element line)
        {
            SyntaxDocument document = (SyntaxDocument)line.getDocument();

            TokenWalker token = document.getTokenWalkerForPosition(line.getStartOffset());

            return (token.getTokenStyle().equals("Keyword") && ("begin".equalsIgnoreCase(token.getTokenText()))) ? "begin" : null;
        }

        /**
         * Gives 0 when the line starts with an end keyword (any case) and 1 otherwise; the type
         * argument is not consulted, so any end closes any open begin, and what 0 and 1 mean is
         * decided by the BasicBlockBuilder base class.
         */
        protected int canEndBlock(Element line, Object type)
        {
            SyntaxDocument document = (SyntaxDocument)line.getDocument();

            TokenWalker token = document.getTokenWalkerForPosition(line.getStartOffset());

            return (token.getTokenStyle().equals("Keyword") && ("end".equalsIgnoreCase(token.getTokenText()))) ? 0 : 1;
        }
    }

    /**
     * Each dialog starts null and is built on its first request, then kept, so later requests show
     * the same dialog with whatever it held before.
     */
    private JDialog searchAndReplaceDialog = null;
    private JDialog findTextDialog         = null;
    private JDialog goToLineDialog         = null;

    /**
     * Creates and packs the dialog only on the first call, then makes it visible; action_findText
     * reaches this method by name.
     */
    public void findText()
    {
        if (findTextDialog==null)
        {
            findTextDialog = Search.createFindTextDialog(this, "Szukaj tekst", textComponent, true);
            findTextDialog.pack();
        }

        findTextDialog.setVisible(true);
    }

    /**
     * Same lazy pattern as findText, for the go-to-line dialog.
     */
    public void goToLine()
    {
        if (goToLineDialog==null)
        {
            goToLineDialog = Search.createGoToLineDialog(this, "Szukaj tekst", textComponent);
            goToLineDialog.pack();
        }

        goToLineDialog.setVisible(true);
    }

    /**
     * Same lazy pattern, for the search-and-replace dialog.
     */
    public void searchAndReplace()
    {
        if (searchAndReplaceDialog==null)
        {
            searchAndReplaceDialog = Search.createSearchAndReplaceDialog(this, "Znajd? i zmie?", textComponent, true);
            searchAndReplaceDialog.pack();
        }

        searchAndReplaceDialog.setVisible(true);
    }

    /**
     * Registers named styles in the given StyleContext, each added with no parent style, so
     * attributes not set here come from the component's defaults. When a name is added again, the
     * later style replaces the earlier one under that name. Since the install methods pass the
     * kit's shared default context, every call rebuilds the same set of styles.
     */
    private static void setJPalioStyle(StyleContext context)
    {
        //blocks
        boolean blocksNotTokens = false;

        if (blocksNotTokens)
        {
            Style style;

            style = context.addStyle("corrector", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Background, Color.yellow);

            style = context.addStyle("NoLanguageDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.yellow);
            style.addAttribute(StyleConstants.Background, Color.darkGray);

            style = context.addStyle("Default", null);
            style.addAttribute(StyleConstants.Foreground, Color.white);
            style.addAttribute(StyleConstants.Background, Color.black);

            style = context.addStyle("CssDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.green);
            style.addAttribute(StyleConstants.Background, Color.yellow);

            style = context.addStyle("JavaDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.green);
            style.addAttribute(StyleConstants.Background, Color.gray);

            style = context.addStyle("StringDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.blue);
            style.addAttribute(StyleConstants.Background, Color.cyan);

            style = context.addStyle("RegexDefault", null);
            style.addAttribute(StyleConstants.Foreground, new Color(63, 127, 95));

            style = context.addStyle("HtmlDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.red);
            style.addAttribute(StyleConstants.Background, Color.gray);

            style = context.addStyle("HtmlTagDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.blue);
            style.addAttribute(StyleConstants.Background, Color.gray);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            style = context.addStyle("HtmlComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(63, 127, 95));

            style = context.addStyle("PalioDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Background, Color.red);

            style = context.addStyle("SuperPalioDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Background, Color.pink);

            style = context.addStyle("JavaScriptDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Background, Color.magenta);

            style = context.addStyle("NestedJavaScriptDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.green);
            style.addAttribute(StyleConstants.Background, Color.pink);

            style = context.addStyle("PalioParameterDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.red);
            style.addAttribute(StyleConstants.Background, Color.orange);

            style = context.addStyle("SqlDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);

            style = context.addStyle("PalioComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(128, 128, 128));

            style = context.addStyle("JavaComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(63, 127, 95));



            style = context.addStyle("CssComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(63, 127, 95));
        }
        else //syntax highlighting
        {
            // Token-level highlighting: the per-language default styles are mostly plain black,
            // and the named token styles below add colors, bold, italic or underline.
            Style style;

            style = context.addStyle("corrector", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Background, Color.yellow);

            style = context.addStyle("NoLanguageDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);


            // Default is white text on a black background, unlike most other defaults here, which
            // set only a foreground.
            style = context.addStyle("Default", null);
            style.addAttribute(StyleConstants.Foreground, Color.white);
            style.addAttribute(StyleConstants.Background, Color.black);

            //java
            style = context.addStyle("JavaDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);

            //string
            style = context.addStyle("StringDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.blue);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);


            //regex
            style = context.addStyle("RegexDefault", null);
            style.addAttribute(StyleConstants.Foreground, new Color(63, 127, 95));


            //html
            style = context.addStyle("HtmlDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);

            style = context.addStyle("HtmlTagDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);



            style = context.addStyle("PalioDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);

            style = context.addStyle("SuperPalioDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);

            style = context.addStyle("JavaScriptDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);

            style = context.addStyle("NestedJavaScriptDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);

            style = context.addStyle("PalioParameterDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);



            // CssDefault is one of the few styles in this branch that keeps a background color, so
            // CSS regions stand out as a block.
            style = context.addStyle("CssDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.green);
            style.addAttribute(StyleConstants.Background, Color.yellow);

            //date
            style = context.addStyle("PalioParameterDate", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //keyword
            style = context.addStyle("PalioParameterKeyword", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //number
            style = context.addStyle("PalioParameterNumber", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);




            style = context.addStyle("JavaComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(63, 127, 95));

            style = context.addStyle("PalioComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(128, 128, 128));

            // Java keywords and Palio global variables use the same purple, bold foreground.
            style = context.addStyle("JavaKeyword", null);
            style.addAttribute(StyleConstants.Foreground, new Color(127, 0, 85));
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            style = context.addStyle("JavaComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(63, 127, 95));

            style = context.addStyle("HtmlTag", null);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            style = context.addStyle("HtmlAttribute", null);
            style.addAttribute(StyleConstants.Foreground, new Color(0, 128, 0));

            style = context.addStyle("HtmlComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(63, 127, 95));

            // PalioComment was added earlier without bold; adding it again replaces that entry, so
            // this bold grey version is the one in effect.
            style = context.addStyle("PalioComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(128, 128, 128));
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //PalioOperator
            style = context.addStyle("PalioOperator", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //PalioTypes
            style = context.addStyle("PalioTypes", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Italic, Boolean.TRUE);

            //PalioObjectReference
            style = context.addStyle("PalioObjectReference", null);
            // Object references and object code share one look: green, bold and underlined.
            style.addAttribute(StyleConstants.Foreground, new Color(0, 128, 0));
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);
            style.addAttribute(StyleConstants.Underline, Boolean.TRUE);

            //PalioObjectCode
            style = context.addStyle("PalioObjectCode", null);
            style.addAttribute(StyleConstants.Foreground, new Color(0, 128, 0));
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);
            style.addAttribute(StyleConstants.Underline, Boolean.TRUE);

            //PalioMethod
            style = context.addStyle("PalioMethod", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);
            style.addAttribute(StyleConstants.Underline, Boolean.TRUE);

            //PalioGlobalVariable
            style = context.addStyle("PalioGlobalVariable", null);
            style.addAttribute(StyleConstants.Foreground, new Color(127, 0, 85));
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //PalioLocalVariable
            style = context.addStyle("PalioLocalVariable", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);
            style.addAttribute(StyleConstants.Underline, Boolean.TRUE);


            //JavaScriptKeyword
            style = context.addStyle("JavaScriptKeyword", null);
            // JavaScript keywords use cyan italic, which sets them apart from the black bold used
            // for JavaScript methods.
            style.addAttribute(StyleConstants.Foreground, Color.cyan);
            style.addAttribute(StyleConstants.Italic, Boolean.TRUE);

            //JavaScriptMethod
            style = context.addStyle("JavaScriptMethod", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //JavaScriptComment
            style = context.addStyle("JavaScriptComment", null);
            style.addAttribute(StyleConstants.Foreground, Color.orange);
            style.addAttribute(StyleConstants.Underline, Boolean.TRUE);

            //SqlDefault
            style = context.addStyle("SqlDefault", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);

            //SqlComment
            style = context.addStyle("SqlComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(63, 127, 95));

            //SqlCommonKeyword
            style = context.addStyle("SqlCommonKeyword", null);
            style.addAttribute(StyleConstants.Foreground, Color.red);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //SqlDataTypes
            style = context.addStyle("SqlDataTypes", null);
            style.addAttribute(StyleConstants.Foreground, Color.blue);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //SqlSystemFunctions
            style = context.addStyle("SqlSystemFunctions", null);
            style.addAttribute(StyleConstants.Foreground, Color.orange);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //SqlOperatorsWords
            style = context.addStyle("SqlOperatorsWords", null);
            style.addAttribute(StyleConstants.Foreground, Color.magenta);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //SqlOtherWords
            style = context.addStyle("SqlOtherWords", null);
            style.addAttribute(StyleConstants.Foreground, Color.green);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //SqlOperators
            style = context.addStyle("SqlOperators", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);

            //SqlOtherWords
            style = context.addStyle("SqlOtherWords", null);
            style.addAttribute(StyleConstants.Foreground, Color.green);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //CssComment - comment
            style = context.addStyle("CssComment", null);
            style.addAttribute(StyleConstants.Foreground, new Color(63, 127, 95));

            //CssKeyword - keyword
            style = context.addStyle("CssKeyword", null);
            style.addAttribute(StyleConstants.Foreground, Color.black);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //CssUnit - unit
            style = context.addStyle("CssUnit", null);
            style.addAttribute(StyleConstants.Foreground, new Color(0, 128, 0));
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //CssColor - color
            style = context.addStyle("CssColor", null);
            style.addAttribute(StyleConstants.Foreground, Color.orange);
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);

            //CssNumber - number
            style = context.addStyle("CssNumber", null);
            style.addAttribute(StyleConstants.Foreground, new Color(127, 0, 85));
            style.addAttribute(StyleConstants.Bold, Boolean.TRUE);
        }




    }



    /**
     * Editor kit that serves as its own view factory. Elements named "section" get a
     * FilterableBoxView laid out along the Y axis, and all other elements go to the factory the
     * superclass provides.
     */
    static class Kit extends SyntaxEditorKit implements ViewFactory
    {
        /**
         * Captured with super. while the object is being built; a plain getViewFactory() call
         * would return this object, and create would then call itself without end.
         */
        ViewFactory oldFactory = super.getViewFactory();

        public View create(Element e)
        {
            // Element names may be null, so the null check comes before the string comparison.
            String kind = e.getName();
            if (kind!=null && kind.equals("section"))
                return new FilterableBoxView(e, View.Y_AXIS);

            return oldFactory.create(e);
        }

        @Override
        public ViewFactory getViewFactory()
        {
            return this;
        }
    }

    /**
     * The steps must run in this order: fill the shared styles, set the kit (which gives the pane
     * a new SyntaxDocument), set the tokenizer on that new document, then insert the sample text
     * so it is tokenized. The constructor adds the undo listener afterwards, so this initial
     * insert cannot be undone.
     */
    private void installSyntaxHighlighting_jpalio()
    {
        SyntaxEditorKit kit = new Kit();

        setJPalioStyle(SyntaxEditorKit.getDefaultStyleContext());

        textComponent.setEditorKit(kit);

        ((SyntaxDocument)textComponent.getDocument()).setTokenizer(new PalioTwoLevelSemanticTokenizer());

        try
        {
              // initDocument returns an empty string when the sample file cannot be opened, and
              // the insert then adds nothing.
              textComponent.getDocument().insertString(0, initDocument("jpalio"), null);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as the jpalio variant, with a Groovy tokenizer and the "java" sample key.
     */
    private void installSyntaxHighlighting_java()
    {
        SyntaxEditorKit kit = new Kit();

        setJPalioStyle(SyntaxEditorKit.getDefaultStyleContext());

        textComponent.setEditorKit(kit);

        ((SyntaxDocument)textComponent.getDocument()).setTokenizer(new GroovyTwoLevelSemanticTokenizer());

        try
        {
            textComponent.getDocument().insertString(0, initDocument("java"), null);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence, with the CSS tokenizer and the "css" sample key.
     */
    private void installSyntaxHighlighting_css()
    {
        SyntaxEditorKit kit = new Kit();

        setJPalioStyle(SyntaxEditorKit.getDefaultStyleContext());

        textComponent.setEditorKit(kit);

        ((SyntaxDocument)textComponent.getDocument()).setTokenizer(new CssTwoLevelSemanticTokenizer());

        try
        {
            textComponent.getDocument().insertString(0, initDocument("css"), null);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence, with EmptyTokenizer and the "sql" sample key.
     */
    private void installSyntaxHighlighting_sql()
    {
        SyntaxEditorKit kit = new Kit();

        setJPalioStyle(SyntaxEditorKit.getDefaultStyleContext());

        textComponent.setEditorKit(kit);

        ((SyntaxDocument)textComponent.getDocument()).setTokenizer(new EmptyTokenizer());

        try
        {
            textComponent.getDocument().insertString(0, initDocument("sql"), null);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Installs highlighting of characters that are in a pair.
     */
    private void installMarker()
    {
        Marker marker = new Marker(new BracketMarkAreaSelector());
        marker.install(textComponent);
    }

    /**
     * Attaches an AutoText feature that uses HTMLTagCloser as its completion rule.
     */
    private void installAutoText()
    {
        AutoText autoText = new AutoText(new HTMLTagCloser());
        autoText.install(textComponent);
    }

    /**
     * Attaches a highlighter for the line that holds the caret.
     */
    private void installLineHighlighter()
    {
        LineAtCursorHighlighter lineAtCursorHighlighter = new LineAtCursorHighlighter();
        lineAtCursorHighlighter.install(textComponent);
    }

    /**
     * Stores the tab width as a "TabSize" root attribute, with the int autoboxed to an Integer.
     * The cast needs the document to be a SyntaxDocument, so this must run after a kit has been
     * set.
     */
    private void setTabSize(JEditorPane editor, int tabSize)
    {
        SyntaxDocument document = (SyntaxDocument)editor.getDocument();

        SimpleAttributeSet attr = new SimpleAttributeSet();

        attr.addAttribute("TabSize", tabSize);
        document.setRootAttributes(attr,  false);
    }

    /**
     * Records wrapping as the "lineWrap" client property of the pane; how wrapping is applied is
     * up to whatever reads that property.
     */
    private void setWrapping(boolean value)
    {
        textComponent.putClientProperty("lineWrap", value);
    }

    /**
     * The sticky-note data is shared by the manager, which displays notes, and the Ctrl+O action,
     * which adds to it; each press adds another note with fixed text to the current document.
     */
    private void installStickyNotes()
    {
        final DefaultStickyNotes data = new DefaultStickyNotes();
        StickyNotesManager stickyNotesManager = new StickyNotesManager(data);
        stickyNotesManager.install(textComponent);

        Action addStickyNoteAction = new AbstractAction()
                                    {
                                        public void actionPerformed(ActionEvent e)
                                        {
                                            data.add(textComponent.getDocument(), new StickyNote("dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa dupa"));
                                        }
                                    };

        // getInputMap() returns the WHEN_FOCUSED map, so Ctrl+O adds a note only while the editor
        // has keyboard focus; the input map and action map are linked by the same key string.
        textComponent.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK), "add-sticky-note");
        textComponent.getActionMap().put("add-sticky-note", addStickyNoteAction);
    }

    /**
     *  Builds the editor window.
     */
    public TestANTLREditor()
    {
        // Highlighting is installed first because setting the kit replaces the document; the undo
        // listener and tab size below must go on that final document.
        super("Edytor");

        installSyntaxHighlighting_jpalio();
        installMarker();
        installAutoText();
        installLineHighlighter();
        installStickyNotes();

        //set undo/redo processing
        undoRedoManager.addChangeListener(new GenericChangeListener(this, "updateActions"));
        updateActions();
        textComponent.getDocument().addUndoableEditListener(undoRedoManager);

        // Applies a tab width of 40 to the document through its root attributes.
        setTabSize(textComponent, 40);

        final JCheckBox wrappingSwitch = new JCheckBox("Zawijanie");
        // A ChangeListener fires on every change of the checkbox model, including hover and press,
        // not only on toggling; each call puts the current selected value again.
        wrappingSwitch.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                setWrapping(wrappingSwitch.isSelected());
            }
        });

        JPanel content = new JPanel(new BorderLayout());
        JPanel editorPane = new JPanel(new BorderLayout());
        // Line numbers sit on the east side and the collapse gutter on the west. The scroll pane
        // is added with no constraint, which BorderLayout places in the center.
        editorPane.add(new LineNumberPane(textComponent), "East");

        TextBlockCollapser textBlockCollapser = createTextBlockCollapser(textComponent);

        editorPane.add(textBlockCollapser.getGutterComponent(), "West");
        editorPane.add(new JScrollPane(textComponent));

        // Like the undo actions, these refer to this frame's public methods by name, so the names
        // findText, goToLine and searchAndReplace must stay as written.
        final Action action_findText  = new GenericAction("Znajd\u017a tekst", new Property("AcceleratorKey", CTRL_F), new MethodInvocation(this, "findText"));
        final Action action_goToLine  = new GenericAction("Id\u017a do linii", new Property("AcceleratorKey", CTRL_G), new MethodInvocation(this, "goToLine"));
        final Action action_searchAndReplace  = new GenericAction("Znajd\u017a i zamie\u0144", new Property("AcceleratorKey", CTRL_R), new MethodInvocation(this, "searchAndReplace"));



        // The top bar puts the wrapping checkbox and a button panel side by side along the X axis.
        content.add(GUIUtils.createBox(BoxLayout.X_AXIS, 0, new Component[] { wrappingSwitch
                                      ,GUIUtils.createButtonPanel(new Action[]{ action_undo
                                                                      ,action_redo
                                                                      ,action_findText
                                                                      ,action_goToLine
                                                                      ,action_searchAndReplace
                                                                      }
                                                         )
                                            }), BorderLayout.NORTH);

        content.add(editorPane, BorderLayout.CENTER);

        setContentPane(content);


        // Lower and upper case have the accelerators Ctrl+L and Ctrl+U; capitalize has no
        // accelerator and is reached only through the menu.
        final Action action_lowerCase = new TextTransformAction("LOWER CASE", new Property("AcceleratorKey", CTRL_L), TextTransformFactory.lowerCaseTransform());
        final Action action_upperCase = new TextTransformAction("UPPER CASE", new Property("AcceleratorKey", CTRL_U), TextTransformFactory.upperCaseTransform());
        final Action action_capitalize = new TextTransformAction("CAPITALIZE", TextTransformFactory.capitalizeTransform());

        // Each inner array is one menu: its first element is the title and the rest are its
        // actions, in display order.
        JMenuBar menuBar = GUIUtils.createMenuBar(new Object[] {new Object[]{"Transformacje", action_upperCase
                                                                                             ,action_lowerCase

                                                                                             ,action_capitalize}});

        setJMenuBar(menuBar);



        // pack computes preferred sizes before the window is maximized.
        pack();

        GUIUtils.maximize(this);

        /**
         * This listener handles window closing event.
         */
        addWindowListener(new WindowAdapter()
                          {
                              @Override
                              public void windowClosing(WindowEvent we)
                              {
                                  // Closing the window ends the whole JVM, not just this frame.
                                  System.exit(0);
                              }
                          }
                         );
    }

    public static void main(String[] args)
    {
        // Builds the frame and shows it directly from main.
        new TestANTLREditor().setVisible(true);
    }


    /**
     * Picks a sample file by type key, with an unknown key falling back to another fixed path.
     * Reads the whole file as characters, and returns an empty string when the file cannot be
     * opened. If a read fails, the text read so far is returned.
     */
    private String initDocument(String fileType)
    {
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = null;
        try
        {
            if (fileType.equals("java"))
                reader = new BufferedReader(new FileReader("/home/jdoe/IdeaProjects/solvitix/tests/examples/groovy_test_file"));
            else if (fileType.equals("jpalio"))
                reader = new BufferedReader(new FileReader("/home/jdoe/IdeaProjects/solvitix/tests/examples/jpalio_test_file"));
            else if (fileType.equals("css"))
                reader = new BufferedReader(new FileReader("/home/jdoe/IdeaProjects/solvitix/tests/examples/css_test_file"));
            else if (fileType.equals("sql"))
                reader = new BufferedReader(new FileReader("/home/jdoe/IdeaProjects/solvitix/tests/examples/sql_test_file"));
            else //unknown file type, should never happen
                reader = new BufferedReader(new FileReader("/test_test_file"));
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }

        // the file could not be opened
        if (reader == null)
            return fileData.toString();

        // The file is read in chunks of up to 1024 chars, and only numRead of them are appended
        // each time; for example, a 2500-char file arrives as 1024, 1024 and 452, and then read
        // returns -1.
        char[] buf = new char[1024];
            int numRead = 0;

        try
        {
            while((numRead = reader.read(buf)) != -1) {
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
                buf = new char[1024];
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // The reader is not null here, since a null reader returned earlier; close is attempted
        // once after reading ends, whether reading finished or failed.
        try
        {
            reader.close();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        return fileData.toString();
    }

}
