package solvitix.tools.relgraph;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.regex.Pattern;

import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import solvitix.util.Language;
import solvitix.util.ModificationInfo;

import palio.application.gui.CommonFrame;
import palio.application.util.CommonsLanguage;
import palio.application.util.Messages;
import palio.services.designer.PalioMetaData;

import torn.delegate.SelectionDelegate;
import torn.gui.GUIUtils;
import torn.gui.frame.TornFrame;
import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.QueryResult;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;
import torn.util.process.ProcessMonitor;

/**
 * The class implements the object reference tools and the reference graph.
 */
public class ObjectRelationshipTools
{
 private final OmeaContext context;
 private final ModificationInfo modificationInfo;
 private final SelectionDelegate selectionDelegate;

 public OmeaContext getContext()
  {
   return context;
  }
 
 public ModificationInfo getModificationInfo()
  {
   return modificationInfo;
  }
 
 public SelectionDelegate getSelectionDelegate()
  {
   return selectionDelegate;
  }
   
 /**
  * Create new tools instance.
  * @param context context to extract data from
  * @param modificationInfo info about modifications made in Palio context
  *                         being modeled
  * @param selectionDelegate delegate to select referenced objects to
  */
 public ObjectRelationshipTools
  (OmeaContext context, 
   ModificationInfo modificationInfo, 
   SelectionDelegate selectionDelegate)
  {
   this.context=context;
   this.modificationInfo=modificationInfo;
   this.selectionDelegate=selectionDelegate;
  }

 /**
  * Only ASCII '0' to '9' count as digits, unlike Character.isDigit.
  */
 private static boolean isDigit(int c)
  {
   return
    (
     c>='0' && 
     c<='9'
    );
  }

 /** 
  * Find all objects whose content
  * references an object with specified id.
  * @param output collection to write found
  *               ids to. 
  * @return <code>output</code>, or <code>null</code> if aborted.
  */
 private Collection grabReferees(OmeaObjectId root, Collection<OmeaObjectId> output) throws OmeaException
  {
   // the id's digits, not followed by another digit
   Pattern reference=Pattern.compile(Pattern.quote("$*"+root)+"(?![0-9])");

   // For all objects...
   QueryResult allObjects=context.select(Queries.all(PalioMetaData.objects()));
   // Abort is checked before each object. On abort this returns null rather than a partial list,
   // so callers can tell a cancelled scan from an empty result.
   while (!abort)
    {
     // No more objects?
     if (!allObjects.hasNext()) return output;
     
     // Now examine the object's content...
     OmeaObject object=allObjects.next();
     // Unsaved in-memory content is searched in preference to the stored content.
     String content=getContent(object.getId());         
     // Objects without content are skipped. For an id whose string form is 12, the pattern matches
     // "$*12" and "$*12x" but not "$*123".
     if (content!=null && reference.matcher(content).find())
      output.add(object.getId());
    }
   
   return null;
  }

 /**
  * Find specified object's references.
  * @param madeByObject specified object.
  * @param output collection to write found
  *               ids to.
  * @return <code>output</code>.
  */ 
 private Collection<OmeaObjectId> findObjectReferences(OmeaObjectId madeByObject, Collection<OmeaObjectId> output) throws OmeaException
  {
   // Get object's content...
   String content=getContent(madeByObject);

   // Find all substrings in the '$*id' format (without quotes)
   // and extract the object id's.
   int len=content==null ? 0 : content.length();
   int i=0;
   // A reference needs at least three characters ("$*" plus one digit), so a match can only start
   // below len-2; "$*7" with len 3 is still scanned at i=0.
   while (i<len-2)
    {
     if (content.charAt(i)=='$') i++; else { i++; continue; }
     // A mismatch here does not advance i, so the character is checked again as a possible '$';
     // "$$*5" still yields 5.
     if (content.charAt(i)=='*') i++; else continue;
     int c;
     // A non-digit here is examined again as a possible '$'
     if (isDigit(c=content.charAt(i))) i++; else continue;
     // Digits accumulate in base 10, so "$*123x" gives 123.
     long number=c-'0';
     while (i<len && isDigit(c=content.charAt(i)))
      {
       number=10*number+(c-'0');
       i++;
       // Overflow past Long.MAX_VALUE makes number negative and ends the digit run. The remaining
       // digits are then skipped by the outer loop as non-'$' characters.
       if (number<0) break;
      }

     // Now check, if we really have a reference
     // to an object...
     OmeaObject object=
      context.get
       (
        PalioMetaData.objects().getObjectId
         (Long.valueOf(number)),
        false
       );
     // Numbers that resolve to no object are dropped. An ArrayList output keeps duplicates when
     // one id is named twice, while a HashSet output does not.
     if (object!=null)
      output.add(object.getId());
    }
         
   return output;
  }

 /**
  * Get object's current content (looking into <i>unsaved</i>
  * modifications if necessary).
  */   
 private String getContent(OmeaObjectId object) throws OmeaException
  {
   // Modified in-memory?
   if (modificationInfo.getModifiedItems().contains(object))
    return (String)modificationInfo.getItemContent(object);
         
   // Get the content...
   return
    (String)
    context.
    get
     (
      context.get(object).getReference("tag")
     ).
    getAttribute("content");
  }



 // ===============================
 // References to the listed objects
 // ===============================

 /**
  * Show all objects referenced by the specified object.
  * @param parent parent frame.
  * @param object object whose references are shown.
  */
 public void showReferencedObjects
  (Frame parent, OmeaObjectId object)
  {
   try
    {
     // Grab all object's references...
     // Any?
     Collection<OmeaObjectId> referencedObjects=
      findObjectReferences(object, new HashSet<OmeaObjectId>());
     // A HashSet is passed, so each referenced object is listed once. This runs on the calling
     // thread without the progress monitor.
     if (referencedObjects.isEmpty())
      {
       Messages.showInfoMessage
        (parent, Language.getText("objects.relationship.no-references"));
       return;
      }
     
     // Create and show the dialog...
     ObjectsListFrame frame=
      new ObjectsListFrame
       (
        context,
        Language.getText
         (
          "objects.relationship.reference-list",
          object.toString()
         )
       );
     frame.setParentFrameFromComponent(parent);
     frame.setContent(referencedObjects);
     frame.setSelectionDelegate(selectionDelegate);
     frame.pack();
     GUIUtils.toScreenCorner(frame, SwingConstants.NORTH_WEST);
     frame.setVisible(true);
     frame.toFront();
    }
   catch(OmeaException ex)
    {
     Messages.showErrorMessage(ex);
    }
  }
  

 // ===========================
 // Referees for listed objects
 // ===========================

 private volatile boolean abort;

 /**
  * This runs on the monitor's worker thread, so all Swing work below is posted to the event
  * dispatch thread.
  */
 public void doShowRefereeObjects(final Frame parent, final OmeaObjectId object)
  {
   try
    {
     // Now grab the referencing objets...
     final Collection refereeObjects=grabReferees(object, new ArrayList<OmeaObjectId>());
     // This also covers the null result that grabReferees returns on abort.
     if (abort) return; /* canceled by the user */
     
     // The awt code is to be executed on the event dispatch thread...
     SwingUtilities.invokeLater
      (
       new Runnable()
        {
         public void run()
          {
           // None?
           if (refereeObjects.isEmpty())
            {
             Messages.showInfoMessage
              (parent, Language.getText("objects.relationship.no-referee"));
             return;
            }
       
           // Show the list of objects...
           ObjectsListFrame frame=
            new ObjectsListFrame
             (context, Language.getText("objects.relationship.referee-list", object.toString()));
           // Here parent must be a TornFrame, or the cast throws.
           frame.setParentFrame((TornFrame)parent);
           frame.setContent(refereeObjects);
           frame.setSelectionDelegate(selectionDelegate);
           frame.pack();
           GUIUtils.toScreenCorner(frame, SwingConstants.NORTH_WEST);
           frame.setVisible(true);
           frame.toFront();
          }
        }
      );
    }
   catch(final OmeaException ex)
    {
     // Errors are also reported on the event dispatch thread.
     SwingUtilities.invokeLater
      (
       new Runnable()
        {
         public void run()
          {
           Messages.showErrorMessage(ex);
          }
        }
      );
    }
  }

 public void showRefereeObjects
  (final Frame parent, final OmeaObjectId object)
  {
   startMonitoredProcess
    (
     parent,
     new Runnable()
      {
       public void run()
        {
         doShowRefereeObjects(parent, object);
        }
      }
    );
  }

 /**
  * This returns null on abort. insertNode receives the same collection each time, refilled for
  * each object.
  */
 private ReferenceGraph buildFullReferenceGraph() throws OmeaException
  {
   Collection<OmeaObjectId> referencedObjects=new ArrayList<>();
   ReferenceGraph referenceGraph=new ReferenceGraph();

   // For all objects...
   QueryResult allObjects=context.select(Queries.all(PalioMetaData.objects()));
   while (!abort)
    {
     if (!allObjects.hasNext()) return referenceGraph;
     OmeaObjectId object=allObjects.next().getId();
      
     // Get the refereed objects...
     referencedObjects.clear();
     findObjectReferences(object, referencedObjects);
      
     // Put the result to the matrix...
     referenceGraph.insertNode(object, referencedObjects);
    }

   return null;
  }

 /**
  * This is a breadth-first walk from forObject over outgoing references only. The graph holds just
  * the objects reachable from forObject, and the result is null on abort.
  */
 private ReferenceGraph buildPartialReferenceGraph(OmeaObjectId forObject) throws OmeaException
  {
   // Create a list of objects to scan for objects... 
   ArrayList<OmeaObjectId> objectsToScan=new ArrayList<>();

   // Prime the objects to scan
   // with the forObject.
   objectsToScan.add(forObject);

   HashSet<OmeaObjectId> scannedObjects=new HashSet<>();
   Collection<OmeaObjectId> referencedObjects=new ArrayList<>();
   ReferenceGraph referenceGraph=new ReferenceGraph();
   
   // For all objects on the objectsToScan list...
   for (int i=0;i<objectsToScan.size();i++)
    {
     // Interrupted?
     if (abort)
      return null;

     // Get next object id...
     OmeaObjectId object=objectsToScan.get(i);
     // The scan list may hold repeats, so cycles end here. If A references B and B references A,
     // the list becomes A, B, A and the second A is skipped.
     if (scannedObjects.contains(object))
      continue;
     
     referencedObjects.clear();
     findObjectReferences(object, referencedObjects);
     referenceGraph.insertNode(object, referencedObjects);

     // Throw the referenced objects
     // onto the list to scan.
     objectsToScan.addAll(referencedObjects);

     // Mark the object as scanned.
     scannedObjects.add(object);
    }

   return referenceGraph;
  }
  
 private final class ReferenceGraphFrame
  extends CommonFrame
  {
   private final GraphView graphView;

   public ReferenceGraphFrame
    (
     Frame parent, 
     ReferenceGraph referenceGraph, 
     Collection<OmeaObjectId> rootObjects
    )
    {
     super(Language.getText("objects.graph.frame-title"));
     // The parent must be a TornFrame, or the cast throws.
     setParentFrame((TornFrame)parent);
     // This is an inner class, so GraphView can reach these tools through
     // ObjectRelationshipTools.this.
     graphView=new GraphView(ObjectRelationshipTools.this, referenceGraph, rootObjects);
     graphView.setBorder(new EmptyBorder(20, 20, 20, 20));
     setContentPane(new JScrollPane(graphView));
     // The menu is built from graphView's actions, so it must come after graphView is assigned.
     setJMenuBar(createMenuBar());
     pack();
    }
   
   private JMenuBar createMenuBar()
    {
     return 
      GUIUtils.createMenuBar
       (
        new Object[]
         {
          GUIUtils.createMenu
           (
            Language.getText("objects.graph.operations-menu"),
            graphView.getActions()
           )
         }
       );
    }
  }

 private void doShowPartialReferenceGraph(final Frame parent, final OmeaObjectId forObject)
  {
   try
    {
     final ReferenceGraph referenceGraph=buildPartialReferenceGraph(forObject);
     // This also covers the null graph returned on abort.
     if (abort) return;
     SwingUtilities.invokeLater
      (
       new Runnable()
        {
         public void run()
          {
           ReferenceGraphFrame frame=
            new ReferenceGraphFrame(parent, referenceGraph, Collections.singleton(forObject));
           GUIUtils.maximize(frame);
           frame.setVisible(true);
           frame.toFront();
          }
        }
      );
    }
   catch(final OmeaException ex)
    {
     SwingUtilities.invokeLater
      (
       new Runnable() { public void run() { Messages.showErrorMessage(ex); } }
      );
    }
  }

 public void showPartialReferenceGraph(final Frame parent, final OmeaObjectId forObject)
  {
   startMonitoredProcess
    (
     parent,
     new Runnable()
      {
       public void run()
        {
         doShowPartialReferenceGraph(parent, forObject);
        }
      }
    );
  }
  
 private void startMonitoredProcess(Frame parent, Runnable process)
  {
   // All monitored processes of this instance share one abort flag. It is reset here before each
   // run, and starting a second process clears a pending stop of the first.
   abort=false;
   ProcessMonitor monitor=
    new ProcessMonitor(2000, process)
     {
      // Stopping only sets the flag and does not interrupt the thread, so the worker loops must
      // keep polling abort.
      protected void stopProcess(Thread processThread)
       {
        abort=true;
       }
     };
   monitor.setWaitDialogTitle(Language.getText("objects.graph.please-wait-title"));
   monitor.setWaitDialogText(Language.getText("objects.graph.please-wait-text"));
   monitor.setWaitDialogParent(parent);
   monitor.setWaitDialogStopButtonText(CommonsLanguage.getText("generics.cancel"));
   monitor.start();
  }
}
