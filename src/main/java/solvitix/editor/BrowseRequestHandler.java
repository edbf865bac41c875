package solvitix.editor;

/**
 *  Browses to an item (e.g. an object) on request of an editor feature.
 */
public interface BrowseRequestHandler
{
    void browse(String type, Object item);
}
