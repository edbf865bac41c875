// Stand-in for the maker's torn.editor library: the foldable blocks of a text, found line by line by a block builder.
package torn.editor.textblock;

import javax.swing.text.Element;

public class DefaultTextBlockModel {
    private final BasicBlockBuilder builder;

    public DefaultTextBlockModel(BasicBlockBuilder builder) {
        this.builder = builder;
    }

    public abstract static class BasicBlockBuilder {
        // the type of the block that the line starts, or null
        protected abstract Object canStartBlock(Element line);

        // 0 when the line ends a block of the given type
        protected abstract int canEndBlock(Element line, Object type);
    }
}
