// Stand-in for the maker's palio.application.editors library: editors of pool objects and their link to selectors.
package palio.application.editors;

import palio.application.util.BOLikeContext;

import torn.gui.form.Form;
import torn.omea.gui.editors.Editor;
import torn.omea.gui.selectors.Selector;

public class Editors
{
    /** Makes the editor edit the selector's selected object. */
    public static void connectSelectorToEditor(Editor editor, Selector selector)
    {
        // pending: Object models, presentations and selectors
    }

    /** An editor of the selector's objects in the context, made of the module. */
    public static Editor createDefaultEntityEditor(BOLikeContext context, Selector selector, Editor module)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /** A module that edits an object's attributes and references through the form, under the title. */
    public static Editor createFormEditorModule(String title, BOLikeContext context, Form form)
    {
        // pending: Object models, presentations and selectors
        return null;
    }
}
