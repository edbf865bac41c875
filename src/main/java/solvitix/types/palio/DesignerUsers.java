/*
 * Defines the "designer-users" type: each user is titled by login, with a hint built from first
 * and last name. It also keeps a list of all designer users sorted by login, built once on first
 * request and reused afterwards.
 */
package solvitix.types.palio;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.Comparators;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.lists.ObjectListModel;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.utils.JavaUtils;

public class DesignerUsers extends PalioType
{
  public DesignerUsers( PalioEnvironment environment )
  {
    super( environment, "designer-users" );
  }

  public AbstractPresentation<OmeaObjectId> createPresentation( boolean tree )
  {
    final ObjectFunctionModel<OmeaObjectId, String> firstNameFunction = attribute( "firstName", String.class );
    final ObjectFunctionModel<OmeaObjectId, String> lastNameFunction = attribute( "lastName", String.class );
    final ObjectFunctionModel<OmeaObjectId, String> loginFunction = attribute( "login", String.class );

    AbstractPresentation<OmeaObjectId> presentation = new AbstractPresentation<OmeaObjectId>( space() )
    {
      @Override
      public String getTitle( OmeaObjectId object ) throws ResultUnavailableException
      {
        return loginFunction.getResult( object );
      }

      // Joins whichever names are non-empty according to JavaUtils.isEmpty. For example, "Ann" and
      // "Lee" give "Ann Lee", "Ann" with an empty last name gives "Ann", and two empty names give
      // null.
      public String getHint( OmeaObjectId object ) throws ResultUnavailableException
      {
        String firstName = firstNameFunction.getResult( object );
        String lastName = lastNameFunction.getResult( object );

        if ( JavaUtils.isEmpty( firstName ) && JavaUtils.isEmpty( lastName ) )
          return null;

        if ( JavaUtils.isEmpty( firstName ) )
          return lastName;

        if ( JavaUtils.isEmpty( lastName ) )
          return firstName;

        return firstName + ' ' + lastName;
      }
    };

    // Connects the presentation to the login function, which is the one supplying its titles.
    presentation.connectToFunction( loginFunction );
    return presentation;
  }

  /**
   * Null until getList() first runs; after that the same model is returned on every call.
   */
  private ObjectListModel<OmeaObjectId> list = null;

  public ObjectListModel<OmeaObjectId> getList()
  {
    if ( list == null )
    {
      list = new SetBasedListModel<OmeaObjectId>(
              environment().designerUsers.all(),
              attribute( "login" ), Comparators.default_ascending );
    }

    return list;
  }
}
