/*
 * Defines the "mime types" type's presentation: the name attribute is the title and the value
 * attribute is the info.
 */
package solvitix.types.palio;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;

public class MimeTypes extends PalioType
{
  public MimeTypes( PalioEnvironment env )
  {
    super( env, "mime types" );
  }

  public AbstractPresentation<OmeaObjectId> createPresentation( boolean tree )
  {
    MatrixPresentation<OmeaObjectId> content = new MatrixPresentation<>( space() );
    content.setTitle( attribute( "name", String.class ) );
    content.setInfo( attribute( "value", String.class ) );
    return content;
  }

}
