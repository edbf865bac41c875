/*
 * Builds the version-file panel of the versioner: a table of files belonging to the version chosen
 * in a separate version selector, with a creation date column and a version label column. A
 * selection in the version selector sets the filter on a set model; a list model sorts that set by
 * the label, and a CommonTable inside a TableSelector shows it. The toolbar always has execute and
 * save-to-file actions, and add and delete actions when the environment is not read-only. Execute
 * opens a modal option form, VersionFileExecutionFrame, which runs the chosen file asynchronously
 * through the session with the ticked option ids.
 */
package solvitix.types.versioner;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import solvitix.util.DefaultActionLocale;
import solvitix.util.DesignerLogger;
import solvitix.util.DownloadFileAction;
import solvitix.util.Language;

import palio.application.gui.CommonTable;
import palio.application.gui.ObjectTransferBorder;
import palio.application.gui.StandardFormFrame;
import palio.application.gui.Swing;
import palio.application.gui.WindowPopupManager;
import palio.application.util.ActionBuilder;
import palio.application.util.ActionLocale;
import palio.application.util.CommonsLanguage;
import palio.application.util.Messages;

import torn.dynamic.Dynamic;
import torn.gui.GUIUtils;
import torn.gui.GenericAction;
import torn.gui.form.Form;
import torn.gui.form.FormEvent;
import torn.gui.form.FormListener;
import torn.gui.form.StandardForm;
import torn.gui.frame.WindowPopupProxy;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.models.DefaultContentModel;
import torn.omea.framework.models.OmeaModels;
import torn.omea.framework.models.OmeaObjectSetModel;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.Comparators;
import torn.omea.gui.functions.Functions;
import torn.omea.gui.functions.OmeaToObjectFunctionConverter;
import torn.omea.gui.functions.StaticFunction;
import torn.omea.gui.models.ObjectContentModel;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.lists.ObjectListModel;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.sets.SimpleSetModel;
import torn.omea.gui.selectors.SelectedObjectListener;
import torn.omea.gui.selectors.Selector;
import torn.omea.gui.selectors.TableSelector;
import torn.omea.gui.swing.ColumnsConfiguration;
import torn.omea.utils.Threads;
import torn.util.Function;
import torn.util.Property;
import torn.util.ResourceManager;

public class VersionFiles extends VersionerType {
    public VersionFiles(VersionerEnvironment environment) {
        super(environment, "files");
    }

    public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree) {
        return null;
    }

    /**
     * The assertion, checked only when assertions are enabled, requires the set to come from this
     * type's pool. The slot names "create-date" and "diff-version" must match the column ids and
     * the sort slot used in createFilteredListSelector.
     */
    private DefaultContentModel createContent(OmeaObjectSetModel files) {
        assert files.getPool().getId().equals(type());

        final OmeaToObjectFunctionConverter converter = Functions.converter(files, context());

        DefaultContentModel<OmeaObjectId> content = new DefaultContentModel(Spaces.omeaPool(pool()));
        content.add("create-date", converter.convert(OmeaFunctions.attribute(pool(), "create-date")));

        final ObjectFunctionModel<OmeaObjectId, Object> diffVersionNameFunction = converter.convert(OmeaFunctions.pathToAttribute(pool(), "diff-version.name"));
        final ObjectFunctionModel<OmeaObjectId, Object> versionNameFunction = converter.convert(OmeaFunctions.pathToAttribute(pool(), "version.name"));
        // Label slot built from two path attributes. With no diff-version and version "2.1" it is
        // the "files.full-version" text with "2.1"; with diff-version "2.0" it is the
        // "files.update-version" text with "2.0" and "2.1".
        content.add("diff-version", new StaticFunction<OmeaObjectId, String>(Spaces.omeaPool(pool()), Spaces.javaClass(String.class)) {
            public String getResult(OmeaObjectId object) throws ResultUnavailableException {
                final String diffVersionName = (String) diffVersionNameFunction.getResult(object);
                final String versionName = (String) versionNameFunction.getResult(object);
                if (diffVersionName == null) {
                    return Language.getText("files.full-version", versionName);
                } else {
                    return Language.getText("files.update-version", diffVersionName, versionName);
                }
            }
        });

        return content;
    }

    private OmeaObjectSetModel createFilteredModel(Selector versionSelector) {
        // Starts from a query that matches nothing, so the set stays empty until the version
        // selector reports a selection.
        final SimpleSetModel model =
                new SimpleSetModel(context(), Queries.none(pool()));

        versionSelector.addObjectSelectionListener(new SelectedObjectListener() {
                    public void selectedObjectChanged(Object oldSelection, Object newSelection) {
                        // A cleared selection calls setEmptyFilter; a selected version restricts
                        // the set to files whose "version" reference points at it, so the table
                        // follows the version selector.
                        if (newSelection == null) {
                            model.setEmptyFilter();
                        } else {
                            model.setFilter(Queries.refAccess(pool(), "version", (OmeaObjectId) newSelection));
                        }
                    }
                });

        return model;
    }

    private Selector createFilteredListSelector(Selector versionSelector) {
        final OmeaObjectSetModel set = createFilteredModel(versionSelector);
        final ObjectContentModel content = createContent(set);

        // Rows are sorted ascending by the diff-version label computed above.
        final ObjectListModel list =
                new SetBasedListModel(set,
                        content.extractSlot("diff-version"),
                        Comparators.default_ascending);

        final ColumnsConfiguration columns =
                new ColumnsConfiguration(
                        new ColumnsConfiguration.Column[]{
                                new ColumnsConfiguration.Column("create-date", CommonsLanguage.getText("generics.creation-date"), -1, 160, -1),
                                new ColumnsConfiguration.Column("diff-version", Language.getText("files.version-title"))
                        });

        final CommonTable jTable = new CommonTable(list, content, columns);

        // Joins the list and content transfers, so both the border around the table and the
        // transfer error display cover the loading of rows and of cell values.
        final ObjectTransferModel allTransfers = OmeaModels.compoundTransferModels(new ObjectTransferModel[]{list, content});

        JLabel header = new JLabel(lang("title"));
        header.setHorizontalAlignment(JLabel.CENTER);

        Object[] headerActions = new Object[]{
                ActionBuilder.defaultRefreshAction(set)
        };

        final JPanel top = Swing.borderHorizontal(2, null, header, Swing.toolBar(false, headerActions));
        // Gives the header bar a preferred height of 26 pixels.
        top.setPreferredSize(new Dimension(26, 26));

        final TableSelector selector =
                new TableSelector(jTable,
                        Swing.borderVertical(2, top,
                                new ObjectTransferBorder(new JScrollPane(jTable), allTransfers), null),
                        list,
                        set
                );

        Messages.showTransferErrors(selector.getPane(), allTransfers);
        selector.setAutoSelectionEnabled(false);

        // Enabled only while a file is selected; the function it runs also checks the selection
        // again before opening the form.
        Action action_execute =
                new GenericAction(Language.getText("files.execute-title"),
                        new Property("ShortDescription", Language.getText("files.execute-description")),
                        new Property("MenuItemIcon", ResourceManager.getIcon("cool/pages.gif")),
                        new Property("SmallIcon", ResourceManager.getIcon("cool/pages.gif")),
                        createVersionFileExecutionFunction(selector, environment()));
        ActionBuilder.enableWhenItemSelected(selector, action_execute);

        // Default download name is "<instance>-<version name>.zip", for example instance "shop"
        // and version "2.1" give "shop-2.1.zip". If the file or its version cannot be read, the
        // name is just "shop.zip".
        final Action action_save = new DownloadFileAction(selector, "files", environment().getSession(), "palio.versioner-files") {
            @Override
            protected String getDefaultName(OmeaObjectId fileId) {
                StringBuilder fileName = new StringBuilder(32);
                fileName.append(environment().getSession().getSource().getInstance());
                try {
                    OmeaObject file = environment().context().get(fileId);
                    OmeaObject version = environment().context().get(file.getReference("version"));
                    fileName.append("-").append(version.getAttribute("name"));

                } catch (OmeaException e) {
                    // without a readable version the name holds only the instance
                }

                fileName.append(".zip");

                return fileName.toString();
            }

            @Override
            protected Object createDownloadRequest(OmeaObjectId fileId) {
                // The request is the command name and the file's pool key: "DOWNLOAD_SOURCE" in a
                // read-only environment, "DOWNLOAD" otherwise.
                return new Object[]{
                        environment().isReadonly() ? "DOWNLOAD_SOURCE" : "DOWNLOAD",
                        ((SimplePool.Id) fileId).getKey()};
            }
        };

        // Read-only environments get only execute and save; others also get add and delete, with
        // the add action placed first.
        if(!environment().isReadonly()) {
            Action action_delete =
                    ActionBuilder.action_delete(selector,
                            new Function(1) {
                                @Override
                                public Object invoke(Object arg) {
                                    try {
                                        OmeaObjectId id = null;

                                        // Accepts a single id or a collection; from a collection
                                        // only the first element is dropped. The key is cast to
                                        // Long, so file keys must be Long values.
                                        if (arg instanceof OmeaObjectId) {
                                            id = (OmeaObjectId) arg;
                                        } else if (arg instanceof Collection) {
                                            for (Iterator it = ((Collection) arg).iterator(); it.hasNext();) {
                                                id = (OmeaObjectId) it.next();
                                                break;
                                            }
                                        }

                                        if (id != null) {
                                            environment().getSession().dropVersionFile((Long) ((SimplePool.Id) id).getKey());
                                        }
                                    } catch (OmeaException ex) {
                                        // A failed drop is reported in a dialog with no parent,
                                        // and the function returns null in both cases.
                                        Messages.showErrorMessage(null, ex);
                                    }
                                    return null;
                                }
                            }, actionLocale());

            Action action_new =
                    new CreateVersionFileAction(this, Language.getText("generics.add"),
                            new Property("ShortDescription", Language.getText("files.create.title")),
                            new Property("MenuItemIcon", ResourceManager.getIcon("cool/plus.gif")),
                            new Property("SmallIcon", ResourceManager.getIcon("cool/plus.gif")),
                            versionSelector);
            // The add action is tied to the version selector and is enabled only while a version
            // is selected there.
            ActionBuilder.enableWhenItemSelected(versionSelector, action_new);

            top.add(Swing.toolBar(false,
                    new Object[]{
                            action_new,
                            action_delete,
                            "-",
                            action_execute,
                            "-",
                            action_save
                    }
            ), "West");
        } else {
            top.add(Swing.toolBar(false,
                    new Object[]{
                            action_execute,
                            "-",
                            action_save
                    }
            ), "West");
        }

        return selector;
    }

    public Selector createSelectionPane(Selector versionSelector) {
        return createFilteredListSelector(versionSelector);
    }

    /**
     * Created on first use by actionLocale() and then reused for the rest of this instance.
     */
    private ActionLocale actionLocale = null;

    private ActionLocale actionLocale() {
        if (actionLocale == null) {
            actionLocale = new DefaultActionLocale(type());
        }
        return actionLocale;
    }

    /**
     * The proxy is built once per call of this method; Dynamic.factory creates the frame from its
     * class name with the selector's pane, the environment and the selector as constructor
     * arguments, which must match the VersionFileExecutionFrame constructor.
     */
    public static torn.util.Function createVersionFileExecutionFunction(Selector selector, VersionerEnvironment environment) {
        final WindowPopupProxy popupProxy =
                WindowPopupManager.reuseOneWindow(Dynamic.factory(
                        VersionFileExecutionFrame.class.getName(),
                        Frame.class,
                        new Object[]{selector.getPane(), environment, selector}
                ));

        return new Function(0) {
            public Object invoke() {
                // Does nothing when no file is selected, so the form never opens without a file.
                if (selector.getSelectedItem() != null) {
                    popupProxy.popupWindow();
                }
                return null;
            }
        };
    }

    /**
     * Modal options form for running one version file. canShowFrame captures the selected file and
     * resets all fields before the form shows. performAction sends the ids of the ticked fields to
     * the session on a background thread.
     */
    public static class VersionFileExecutionFrame extends StandardFormFrame {
        final VersionerEnvironment environment;
        final Selector selector;
        OmeaObjectId selected = null;

        public VersionFileExecutionFrame(Component parent, VersionerEnvironment environment, Selector selector) {
            super(Language.getText("files.execution-frame.title"), 75);
            this.environment = environment;
            this.selector = selector;

            setModal(true);
            setParentFrameFromComponent(parent);

            setupFrame();
            pack();

            // When the table sits in a scroll pane, the frame is centred on the viewport rather
            // than on the table itself.
            if (parent.getParent() instanceof JViewport) {
                parent = parent.getParent();
            }

            GUIUtils.centerOn(this, parent);
        }

        protected Form createForm() {
            StandardForm form = new StandardForm();

            form.addYesNoField("delete-all", Language.getText("files.execution-frame.delete-all"));
            form.setFieldToolTipText("delete-all", Language.getText("files.execution-frame.delete-all-tooltip"));
            form.addBevelSeparator();

            form.addYesNoField("ignore-media", Language.getText("files.execution-frame.ignore-media"));
            form.addYesNoField("ignore-privs", Language.getText("files.execution-frame.ignore-privs"));
            form.addYesNoField("ignore-roles", Language.getText("files.execution-frame.ignore-roles"));
            form.addYesNoField("ignore-tasks", Language.getText("files.execution-frame.ignore-tasks"));
            form.addYesNoField("ignore-params", Language.getText("files.execution-frame.ignore-params"));
            form.addBevelSeparator();

            form.addFormListener(new FormListener() {
                public void fieldAdded(FormEvent evt) {
                }

                public void dataChanged(FormEvent evt) {
                    // Runs on every data change, including the resets in canShowFrame, so
                    // ignore-roles can be edited only while ignore-privs is false. Only a user
                    // action forces ignore-roles to true when ignore-privs is ticked, so ticking
                    // ignore-privs both sets and locks ignore-roles.
                    form.setFieldEditable("ignore-roles", Boolean.FALSE.equals(form.getField("ignore-privs")));

                    if (!evt.isUserAction())
                        return;

                    if (Boolean.TRUE.equals(form.getField("ignore-privs"))) {
                        form.setField("ignore-roles", Boolean.TRUE);
                    }
                }
            });

            return form;
        }

        protected boolean performAction() {
            // Option values are the field ids themselves; ticking delete-all and ignore-tasks
            // yields ["delete-all", "ignore-tasks"]. The capacity of 5 is only an initial size.
            final ArrayList<String> options = new ArrayList<>(5);

            for (Iterator it = getForm().getFields().iterator(); it.hasNext();) {
                Object fieldId = it.next();
                if (Boolean.TRUE.equals(getForm().getField(fieldId))){
                    options.add((String) fieldId);
                }
            }

            // Execution runs off the calling thread and performAction returns true at once. A
            // failure is only logged under "cannot-execute-version" and is not shown to the user.
            Threads.startAsynchronous(false,
                    new Runnable() {
                        public void run() {
                            String[] _options = options.toArray(new String[options.size()]);
                            // selected was set by canShowFrame before the form opened; its key is
                            // cast to Long as the session methods expect.
                            Long versionFile = (Long) ((SimplePool.Id) selected).getKey();
                            try {
                                if(environment.isReadonly()) {
                                    // A read-only environment runs the source variant of
                                    // execution; otherwise the normal one is used.
                                    environment.getSession().executeSourceVersionFile(versionFile, _options);
                                } else {
                                    environment.getSession().executeVersionFile(versionFile, _options);
                                }
                            } catch (OmeaException ex) {
                                DesignerLogger.getLogger("solvitix.services.versioner").log(Level.SEVERE,
                                        "cannot-execute-version", ex);
                            }
                        }
                    }
            );

            return true;
        }

        @Override
        protected boolean canShowFrame() {
            if (!super.canShowFrame())
                return false;

            // The selection is captured when the frame is shown, so later changes in the table do
            // not change which file runs.
            selected = (OmeaObjectId) selector.getSelectedItem();
            if (selected == null)
                return false;

            try {
                // Loading the file checks that it can still be read; if it cannot, the error is
                // shown and the frame stays hidden.
                environment.context().get(selected);

                // All six options are reset to false each time the frame opens, so choices from an
                // earlier run do not carry over.
                getForm().setField("delete-all", Boolean.FALSE);
                getForm().setField("ignore-media", Boolean.FALSE);
                getForm().setField("ignore-privs", Boolean.FALSE);
                getForm().setField("ignore-roles", Boolean.FALSE);
                getForm().setField("ignore-tasks", Boolean.FALSE);
                getForm().setField("ignore-params", Boolean.FALSE);

                return true;
            } catch (OmeaException ex) {
                Messages.showErrorMessage(null, ex);
                return false;
            }
        }
    }
}
