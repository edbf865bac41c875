package torn.gui.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import palio.application.gui.FormUtils;

public class FieldValidatorsTest
{
    @Test
    public void anEmptyRequiredFieldIsRefused()
    {
        StandardForm form = new StandardForm(new FlowFormLayout());
        FormUtils.addStringField(form, "name", "Name", true, 50);
        form.setField("name", "");
        assertEquals("Fill in the field \"Name\".", form.checkFields());
        form.setField("name", "site.title");
        assertNull(form.checkFields());
    }
}
