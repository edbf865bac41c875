/*
 * Builds the object editor pane: a syntax-highlighting JEditorPane with a gutter, a toolbar and
 * editor features, tied to an ObjectEditContext through bridge. When the navigator's selection
 * changes, show resolves a page to its body and asks the edit context to edit it. The context then
 * loads the text through setContent, and changes to the document are reported back with
 * fireContentChanged. Saving stores every modified item of the context, and the save action is
 * enabled only when editing is allowed and something has been modified.
 */
package solvitix.editor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;

import solvitix.editor.features.HighlightMatchingTextFeature;
import solvitix.editor.features.IndentationFeature;
import solvitix.editor.features.LineNumberingFeature;
import solvitix.editor.features.LineWrapFeature;
import solvitix.editor.features.MarkerFeature;
import solvitix.editor.features.MultipleContentSupportFeature;
import solvitix.editor.features.SearchFeature;
import solvitix.editor.features.SyntaxHighlightingFeature;
import solvitix.main.Navigation;
import solvitix.modules.object.EditorHistoryFeature;
import solvitix.modules.object.FavoriteObjectsFastAccess;
import solvitix.modules.object.ModifiedObjectsFastAccess;
import solvitix.modules.object.ObjectEditContext;
import solvitix.parts.ParamParts;
import solvitix.parts.TextInsertable;
import solvitix.project.Session;
import solvitix.types.palio.ObjectTypes;
import solvitix.util.AbstractDocumentListener;
import solvitix.util.Language;

import palio.application.gui.Swing;
import palio.application.util.CommonsLanguage;
import palio.application.util.Messages;

import torn.editor.context.AbstractEditor;
import torn.editor.context.StorageException;
import torn.editor.gutter.Gutter;
import torn.editor.syntax.SyntaxDocument;
import torn.gui.ExtendedAction;
import torn.gui.GUIUtils;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.gui.selectors.SelectedObjectListener;
import torn.omea.gui.selectors.Selector;
import torn.prefs.Preferences;
import torn.util.Disposables;
import torn.util.Property;
import torn.util.VetoException;

/**
 *  The syntax editor of the text of the object selected (of a page: its body),
 *  the DOCUMENT content of the navigator's edit context.
 */
public class ObjectContentEditor implements BrowseRequestHandler, TextInsertable
{
    private final Session session;
    private final Selector objectSelector;
    private final JEditorPane editor = new JEditorPane();
    private final JPanel pane = new JPanel(new BorderLayout());
    private final boolean readOnly;
    /**
     * The id of the object whose text is loaded, or null once the content is cleared; the edit
     * context reads it back through getEditedItem.
     */
    private OmeaObjectId editedItemID;
    /**
     * Kept so that getContent can return the loaded object's type together with the current text.
     */
    private Long typeId;

    /**
     * The edit context drives the editor only through this adapter: it loads text with setContent
     * and empties the editor with clearContent.
     */
    private final AbstractEditor bridge = new AbstractEditor()
    {
        public String getContentType()
        {
            return "DOCUMENT";
        }

        public Object getEditedItem()
        {
            return editedItemID;
        }

        public Object getContent()
        {
            return new DocumentContent(typeId, editor.getText());
        }

        public void clearContent()
        {
            editedItemID = null;
            editor.setText("");
            // With no edited item, the editor is also made non-editable.
            editor.setEditable(false);
        }

        public void setContent(Object itemID, Object content)
        {
            DocumentContent document = (DocumentContent) content;
            // The type id is unboxed to a long, so it must not be null. A type in the Groovy range
            // selects "groovyLanguage", one in the jPALIO range selects "palioLanguage", and any
            // other type passes null.
            long type = typeId = document.getTypeId();
            ((SyntaxDocument) editor.getDocument()).setTokenizer(SyntaxHighlightingFeature.getTokenizer(
                type >= ObjectTypes.GROOVY_MIN && type <= ObjectTypes.GROOVY_MAX ? "groovyLanguage"
                : type >= ObjectTypes.JPALIO_MIN && type <= ObjectTypes.JPALIO_MAX ? "palioLanguage" : null));
            // The tokenizer is switched before setText, so the new text is tokenized with the
            // tokenizer that matches its type.
            editedItemID = (OmeaObjectId) itemID;
            editor.putClientProperty("content", itemID);
            editor.setText(document.getTag());
            // Editing is allowed only when the editor was not created read-only.
            editor.setEditable(!readOnly);
        }
    };

    public ObjectContentEditor(final Session session, final ObjectEditContext editContext, Selector objectSelector,
                               final boolean readOnly, Disposables disposables)
    {
        this.session = session;
        this.objectSelector = objectSelector;
        this.readOnly = readOnly;
        // The child nodes used below, such as features, misc, behavior and text-appeareance, are
        // the nodes that the customize tabs edit.
        Preferences preferences = Preferences.getGlobalInstance().node("/gui/editor");
        Preferences features = preferences.node("features");
        Preferences misc = preferences.node("misc");

        editor.setEditorKit(SyntaxHighlightingFeature.createEditorKit());
        editor.setDocument(new SyntaxDocument(SyntaxHighlightingFeature.createStyleContext(
            preferences.node("text-appeareance/syntax"), preferences.node("text-appeareance"), disposables), null));
        // The editor stays non-editable until setContent loads an item.
        editor.setEditable(false);
        editor.getDocument().addDocumentListener(new AbstractDocumentListener()
        {
            protected void documentUpdate(DocumentEvent e)
            {
                // a change of styles (the tokenizer, the font) leaves the text as it is
                if (e.getType() != DocumentEvent.EventType.CHANGE)
                    bridge.fireContentChanged();
            }
        });
        // Registering makes bridge the editor for "DOCUMENT" content in this edit context, which
        // show later selects it by.
        editContext.register(bridge);

        // Line numbering and the marker share this gutter, which becomes the row header of the
        // scroll pane.
        Gutter gutter = new Gutter();
        LineNumberingFeature lineNumbering = new LineNumberingFeature(editor, gutter, features, disposables);
        MarkerFeature.install(editor, features, gutter, true, disposables);
        LineWrapFeature lineWrap = new LineWrapFeature(editor, features, false, disposables);
        SearchFeature search = new SearchFeature(editor);
        HighlightMatchingTextFeature.install(editor, search, features, disposables);
        IndentationFeature.install(editor, preferences.node("behavior"), disposables);
        MultipleContentSupportFeature.install(editor);

        Action jump = MarkerFeature.createJumpToRelatedTokenAction(editor, true);
        editor.getActionMap().put("jump-to-related-token", jump);
        final Action save = new ExtendedAction(CommonsLanguage.getText("generics.save"),
            new Property("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK)))
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // Stores every modified item of the context, not only the one shown here; a
                    // StorageException is reported in an error dialog.
                    editContext.store(editContext.getModifiedItemList());
                }
                catch (StorageException ex)
                {
                    Messages.showErrorMessage(ex);
                }
            }
        };
        // Binds Ctrl+S in the editor's own input map, so the shortcut works while the editor has
        // focus.
        editor.getInputMap().put((KeyStroke) save.getValue("AcceleratorKey"), "save");
        editor.getActionMap().put("save", save);
        ChangeListener saveUpdater = new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                save.setEnabled(!readOnly && editContext.getModifiedItemList().length > 0);
            }
        };
        // Called once by hand, so the enabled state is correct before the first modification event
        // arrives.
        saveUpdater.stateChanged(null);
        editContext.addModificationStateListener(saveUpdater);
        Action customize = new ExtendedAction(Language.getText("editor.customize"))
        {
            public void actionPerformed(ActionEvent e)
            {
                new CustomizeEditorDialog(ObjectContentEditor.this, session).setVisible(true);
            }
        };
        Action[] searchActions = search.createActions();

        // The toolbar holds the save action, a menu with the two search actions, jump, the line
        // numbering and wrap toggles and customize, and then the parameter parts.
        JToolBar toolBar = Swing.toolBar(false, new Object[] {save, GUIUtils.createMenuBar(new Object[] {new Object[] {
            Language.getText("editor.menu"), searchActions[0], searchActions[1], jump, "-",
            lineNumbering.createMenuElement(), lineWrap.createMenuElement(), "-", customize}}),
            new ParamParts(session, this, readOnly)});
        EditorHistoryFeature.install(session, toolBar, objectSelector, this, misc, disposables);
        ModifiedObjectsFastAccess.install(session, toolBar, editContext, this, misc, disposables);
        FavoriteObjectsFastAccess.install(session, toolBar, objectSelector, this, misc, disposables);

        JScrollPane scrollPane = new JScrollPane(editor);
        scrollPane.setRowHeaderView(gutter);
        pane.add(toolBar, BorderLayout.NORTH);
        pane.add(scrollPane);

        objectSelector.addObjectSelectionListener(new SelectedObjectListener()
        {
            public void selectedObjectChanged(Object previous, Object next)
            {
                show(editContext, (OmeaObjectId) next);
            }
        });
        // The current selection is shown right away, so an object already selected when the editor
        // is built is loaded at once.
        show(editContext, (OmeaObjectId) objectSelector.getSelectedItem());
    }

    // an object is edited itself, a page by its body; nothing else is
    private void show(ObjectEditContext editContext, OmeaObjectId item)
    {
        try
        {
            // A page is replaced by the object its "body" reference points to; this lookup may
            // throw.
            if (item != null && item.getPool().getId().equals("pages"))
                item = session.palio().context().get(item).getReference("body");
            // Only items of the "objects" pool are edited. Null, any other pool, or a failed
            // lookup falls through to clearEditedItem.
            if (item != null && item.getPool().getId().equals("objects"))
            {
                editContext.setEditedItem(bridge, item);
                return;
            }
        }
        catch (OmeaException | StorageException ex)
        {
            Messages.showErrorMessage(ex);
        }
        editContext.clearEditedItem(bridge);
    }

    /** Selects the item in the navigator, or else shows it where it is navigated to. */
    public void browse(String type, Object item)
    {
        try
        {
            objectSelector.setSelectedItem(item);
        }
        catch (VetoException ex)
        {
            // The selector vetoed the change, so nothing else is done.
            return;
        }
        // If the selector did not end up holding the item, the item is shown through Navigation
        // instead.
        if (!item.equals(objectSelector.getSelectedItem()))
            Navigation.showItem(session, (OmeaObjectId) item);
    }

    public JEditorPane getEditor()
    {
        return editor;
    }

    public JComponent getPane()
    {
        return pane;
    }
}
