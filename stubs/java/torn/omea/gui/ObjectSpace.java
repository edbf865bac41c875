// Stand-in for the maker's torn.omea.gui library: a space of objects, what a function takes or gives and what a set holds.
package torn.omea.gui;

public class ObjectSpace
{
}
