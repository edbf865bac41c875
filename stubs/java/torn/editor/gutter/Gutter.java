// Stand-in for the maker's torn.editor library: the strip beside the text holding line numbers, marker and collapser parts.
package torn.editor.gutter;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class Gutter extends JPanel {
    public Gutter() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    // a part asks for its place; while the parts before it are missing it goes last
    public Component add(Component component, int position) {
        return super.add(component, Math.min(position, getComponentCount()));
    }
}
