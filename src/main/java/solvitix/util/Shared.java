/*
 * Static helpers for forms and for selection windows that are pooled per session. On first use,
 * getPoolName gives a session a prefix of the form "context#N:" and registers four window pools
 * under it: types, pages, objects and mime types. A static workspace listener unregisters those
 * pools when the session is removed. Choice buttons, popup cell editors and popup proxies all look
 * up their pool as prefix plus id, so they open a window only when id is one of those four names.
 * MIMETypeSelectionFrame is the window for the mime-types pool and adds dialogs to create and edit
 * entries.
 */
package solvitix.util;

import java.awt.Component;
import java.awt.Window;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.ListModel;
import javax.swing.table.TableCellEditor;

import solvitix.main.Navigation;
import solvitix.project.Session;
import solvitix.select.CategorizedSelectionFrame;
import solvitix.select.EditableListSelectionFrame;
import solvitix.select.PalioTypeSelectionFrame;
import solvitix.types.palio.PalioEnvironment;
import solvitix.types.palio.PalioType;

import palio.application.gui.FormUtils;
import palio.application.gui.SelectionFrame;
import palio.application.session.CommonSession;
import palio.application.session.OmeaEnvironment;
import palio.application.session.WorkspaceListener;
import palio.application.session.WorkspaceManager;
import palio.application.util.CommonsLanguage;
import palio.application.util.Messages;

import torn.delegate.Getter;
import torn.delegate.SelectionDelegate;
import torn.dynamic.Dynamic;
import torn.gui.GUIUtils;
import torn.gui.form.FieldValidators;
import torn.gui.form.Form;
import torn.gui.form.StandardForm;
import torn.gui.frame.WindowPopupHandler;
import torn.gui.frame.WindowPopupManager;
import torn.gui.frame.WindowPopupProxy;
import torn.gui.input.InputDialog;
import torn.gui.input.InputElement;
import torn.gui.input.InputElements;
import torn.gui.input.InputValidator;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.Comparators;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.swing.SwingModels;
import torn.util.GenericActionListener;

@SuppressWarnings("rawtypes")
public class Shared {

    public static Component createChoiceButton(OmeaEnvironment context,Object id,Form form, final Object fieldId) {
        // Handler links a form field to the selection window: a pick writes the field as a user
        // edit, and the getter reads the field so the window can preselect the current value.
        class Handler implements SelectionDelegate, Getter {
            @Override
            public void objectSelected(Object object) {
                form.setFieldAsUser(fieldId,object);
            }
            @Override
            public Object get() {
                return form.getField(fieldId);
            }
        }
        Handler handler = new Handler();
        return createChoiceButton(context,id,handler,handler);
    }

    public static Component createChoiceButton(OmeaEnvironment context,Object id,final SelectionDelegate selectionDelegate,final Getter selectedElementGetter) {
        // The button does not take focus on click, so focus stays on the form field.
        JButton choiceButton = new JButton("...");
        choiceButton.setRequestFocusEnabled(false);
        // Windows in a pool are shared by every button with the same id, so each popup rebinds the
        // delegate, preselects the current value and sets the parent frame for this button.
        WindowPopupProxy proxy = WindowPopupManager.poolWindows(getPoolName(context,id),new WindowPopupHandler() {
            @Override
			public void prepareWindow(Window window) {
                SelectionFrame frame = (SelectionFrame) window;
                frame.setSelectionDelegate(selectionDelegate);
                frame.setSelectedObject(selectedElementGetter.get());
                frame.setParentFrameFromComponent(choiceButton);
                GUIUtils.centerOn(frame,choiceButton);
            }
        });
        // A click calls the proxy's "popupWindow" method through the generic listener.
        choiceButton.addActionListener(new GenericActionListener(proxy,"popupWindow"));
        return choiceButton;
    }

    public static void addChoiceField(PalioEnvironment context,StandardForm form, String fieldId, String description, String containerId, boolean notNull ) {
        // Fields for "objects" or "pages" also get a hyperlink to the object manager.
        if ("objects".equals(containerId) || "pages".equals(containerId)) Navigation.hyperlink(form,context.getSession(),"OBJECT_MANAGER",fieldId);
        PalioType type = context.getType(containerId);
        AbstractPresentation<OmeaObjectId> content = type.cachedPresentationForList();
        // The list holds all objects of the container type, sorted ascending by their title.
        SetBasedListModel<OmeaObjectId> list = new SetBasedListModel<OmeaObjectId>(type.all(),content.extractTitle(),Comparators.default_ascending);
        ListModel listModel = SwingModels.createList(list,content);
        // containerId doubles as the pool id of the choice button, so it has to be one of the
        // pooled window names.
        FormUtils.addChoiceField(form,fieldId,description,notNull,listModel,createChoiceButton(context,containerId,form,fieldId));
        form.setRendererForField(fieldId,context.cachedGlobalListRenderer());
    }

    /**
     * Both fields are required; name is limited to 100 characters and code to 256.
     */
    public static void addNameAndCodeFields(StandardForm form) {
        form.addStringField("name",CommonsLanguage.getText("generics.name"),2);
        form.nextLine();
        form.addStringField("code",CommonsLanguage.getText("generics.code"),2);
        form.nextLine();
        form.addFieldValidator("name",FieldValidators.notNull());
        form.addFieldValidator("code",FieldValidators.notNull());
        form.addFieldValidator("name",FieldValidators.maxChars(100));
        form.addFieldValidator("code",FieldValidators.maxChars(256));
    }

    public static TableCellEditor createPopupCellEditor(OmeaEnvironment context,Object id) {
        // The pool gets no prepare handler because SelectionFramePopupCellEditor sets the delegate
        // and centers the window itself.
        return new SelectionFramePopupCellEditor(WindowPopupManager.poolWindows(getPoolName(context,id),null));
    }

    /**
     * Like the choice button, but nothing is preselected, and the window is placed relative to the
     * given parent.
     */
    public static WindowPopupProxy getSelectionFramePopupProxy(OmeaEnvironment context,Object id,final Component parent,final SelectionDelegate selectionDelegate) {
        WindowPopupProxy proxy = WindowPopupManager.poolWindows(getPoolName(context,id),new WindowPopupHandler() {
            @Override
			public void prepareWindow(Window window) {
                SelectionFrame frame = (SelectionFrame) window;
                frame.setSelectionDelegate(selectionDelegate);
                frame.setParentFrameFromComponent(parent);
                GUIUtils.centerOn(frame,parent);
            }
        });
        return proxy;
    }

    public static class MIMETypeSelectionFrame extends EditableListSelectionFrame {

        public MIMETypeSelectionFrame(PalioEnvironment context,String itemType) {
            super(context,itemType,Language.getText("mime-type.select"));
        }

        private Form createMIMETypeEditForm() {
            StandardForm form = new StandardForm();
            form.addStringField("name",CommonsLanguage.getText("generics.name"),8);
            form.addStringField("value",Language.getText("mime-type.value"),8);
            form.setDefaultField("name");
            return form;
        }

        private InputValidator createValidator(final Form form) {
            return new InputValidator() {
                public boolean validate(InputElement element) {
                    // Either field left null shows an error and keeps the dialog open.
                    if (form.getField("name") == null || form.getField("value") == null) {
                        Messages.showErrorMessage(Language.getText("mime-type.fill-both-fields"));
                        return false;
                    } else {
                        return true;
                    }
                }
            };
        }

        protected OmeaObjectId createNewItem() throws OmeaException {
            Form form = createMIMETypeEditForm();
            // A null result means the dialog was cancelled, so nothing is created and null is
            // returned.
            if (InputDialog.getUserInput(this,Language.getText("mime-type.new"),InputElements.createFormInput(form),createValidator(form)) == null) return null;
            OmeaObject mime = context.sharedLocalContext().newTransitoryObject(Queries.all(context.pool("mime types")));
            mime.makePermanent();
            mime.setAttribute("name", form.getField("name"));
            mime.setAttribute("value",form.getField("value"));
            return mime.getId();
        }

        protected OmeaObjectId editItem(OmeaObjectId id) throws OmeaException {
            Form form = createMIMETypeEditForm();
            // Initial values are read from context(); an editable copy is taken from the shared
            // local context only after the user confirms, so a cancel leaves the item untouched.
            OmeaObject item = context.context().get(id);
            form.setField("name", item.getAttribute("name"));
            form.setField("value", item.getAttribute("value"));
            if (InputDialog.getUserInput(this,Language.getText("mime-type.edit"),InputElements.createFormInput(form),createValidator(form)) == null) return null;
            item = context.sharedLocalContext().getEditable(id);
            item.setAttribute("name", form.getField("name"));
            item.setAttribute("value",form.getField("value"));
            return item.getId();
        }

    }

    /**
     * Maps each session to its pool-name prefix. The counter only grows, so a removed session's
     * prefix is never handed out again.
     */
    private static final HashMap poolCache = new HashMap();
    private static int contextCounter = 0;

    static {
        // Registered once, when the class is loaded, and cleans up pools of sessions that have a
        // cached prefix.
        WorkspaceManager.addWorkspaceListener(new WorkspaceListener() {
            public void sessionAdded(CommonSession context) {
            }
            public void sessionRemoved(CommonSession context) {
                String name = (String) poolCache.get(context);
                if (name != null) {
                    unregisterWindowPools(name);
                    poolCache.remove(context);
                }
            }
            public void activeSessionChanged(CommonSession oldContext,CommonSession newContext) {
            }
        });
    }

    private static String getPoolName(OmeaEnvironment context,Object id) {
        // Example: the first session seen gets "context#0:", so id "pages" gives
        // "context#0:pages"; the next new session gets "context#1:".
        String name = (String) poolCache.get(context.getSession());
        if (name == null) {
            name = "context#" + contextCounter++ + ':';
            poolCache.put(context.getSession(),name);
            registerWindowPools(context,name);
        }
        return name + id;
    }

    private static void registerWindowPools(OmeaEnvironment context,String name) {
        // Pages and objects windows open read-only when the session lacks the "designer" role; the
        // cast requires the session to be a Session.
        boolean readonly =  !((Session) context.getSession()).hasRoles(false,"designer");
        WindowPopupManager.registerWindowPool(name + "types",Dynamic.factory(PalioTypeSelectionFrame.class,context));
        WindowPopupManager.registerWindowPool(name + "pages",Dynamic.factory(CategorizedSelectionFrame.class,context,"pages",Boolean.valueOf(readonly)));
        WindowPopupManager.registerWindowPool(name + "objects",Dynamic.factory(CategorizedSelectionFrame.class,context,"objects",Boolean.valueOf(readonly)));
        // The MIME window is constructed from the context and the item type "mime types", matching
        // MIMETypeSelectionFrame's constructor.
        WindowPopupManager.registerWindowPool(name + "mime types",Dynamic.factory(MIMETypeSelectionFrame.class,context,"mime types"));
    }

    /**
     * These suffixes have to match those in registerWindowPools, or pools would stay registered
     * after their session is removed.
     */
    private static void unregisterWindowPools(String name) {
        WindowPopupManager.unregisterWindowPool(name + "types");
        WindowPopupManager.unregisterWindowPool(name + "pages");
        WindowPopupManager.unregisterWindowPool(name + "objects");
        WindowPopupManager.unregisterWindowPool(name + "mime types");
    }

}
