// Stand-in for the maker's torn.gui library: a row of buttons, optionally of one size and a minimum width.
package torn.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;

/**
 *  Lays its components out one after another with a gap between them;
 *  a Box glue (Box.Filler) takes the space left over.
 */
public class ButtonPane extends JPanel
{
    private final int gap;
    private boolean allButtonsHaveEqualSize = false;
    private int minimumButtonWidth = 0;

    /**
     *  @param orientation  SwingConstants.HORIZONTAL
     *  @param gap          pixels between two components
     */
    public ButtonPane(int orientation, int gap)
    {
        this.gap = gap;
        setLayout(new ButtonLayout());
    }

    public void setAllButtonsHaveEqualSize(boolean equalSize)
    {
        allButtonsHaveEqualSize = equalSize;
        revalidate();
    }

    public void setMinimumButtonWidth(int width)
    {
        minimumButtonWidth = width;
        revalidate();
    }

    private final class ButtonLayout implements LayoutManager
    {
        public void addLayoutComponent(String name, Component comp)
        {
        }

        public void removeLayoutComponent(Component comp)
        {
        }

        private Dimension[] sizes(Component[] components)
        {
            Dimension[] sizes = new Dimension[components.length];
            int maxWidth = 0;
            int maxHeight = 0;
            for (int i = 0; i < components.length; i++) {
                Dimension d = new Dimension(components[i].getPreferredSize());
                if (components[i] instanceof AbstractButton) {
                    d.width = Math.max(d.width, minimumButtonWidth);
                    maxWidth = Math.max(maxWidth, d.width);
                    maxHeight = Math.max(maxHeight, d.height);
                }
                sizes[i] = d;
            }
            if (allButtonsHaveEqualSize)
                for (int i = 0; i < components.length; i++)
                    if (components[i] instanceof AbstractButton)
                        sizes[i].setSize(maxWidth, maxHeight);
            return sizes;
        }

        private Component[] visibleComponents()
        {
            int count = 0;
            Component[] all = getComponents();
            for (Component c : all)
                if (c.isVisible())
                    count++;
            Component[] visible = new Component[count];
            count = 0;
            for (Component c : all)
                if (c.isVisible())
                    visible[count++] = c;
            return visible;
        }

        public Dimension preferredLayoutSize(Container parent)
        {
            Component[] components = visibleComponents();
            Dimension[] sizes = sizes(components);
            int along = Math.max(0, components.length - 1) * gap;
            int across = 0;
            for (Dimension d : sizes) {
                along += d.width;
                across = Math.max(across, d.height);
            }
            Insets insets = getInsets();
            return new Dimension(along + insets.left + insets.right, across + insets.top + insets.bottom);
        }

        public Dimension minimumLayoutSize(Container parent)
        {
            return preferredLayoutSize(parent);
        }

        public void layoutContainer(Container parent)
        {
            Component[] components = visibleComponents();
            Dimension[] sizes = sizes(components);
            Insets insets = getInsets();
            Dimension preferred = preferredLayoutSize(parent);
            int extra = getWidth() - preferred.width;
            int across = getHeight() - insets.top - insets.bottom;
            int glues = 0;
            for (Component c : components)
                if (c instanceof Box.Filler)
                    glues++;
            int position = insets.left;
            for (int i = 0; i < components.length; i++) {
                Dimension d = sizes[i];
                int length = d.width;
                int thickness = d.height;
                if (components[i] instanceof Box.Filler && extra > 0) {
                    int share = extra / glues--;
                    extra -= share;
                    length += share;
                }
                int offset = Math.max(0, (across - thickness) / 2);
                components[i].setBounds(position, insets.top + offset, length, Math.min(thickness, across));
                position += length + gap;
            }
        }
    }
}
