// Stand-in for the maker's torn.omea.gui library: a presentation put together from functions for its title, info, hint and icon.
package torn.omea.gui.models.presentation;

import javax.swing.Icon;

import torn.omea.gui.ObjectSpace;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ResultUnavailableException;

public class MatrixPresentation<T> extends AbstractPresentation<T>
{
    private ObjectFunctionModel<T, String> title;
    private ObjectFunctionModel<T, String> info;
    private ObjectFunctionModel<T, String> hint;
    private ObjectFunctionModel<T, Icon> icon;

    public MatrixPresentation(ObjectSpace space)
    {
        super(space);
    }

    public void setTitle(ObjectFunctionModel<T, String> title)
    {
        this.title = title;
        connectToFunction(title);
    }

    public void setInfo(ObjectFunctionModel<T, String> info)
    {
        this.info = info;
        connectToFunction(info);
    }

    public void setHint(ObjectFunctionModel<T, String> hint)
    {
        this.hint = hint;
        connectToFunction(hint);
    }

    public void setIcon(ObjectFunctionModel<T, Icon> icon)
    {
        this.icon = icon;
        connectToFunction(icon);
    }

    public String getTitle(T object) throws ResultUnavailableException
    {
        return title == null ? null : title.getResult(object);
    }

    public String getInfo(T object) throws ResultUnavailableException
    {
        return info == null ? null : info.getResult(object);
    }

    public String getHint(T object) throws ResultUnavailableException
    {
        return hint == null ? null : hint.getResult(object);
    }

    public Icon getIcon(T object) throws ResultUnavailableException
    {
        return icon == null ? null : icon.getResult(object);
    }
}
