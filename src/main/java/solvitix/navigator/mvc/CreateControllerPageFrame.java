/*
 * Shows a modal form for name, code, class name and request handlers, turns the handlers text into
 * a ControllerData and validates it. On success it adds three new objects to the shared local
 * context: a tag holding the generated controller code, a Groovy object that points at the tag,
 * and a page whose body is that object. The object and the page both take the form's name and code
 * and the type passed in. The three objects are committed or discarded together, and after a
 * commit the new page is opened.
 */
package solvitix.navigator.mvc;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

import solvitix.main.Navigation;
import solvitix.navigator.mvc.model.ControllerData;
import solvitix.types.palio.ObjectTypes;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Language;
import solvitix.util.Shared;

import palio.application.gui.StandardFormFrame;
import palio.application.util.BOLikeContext;
import palio.application.util.DataTransfer;
import palio.application.util.Messages;

import torn.gui.GUIUtils;
import torn.gui.form.Form;
import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;

/**
 *  Creates a controller page under a type: a Groovy object holding the generated controller and a page
 *  whose body it is.
 *  The handlers field holds a line per request handler, "method; views; privileges; default", each
 *  followed by indented lines of its parameters, "name; request parameter; type; value; format; required"
 *  (lists separated by commas, types Date or of java.lang).
 */
public class CreateControllerPageFrame extends StandardFormFrame
{
    private final PalioEnvironment environment;
    private final OmeaObjectId type;

    public CreateControllerPageFrame(Frame parent, PalioEnvironment environment, OmeaObjectId type, String codePrefix)
    {
        super(environment.pages.lang("creation-controller"), 75);
        this.environment = environment;
        this.type = type;

        setModal(true);
        setParentFrameFromComponent(parent);
        setupFrame();
        // Prefills the code field with the caller's prefix.
        getForm().setField("code", codePrefix);
        pack();
        GUIUtils.centerOn(this, parent);
        setVisible(true);
    }

    @Override
    protected Form createForm()
    {
        StandardForm form = new StandardForm();
        Shared.addNameAndCodeFields(form);
        form.addStringField("className", Language.getText("mvc.class-name"), 2);
        form.nextLine();
        form.addTextAreaField("handlers", Language.getText("mvc.handlers"), 10, 0);
        form.setFieldToolTipText("handlers", Language.getText("mvc.handlers.format"));
        return form;
    }

    @Override
    protected boolean performAction()
    {
        ControllerData data = new ControllerData();
        data.setClassName((String) getForm().getField("className"));
        ControllerData.RequestHandler handler = null;
        // A null field reads as empty text and gives no handlers; blank lines are skipped.
        for (String line : Objects.toString(getForm().getField("handlers"), "").split("\n"))
        {
            if (line.trim().isEmpty())
                continue;
            // Fields are split on semicolons with the surrounding spaces removed, then padded to
            // six with nulls, so short lines can still be indexed up to six fields. For example
            // "list; index, edit" gives list, "index, edit", then four nulls.
            String[] fields = Arrays.copyOf(line.trim().split("\\s*;\\s*"), 6);
            // An unindented line starts a handler, and an indented one adds a parameter to the
            // latest handler. An indented line that comes before any handler is still taken as a
            // handler, so handler is never null in the else branch.
            if (handler == null || !Character.isWhitespace(line.charAt(0)))
            {
                handler = new ControllerData.RequestHandler();
                handler.setMethodName(fields[0]);
                handler.setView(list(fields[1]));
                handler.setPrivs(list(fields[2]));
                // Only the exact word default in the fourth field marks the default handler.
                handler.setDefaultHandler("default".equals(fields[3]));
                data.getRequestHandlers().add(handler);
            }
            else
            {
                ControllerData.RequestParam param = new ControllerData.RequestParam();
                param.setParamName(fields[0]);
                param.setRequestParamName(fields[1]);
                try
                {
                    // Date means java.util.Date, and any other name is looked up in java.lang. So
                    // Long gives java.lang.Long, while int or a blank field leave the type unset.
                    param.setType("Date".equals(fields[2]) ? Date.class : Class.forName("java.lang." + fields[2]));
                }
                catch (ClassNotFoundException ex)
                {
                    // no type: the validator refuses it
                }
                param.setValue(fields[3]);
                param.setFormat(fields[4]);
                param.setRequired("required".equals(fields[5]));
                handler.getParams().add(param);
            }
        }

        ControllerValidator.ValidationResult result = ControllerValidator.validate(data);
        if (!result.isValid())
        {
            Messages.showErrorMessage(Language.getText(result.getMessage(), (Object[]) result.getMessageParams()));
            return false;
        }

        BOLikeContext context = environment.sharedLocalContext();
        try
        {
            // The tag gets only the generated code; unlike the object and the page it has no name,
            // code or type.
            OmeaObject tag = context.newTransitoryObject(Queries.all(environment.pool("object tags")));
            tag.makePermanent();
            tag.setAttribute("content", ControllerGenerator.generateController(data));
            OmeaObject object = newObject(environment.objects.pool());
            object.setReference("object-type", ObjectTypes.groovyId);
            object.setReference("tag", tag.getId());
            final OmeaObject page = newObject(environment.pages.pool());
            page.setReference("body", object.getId());
            // Commits the tag, object and page at once. An OmeaException anywhere before or during
            // the commit cancels the context's pending changes.
            context.commitChanges();
            close();

            // Navigation is queued on the event thread, so it runs after this action has returned
            // and the frame has closed.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    Navigation.showItem(environment.getSession(), page.getId());
                }
            });
            return true;
        }
        catch (OmeaException ex)
        {
            context.cancelChanges();
            Messages.showErrorMessage(ex);
            return false;
        }
    }

    /** A new object of the pool under the type, with the form's code and name, to be committed. */
    private OmeaObject newObject(OmeaPool pool) throws OmeaException
    {
        // Uses the same shared context as performAction, so this object joins that commit or
        // cancel.
        OmeaObject object = environment.sharedLocalContext().newTransitoryObject(Queries.all(pool));
        object.makePermanent();
        DataTransfer.exportDataToObject(object, getForm());
        object.setReference("type", type);
        return object;
    }

    private static List<String> list(String text)
    {
        // Null or empty text gives an empty modifiable list; otherwise items split on commas with
        // the spaces around them removed, so "read, write" gives [read, write].
        return text == null || text.isEmpty() ? new ArrayList<String>() : Arrays.asList(text.split("\\s*,\\s*"));
    }
}
