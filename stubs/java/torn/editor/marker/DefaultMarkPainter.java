// Stand-in for the maker's torn.editor library: paints the marked area in one color.
package torn.editor.marker;

import java.awt.Color;

public class DefaultMarkPainter {
    private Color color;

    public void setColor(Color color) {
        this.color = color;
    }
}
