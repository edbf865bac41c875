package solvitix.editor.features;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import torn.editor.search.MatchedTextResolver;

/**
 *  Find and replace over the editor; its <code>matchedText</code> property
 *  resolves the fragments that match the current search.
 */
public class SearchFeature
{
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public MatchedTextResolver getMatchedText()
    {
        // pending: Object content editor and its features
        return null;
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }
}
