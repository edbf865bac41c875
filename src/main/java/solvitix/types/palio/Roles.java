package solvitix.types.palio;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.functions.Functions;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;
import torn.util.ResourceManager;

@SuppressWarnings("serial")
public class Roles extends PalioType
{
	public Roles(PalioEnvironment env)
	{
		super(env, "roles");
	}

	@Override
	public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
	{
		MatrixPresentation<OmeaObjectId> content = new MatrixPresentation<OmeaObjectId>(space());
		content.setIcon(Functions.fixed(ResourceManager.getIcon("cool/roles.gif")));
		content.setTitle(Functions.toString(key(Long.class)));
		content.setInfo(attribute("name", String.class));
		content.setHint(attribute("description", String.class));
		return content;
	}
}
