package solvitix.util;

import java.util.Collection;

/**
 *  The items modified in an editor and not stored yet, with their edited content.
 */
public interface ModificationInfo
{
    public Collection<?> getModifiedItems();

    /**
     * The edited, not yet stored content of one modified item.
     */
    public Object getItemContent(Object itemID);
}
