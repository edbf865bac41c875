// Stand-in for the maker's torn.gui library: a StandardForm layout that places fields in lines, one after another.
package torn.gui.form;

public class FlowFormLayout
{
}
