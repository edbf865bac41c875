/*
 * Defines the "media" type's presentation: every item carries the same picture icon, is titled by
 * its code, shows its name as info and its description as a hint.
 */
package solvitix.types.palio;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.functions.Functions;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;
import torn.util.ResourceManager;

public class Media extends PalioType
{
  public Media( PalioEnvironment env )
  {
    super( env, "media" );
  }

  public AbstractPresentation<OmeaObjectId> createPresentation( boolean tree )
  {
    MatrixPresentation<OmeaObjectId> presentation = new MatrixPresentation( space() );
    // Functions.fixed gives the one icon to every object, whatever its attributes.
    presentation.setIcon( Functions.fixed( ResourceManager.getIcon( "cool/picture.gif" ) ) );
    presentation.setTitle( attribute( "code", String.class ) );
    presentation.setInfo( attribute( "name", String.class ) );
    presentation.setHint( attribute( "description", String.class ) );
    return presentation;
  }
}
