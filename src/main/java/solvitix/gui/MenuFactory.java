/*
 * Wraps a Selector's pane in a new BorderLayout panel with toolbars or button bars. Each wrapper
 * returns the selector that ComponentFactory.replaceSelectorPane gives back, carrying the
 * composite pane. A small top menu goes NORTH, and a large bottom bar goes SOUTH inside a
 * SlidePane. Two small helpers tidy popup separators and group radio buttons.
 */
package solvitix.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import palio.application.gui.Borders;
import palio.application.gui.Swing;

import torn.gui.ButtonPane;
import torn.gui.GUIUtils;
import torn.gui.SlidePane;
import torn.omea.gui.ComponentFactory;
import torn.omea.gui.selectors.Selector;

public class MenuFactory
{
	private static <E> Selector<E> appendTopComponent( Selector<E> selector, Component toolBar )
	{
		JPanel pane = new JPanel( new BorderLayout() );
		pane.add( toolBar, BorderLayout.NORTH );
		pane.add( selector.getPane(), BorderLayout.CENTER );
		// Callers must keep using the returned selector, because that is the one whose pane
		// includes the toolbar.
		return ComponentFactory.replaceSelectorPane( selector, pane );
	}

	public static <E> Selector<E> appendSmallTopMenu( Selector<E> selector, String name, Object[] leftActions, Object[] rightActions )
	{
		JPanel menu = new JPanel( new BorderLayout() );
		// Either action array may be null, which omits that toolbar. The centred label always
		// stays.
		if( leftActions != null )
			menu.add( Swing.toolBar( false, leftActions ), BorderLayout.WEST );
		JLabel label = new JLabel( name );
		label.setHorizontalAlignment( SwingConstants.CENTER );
		menu.add( label, BorderLayout.CENTER );
		if( rightActions != null )
			menu.add( Swing.toolBar( false, rightActions ), BorderLayout.EAST );
		// In the NORTH slot BorderLayout uses only the preferred height, so this fixes the bar at
		// 26 pixels while its width stretches to the pane.
		menu.setPreferredSize( new Dimension( 26, 26 ) );
		return appendTopComponent( selector, menu );
	}

	public static <E> Selector<E> appendSmallTopMenuAndBigBottomMenu( Selector<E> selector, Object[] topLeftActions, Object[] topRightActions, Object[] bottomActions )
	{
		Insets emptyMargin = new Insets( 0, 0, 0, 0 );

		ButtonPane leftMenu = GUIUtils.createButtonBar( SwingConstants.HORIZONTAL, 2, false, emptyMargin, topLeftActions );
		ButtonPane rightMenu = GUIUtils.createButtonBar( SwingConstants.HORIZONTAL, 2, false, emptyMargin, topRightActions );
		JPanel topMenu = new JPanel( new BorderLayout() );
		topMenu.setBorder( Borders.empty2Pixels );
		topMenu.add( leftMenu, BorderLayout.WEST );
		// Glue in the centre pushes the two button bars to opposite edges.
		topMenu.add( Box.createHorizontalGlue(), BorderLayout.CENTER );
		topMenu.add( rightMenu, BorderLayout.EAST );

		// The bottom bar differs from the top bars in spacing and flags, and has equal-width
		// buttons at least 60 pixels wide.
		ButtonPane bottomMenu = GUIUtils.createButtonBar( SwingConstants.HORIZONTAL, 0, true, new Insets( 2, 8, 2, 8 ), bottomActions );
		bottomMenu.setBorder( Borders.empty6Pixels );
		bottomMenu.setAllButtonsHaveEqualSize( true );
		bottomMenu.setMinimumButtonWidth( 60 );

		JPanel pane = new JPanel( new BorderLayout() );
		pane.add( selector.getPane(), BorderLayout.CENTER );
		pane.add( topMenu, BorderLayout.NORTH );
		pane.add( new SlidePane( bottomMenu ), BorderLayout.SOUTH );
		return ComponentFactory.replaceSelectorPane( selector, pane );
	}

	public static <E> Selector<E> appendBigBottomMenu( Selector<E> selector, Object[] actions )
	{
		ButtonPane menu = GUIUtils.createButtonBar( SwingConstants.HORIZONTAL, 0, true, new Insets( 2, 8, 2, 8 ), actions );
		menu.setBorder( Borders.empty6Pixels );
		menu.setAllButtonsHaveEqualSize( true );
		menu.setMinimumButtonWidth( 60 );

		JPanel pane = new JPanel( new BorderLayout() );
		pane.add( selector.getPane(), BorderLayout.CENTER );
		pane.add( new SlidePane( menu ), BorderLayout.SOUTH );
		return ComponentFactory.replaceSelectorPane( selector, pane );
	}

	public static JPopupMenu addSeparatorIfNone( JPopupMenu popup )
	{
		int elements = popup.getComponentCount();
		// Adds a separator only after existing items that do not already end in one, so an empty
		// popup never starts with a separator and separators never double.
		if( elements > 0 && !( popup.getComponent( elements - 1 ) instanceof JSeparator ))
			popup.addSeparator();
		return popup;
	}	

	public static void createRadioGroup( JRadioButton... buttons )
	{
		// Makes the buttons mutually exclusive. The group is not returned, so membership cannot be
		// changed later. No buttons leaves an empty group.
		ButtonGroup group = new ButtonGroup();
		for( JRadioButton button : buttons )
			group.add( button );
	}
	
}
