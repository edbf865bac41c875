/*
 * Table cell editor that opens a pooled selection window instead of an in-cell widget and takes
 * the object picked there as the new cell value. It extends the default renderer, so while the
 * window is open the cell keeps drawing its current value. When an object is picked, the delegate
 * stores it and stops editing, and the table then reads it through getCellEditorValue.
 */
package solvitix.util;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import palio.application.gui.SelectionFrame;

import torn.delegate.SelectionDelegate;
import torn.gui.GUIUtils;
import torn.gui.frame.WindowPopupProxy;
import torn.util.ListenerList;

final class SelectionFramePopupCellEditor extends DefaultTableCellRenderer implements TableCellEditor {

    final WindowPopupProxy popupProxy;

    public SelectionFramePopupCellEditor(WindowPopupProxy popupProxy) {
        this.popupProxy = popupProxy;
    }

    private Object selectedItem = null;

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {   
        // Cleared first so that an earlier pick is not returned; until the user picks something
        // the editor value is null.
        selectedItem = null;
        // prepare popup window

        SelectionFrame selectionFrame = (SelectionFrame) popupProxy.getWindow();
        // A new delegate is set on every edit because the window comes from a shared pool and must
        // report to this editor.
        selectionFrame.setSelectionDelegate(new SelectionDelegate() {
            public void objectSelected(Object object) {
                selectedItem = object;
                stopCellEditing();
            }
        });
        // show dialog box
        GUIUtils.centerOn(selectionFrame,table);
        selectionFrame.setVisible(true);

        // The renderer is drawn with focus set to true, so the cell looks focused while the window
        // is open.
        return getTableCellRendererComponent(table,value,isSelected,true,row,column);
    }   

    public Object getCellEditorValue() {
        return selectedItem;
    }

    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) {
            // Mouse edits start only on a double click; keyboard and other events start editing at
            // once.
            return (((MouseEvent)anEvent).getClickCount() >= 2);
        }
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    private ListenerList listeners = new ListenerList(true);

    /**
     * No check is made on the value; every listener is told editing stopped, and the method always
     * returns true.
     */
    public boolean stopCellEditing() {
        ChangeEvent event = new ChangeEvent(this);
        for (Iterator l = listeners.iterator() ; l.hasNext() ; ) {
            ((CellEditorListener)l.next()).editingStopped(event);
        }
        return true;
    }

    public void cancelCellEditing() {
        ChangeEvent event = new ChangeEvent(this);
        for (Iterator l = listeners.iterator() ; l.hasNext() ; ) {
            ((CellEditorListener)l.next()).editingCanceled(event);
        }
    }

    public void addCellEditorListener(CellEditorListener l) {
        listeners.add(l);
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listeners.remove(l);
    }

}
