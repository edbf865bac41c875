// Stand-in for the maker's torn.omea framework: follows which objects a function reads while it is evaluated.
package torn.omea.framework.functions;

public class AccessionTracer
{
}
