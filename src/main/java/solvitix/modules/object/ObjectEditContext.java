/*
 * Connects editors to objects held in the session's Palio data context. A "DOCUMENT" request loads
 * as a DocumentContent, built from the object-type key and the tag object's "content" attribute.
 * Any other content type loads as a Data copy of the object's attributes. Saving writes each
 * item's edited property sets and document tag into the shared local context, then commits them
 * together; an OmeaException cancels every pending change there. A context listener keeps editor
 * state in step with committed transactions, and all its work is deferred to the Swing event
 * thread with invokeLater. dispose removes that listener.
 */
package solvitix.modules.object;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import solvitix.editor.DocumentContent;
import solvitix.project.Session;
import solvitix.util.Data;
import solvitix.util.Language;
import solvitix.util.ModificationInfo;

import palio.application.util.DataTransfer;

import torn.editor.context.EditContext;
import torn.editor.context.StorageErrorHandler;
import torn.editor.context.StorageException;
import torn.omea.framework.core.ContextListener;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.transaction.TransactionNotice;
import torn.util.Disposable;

public class ObjectEditContext extends EditContext
   implements ModificationInfo, Disposable
{
    private final StorageErrorHandler storageErrorHandler;

    private final Session context;


    public ObjectEditContext(
              Session            context,
              StorageErrorHandler storageErrorHandler)
    {
        this.context =  context;
        this.storageErrorHandler = storageErrorHandler;

        // Field initializers run before the constructor body, so contextListener is already set
        // when it is registered here.
        context.palio().context().addContextListener(contextListener);
    }




    private final ContextListener contextListener = new ContextListener()
    {
        public void transactionCommited(final TransactionNotice notice)
        {
            
            class ChangeProcessor implements Runnable
            {
                public void run()
                {
                    // Deleted objects are reported first; changed objects are then processed in
                    // the second loop.
                    for(Iterator i = notice.getDeletedObjects().iterator(); i.hasNext();)
                    {
                        Object id = i.next();
                        notifyItemDeleted(id);
                    }
                    
                    
                    for(Iterator i = notice.getChangedObjects().iterator(); i.hasNext();)
                    {
                        Object id = i.next();
                            
                        // Pending edits on a changed object are discarded first, then its content
                        // is reloaded from storage, so editors show the committed state.
                        revokeChanges(id, storageErrorHandler);
                        reload(id, storageErrorHandler);
                    }
                }
            }
            
            
            // The notice is handled later on the Swing event dispatch thread instead of in the
            // calling thread.
            SwingUtilities.invokeLater(new ChangeProcessor());
        }

        // Closing the context needs no action here.
        public void contextClosed()
        {
        }
        
        
        public void contextOpened()
        {
            class ContextReloader implements Runnable
            {
                public void run()
                {
                    // When the context is opened again, every item is reloaded.
                    reloadAll(storageErrorHandler);
                }
            }
            
            SwingUtilities.invokeLater(new ContextReloader());
        }
    };






    /**
     * Loads content for an item. A missing object raises a StorageException naming the item. The
     * object-type reference must be a SimplePool.Id whose key is a Long.
     */
    protected Object loadContent(Object itemID, String contentType)
        throws StorageException
    {
        try
        {
            OmeaObject object = context.palio().context().get((OmeaObjectId)itemID, false);

            if(object == null)
            {
                throw new StorageException(
                    Language.getText("objects.does-not-exist")+" : "+itemID);
            }

            if("DOCUMENT".equals(contentType))
            {
                Long typeId =
                    (Long)((SimplePool.Id)object.getReference("object-type")).getKey();
    
                // The document text is not stored on the object itself; it is the "content"
                // attribute of the separate object its "tag" reference points to.
                String tag =
                    (String)(context.palio().context()
                        .get(object.getReference("tag"))).getAttribute("content");
    
                return new DocumentContent(typeId, tag);
            }
            else
            {
                // Any content type other than "DOCUMENT" gets a Data copy of the object's
                // attributes.
                Data data = new Data();
                
                DataTransfer.importDataFromObject(data, object);
                
                return data;
            }
        }
        catch(OmeaException ex)
        {
            // Storage-layer errors are wrapped so callers only deal with StorageException.
            throw new StorageException(ex);
        }
    }



    /**
     * Every item is written into the shared local context before a single commit, so the whole
     * batch is committed at once.
     */
    protected void storeContent(Object[] itemIDList) throws StorageException
    {
        try
        {
            for(int i = 0 ; i < itemIDList.length ; i++)
            {
                OmeaObjectId id = (OmeaObjectId)itemIDList[i];

                if(id == null)
                {
                    throw new StorageException(
                        Language.getText("objects.does-not-exist")+" : "+id);
                }
    
                // Each edited content type is fetched separately; a null result means that kind
                // was not edited and is skipped.
                DocumentContent modifiedContent = (DocumentContent)getEditedContent(id, "DOCUMENT");
                
                OmeaObject object = context.palio().sharedLocalContext().getEditable(id);
    
    
                Data modifiedProperties = (Data)getEditedContent(id, "PROPERTIES");
                
                if(modifiedProperties != null)
                {
                    DataTransfer.exportDataToObject(object, modifiedProperties);
                }
    
                Data modifiedPageProperties = (Data)getEditedContent(id, "PAGE_PROPERTIES");
                
                if(modifiedPageProperties != null)
                {
                    DataTransfer.exportDataToObject(object, modifiedPageProperties);
                }
                
                Data modifiedPrivProperties = (Data)getEditedContent(id, "PRIVS_PROPERTIES");
                
                if(modifiedPrivProperties != null)
                {
                    DataTransfer.exportDataToObject(object, modifiedPrivProperties);
                }

                // Objects outside the "privs" pool get a "created" date on their first save only;
                // an existing value is kept.
                if(!object.getId().getPool().getId().equals("privs")) 
                {
                    if(object.getAttribute("created") == null)
                    {
                        object.setAttribute("created", new Date());
                    }
                }
    
                // An edited document is written to the tag object: its reference is read from the
                // committed object, and that object is then made editable in the shared local
                // context.
                if(modifiedContent != null)
                {
                    context.palio().sharedLocalContext().getEditable(
                        context.palio().context().get(id).getReference("tag")
                    ).setAttribute("content", modifiedContent.getTag());
                }
            }
            
            context.palio().sharedLocalContext().commitChanges();
            
        }
        catch(OmeaException ex)
        {
            // On failure, all pending changes in the shared local context are cancelled before the
            // error is rethrown.
            context.palio().sharedLocalContext().cancelChanges();
            throw new StorageException(ex);
        }
    }




    /**
     * Wraps the modified-item array in a fixed-size list view.
     */
    public Collection getModifiedItems()
    {
        return Arrays.asList(getModifiedItemList());
    }

    
    /**
     * For document content, returns the tag text; any other value, including null, is returned as
     * it is.
     */
    public Object getItemContent(Object itemID)
    {
        Object content = getEditedContent(itemID, "DOCUMENT");
        
        if(content instanceof DocumentContent)
        {
            return ((DocumentContent)content).getTag();
        }
        else
        {
            return content;
        }
    }



    public void dispose()
    {
        context.palio().context().removeContextListener(contextListener);
    }
}
