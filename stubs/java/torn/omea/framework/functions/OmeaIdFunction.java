// Stand-in for the maker's torn.omea framework: a function whose result is the id of an object of another pool.
package torn.omea.framework.functions;

public interface OmeaIdFunction extends OmeaFunctionModel
{
}
