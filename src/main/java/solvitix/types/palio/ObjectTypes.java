/*
 * Defines the "object-types" type: a presentation titled by name with an icon chosen from the
 * type's numeric key, and a list model built once on first use. It also provides static ids and
 * icon rules that other code can call without an instance, plus helpers that put the sorted,
 * presented list into a form choice field or a combo box.
 */
package solvitix.types.palio;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.ListModel;

import palio.application.config.gui.Control;
import palio.application.config.gui.StandardControls;
import palio.application.gui.FormUtils;
import palio.services.designer.PalioMetaData;

import torn.gui.DataModels;
import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.models.OmeaObjectSetModel;
import torn.omea.gui.Comparators;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.lists.ObjectListModel;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.swing.SwingModels;
import torn.util.ResourceManager;

public class ObjectTypes extends PalioType
{
  public ObjectTypes( PalioEnvironment env )
  {
    super( env, "object-types" );
  }

  public AbstractPresentation<OmeaObjectId> createPresentation( boolean tree )
  {
    final ObjectFunctionModel<OmeaObjectId, String> nameFunction = attribute( "name", String.class );
    
    AbstractPresentation<OmeaObjectId> presentation = new AbstractPresentation<OmeaObjectId>( space() )
    {
      @Override
      public String getTitle( OmeaObjectId object ) throws ResultUnavailableException 
      {
        return nameFunction.getResult(object);
      }
      
      @Override
      public Icon getIcon( OmeaObjectId object ) throws ResultUnavailableException
      {
        return getIconForType( object );
      }
    };
    // Connects the presentation to the name function, which is the one supplying its titles.
    presentation.connectToFunction( nameFunction );
    return presentation;
  }


  /**
   * Built from all() on the first listModel() call and then shared by addChoiceField and
   * createChoiceField.
   */
  private ObjectListModel<OmeaObjectId> listModel = null;

  public ObjectListModel<OmeaObjectId> listModel()
  {
    if ( listModel == null )
    {
      OmeaObjectSetModel items = all();
      listModel = new SetBasedListModel<OmeaObjectId>( items, attribute( "name" ), Comparators.default_ascending );
    }

    return listModel;
  }

  /**
   * Ids for keys 1, 11 and 101 in the object-types pool of PalioMetaData.
   */
  public static final SimplePool.Id jPalioClassicId = PalioMetaData.objectTypes().getObjectId( 1L );
  public static final SimplePool.Id jPalioStaticId = PalioMetaData.objectTypes().getObjectId( 11L );
  public static final SimplePool.Id groovyId = PalioMetaData.objectTypes().getObjectId( 101L );

  /**
   * True only for keys 1 and 11. Key 101 and null both give false.
   */
  public static boolean isPalioLanguage( OmeaObjectId id )
  {
    return id != null && ( id.equals( jPalioClassicId ) || id.equals( jPalioStaticId ) );
  }

  public static final Icon jPalioClassicIcon = ResourceManager.getIcon( "cool/object-palio.png" );
  public static final Icon groovyIcon = ResourceManager.getIcon( "cool/object-groovy.png" );

  /**
   * getIconForType does not consult these ranges; it tests exact keys.
   */
  public static final long JPALIO_MIN = 1L;
  public static final long JPALIO_MAX = 100L;
  public static final long GROOVY_MIN = 101L;
  public static final long GROOVY_MAX = 200L;

  /**
   * The id must be a SimplePool.Id with a Long key, or the casts fail. Examples: 102 gives the
   * groovy icon, 201 the static icon, and an unlisted key such as 150 falls through to the jPalio
   * classic icon. A null id gives null.
   */
  public static Icon getIconForType( OmeaObjectId omeaId )
  {
    if ( omeaId == null ) return null;
    long id = (Long) ( (SimplePool.Id) omeaId ).getKey();

    if (id == 1) return jPalioClassicIcon;
    if (id == 11) return ResourceManager.getIcon( "cool/object-palio-static.png" );
    if (id == 101) return groovyIcon;

    // Groovy id's
    if (id == 102) return groovyIcon;
    if (id == 110) return ResourceManager.getIcon( "cool/object-groovy-jpa.png" );

    // Java id's
    if (id == 201) return ResourceManager.getIcon( "cool/object-static.png" );

    return jPalioClassicIcon; // default icon
  }

  public void addChoiceField( StandardForm form, String fieldId, String description )
  {
    // Adapts the shared list model through the cached list presentation and renders it with the
    // environment's global list renderer.
    ListModel listModel = SwingModels.createList( listModel(), cachedPresentationForList() );
    FormUtils.addChoiceField( form, fieldId, description, true, listModel, null );
    form.setRendererForField( fieldId, environment().cachedGlobalListRenderer() );
  }

  @SuppressWarnings( "unchecked" )
  public Control createChoiceField()
  {
    // Same list and renderer as addChoiceField, but wrapped as a standalone combo-box Control
    // instead of a form field.
    ListModel listModel = SwingModels.createList( listModel(), cachedPresentationForList() );
    JComboBox comboBox = new JComboBox( DataModels.createComboBoxModel( listModel ) );
    comboBox.setRenderer( environment().cachedGlobalListRenderer() ); 
    
    return StandardControls.asControl( comboBox );  
  }
}
