// Stand-in for the maker's torn.editor library: indents new lines by the chosen engine ("torn.editor.indent.null", "torn.editor.indent.SimpleIndentEngine").
package torn.editor.indent;

import javax.swing.text.JTextComponent;

public class IndentationManager {
    private String indentEngineName;

    public void install(JTextComponent textComponent) {
        // pending: Text editor library (torn.editor)
    }

    public void setIndentEngineByName(String name) {
        this.indentEngineName = name;
    }
}
