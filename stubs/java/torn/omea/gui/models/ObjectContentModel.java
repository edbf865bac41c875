// Stand-in for the maker's torn.omea.gui library: named functions (slots) of an object, e.g. the columns of a table.
package torn.omea.gui.models;

public interface ObjectContentModel<T> extends ObjectTransferModel
{
    ObjectFunctionModel<T, ?> extractSlot(String name);
}
