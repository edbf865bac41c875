// Stand-in for the maker's torn.editor library: the foldable blocks of a text, found line by line by a block builder.
package torn.editor.textblock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;

public class DefaultTextBlockModel {
    private final BasicBlockBuilder builder;
    private final List<Position> folded = new ArrayList<Position>();  // where the first lines of the folded blocks start
    private Document document;
    private int[] blockEnds = new int[0];  // per line: the last line of the block it starts, or -1
    private boolean[] hidden = new boolean[0];

    public DefaultTextBlockModel(BasicBlockBuilder builder) {
        this.builder = builder;
    }

    // finds the blocks of the document again; true when other lines are hidden than before
    boolean update(Document document) {
        this.document = document;
        Element root = document.getDefaultRootElement();
        int count = root.getElementCount();
        int[] ends = new int[count];
        Arrays.fill(ends, -1);
        List<Integer> openLines = new ArrayList<Integer>();
        List<Object> openTypes = new ArrayList<Object>();
        for (int i = 0; i < count; i++) {
            Element line = root.getElement(i);
            int open = openLines.size() - 1;
            if (open >= 0 && builder.canEndBlock(line, openTypes.get(open)) == 0) {
                ends[openLines.remove(open)] = i;
                openTypes.remove(open);
            } else {
                Object type = builder.canStartBlock(line);
                if (type != null) {
                    openLines.add(i);
                    openTypes.add(type);
                }
            }
        }
        boolean[] newHidden = new boolean[count];
        for (int i = 0; i < count; i++) {
            if (isFolded(i))
                Arrays.fill(newHidden, i + 1, Math.max(i + 1, ends[i] + 1), true);
        }
        blockEnds = ends;
        boolean changed = !Arrays.equals(hidden, newHidden);
        hidden = newHidden;
        return changed;
    }

    boolean startsBlock(int line) {
        return line < blockEnds.length && blockEnds[line] >= 0;
    }

    boolean isFolded(int line) {
        return foldedPlace(line) != null;
    }

    private Position foldedPlace(int line) {
        for (Position place : folded) {
            if (document.getDefaultRootElement().getElementIndex(place.getOffset()) == line)
                return place;
        }
        return null;
    }

    boolean isHidden(int line) {
        return line < hidden.length && hidden[line];
    }

    void toggle(int line) {
        Position place = foldedPlace(line);
        if (place != null) {
            folded.remove(place);
            return;
        }
        try {
            folded.add(document.createPosition(document.getDefaultRootElement().getElement(line).getStartOffset()));
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract static class BasicBlockBuilder {
        // the type of the block that the line starts, or null
        protected abstract Object canStartBlock(Element line);

        // 0 when the line ends a block of the given type
        protected abstract int canEndBlock(Element line, Object type);
    }
}
