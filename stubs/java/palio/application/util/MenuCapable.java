// Stand-in for the maker's palio.application.util library: marks a feature that offers menu items of its own.
package palio.application.util;

public interface MenuCapable
{
}
