/*
 * Checks that choosing a global in the parameter parts inserts a $global.get expression for it
 * into the editor at the caret. The caret is set to 3, between "<p>" and "</p>", so the text must
 * land inside the paragraph.
 */
package solvitix.parts;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import solvitix.project.Session;
import solvitix.project.StandIn;

public class PartInsertionModuleTest
{
    @Test
    public void theChosenParameterIsInsertedAtTheCaret() throws Exception
    {
        Session session = StandIn.logOn();
        final JTextArea area = new JTextArea("<p></p>");
        area.setCaretPosition(3);
        ParamParts parts = new ParamParts(session, new TextInsertable()
        {
            public JTextComponent getEditor() { return area; }
        }, false);

        parts.objectSelected(session.palio().context().get(session.palio().globals.pool().getObjectId("site.title")));
        assertEquals("<p>$global.get(\"site.title\")</p>", area.getText());
    }
}
