// Stand-in for the maker's palio.application.editors library: editors of pool objects and their link to selectors.
package palio.application.editors;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import palio.application.gui.Swing;
import palio.application.util.BOLikeContext;
import palio.application.util.CommonsLanguage;
import palio.application.util.DataTransfer;
import palio.application.util.Messages;

import solvitix.util.Data;
import torn.gui.ExtendedAction;
import torn.gui.form.Form;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.gui.editors.Editor;
import torn.omea.gui.selectors.SelectedObjectListener;
import torn.omea.gui.selectors.Selector;

public class Editors
{
    /** Makes the editor edit the selector's selected object. */
    @SuppressWarnings("unchecked")
    public static void connectSelectorToEditor(final Editor editor, Selector selector)
    {
        selector.addObjectSelectionListener(new SelectedObjectListener<Object>()
        {
            public void selectedObjectChanged(Object previous, Object next)
            {
                editor.startEditing(next);
            }
        });
        editor.startEditing(selector.getSelectedItem());
    }

    /**
     *  An editor of the selector's objects in the context, made of the module (one of createFormEditorModule),
     *  with a save button that stores the module's fields into the selected object and commits, and a cancel button.
     */
    public static Editor createDefaultEntityEditor(final BOLikeContext context, final Selector selector, final Editor module)
    {
        final FormModule form = (FormModule) module;
        final JPanel pane = Swing.borderVertical(2, null, module.getPane(), Swing.toolBar(false, new Object[] {
            new ExtendedAction(CommonsLanguage.getText("generics.save"))
            {
                public void actionPerformed(ActionEvent e)
                {
                    try
                    {
                        form.store();
                        context.commitChanges();
                    }
                    catch (OmeaException ex)
                    {
                        context.cancelChanges();
                        Messages.showErrorMessage(ex);
                    }
                    module.startEditing(selector.getSelectedItem());
                }
            },
            new ExtendedAction(CommonsLanguage.getText("generics.cancel"))
            {
                public void actionPerformed(ActionEvent e)
                {
                    module.startEditing(selector.getSelectedItem());
                }
            } }));
        return new Editor()
        {
            public Component getPane()
            {
                return pane;
            }

            public void startEditing(Object item)
            {
                module.startEditing(item);
            }
        };
    }

    /** A module that edits an object's attributes and references through the form, under the title. */
    public static Editor createFormEditorModule(String title, BOLikeContext context, Form form)
    {
        return new FormModule(title, context, form);
    }

    /** Shows the fields of the edited object in the form; store() puts them into its editable copy. */
    private static class FormModule implements Editor
    {
        private final BOLikeContext context;
        private final Form form;
        private final JComponent pane;
        private OmeaObjectId item;

        FormModule(String title, BOLikeContext context, Form form)
        {
            this.context = context;
            this.form = form;
            pane = Swing.borderVertical(2, new JLabel(title), form.getPane(), null);
            stopEditing();
        }

        public Component getPane()
        {
            return pane;
        }

        public void startEditing(Object item)
        {
            this.item = (OmeaObjectId) item;
            form.clear();
            form.setEnabled(item != null);
            if (item == null) return;
            try
            {
                Data data = new Data(form);
                DataTransfer.importDataFromObject(data, context.get(this.item));
                form.importData(data);
            }
            catch (OmeaException e)
            {
                Messages.showErrorMessage(e);
            }
        }

        public void stopEditing()
        {
            startEditing(null);
        }

        void store() throws OmeaException
        {
            if (item != null)
                DataTransfer.exportDataToObject(context.getEditable(item), form);
        }
    }
}
