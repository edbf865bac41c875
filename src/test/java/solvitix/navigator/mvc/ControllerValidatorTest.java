/*
 * Checks that ControllerValidator accepts a complete controller model and names the problem in an
 * incomplete one by its message key and parameters. valid() builds a model with one handler and
 * one Date parameter. assertRejected rebuilds that model after every check, so each break in the
 * test is judged on its own against otherwise valid data.
 */
package solvitix.navigator.mvc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import solvitix.navigator.mvc.model.ControllerData;

public class ControllerValidatorTest {
    private ControllerData data;
    private ControllerData.RequestHandler handler;
    private ControllerData.RequestParam param;

    /**
     * Replaces all three fields with fresh objects on every call, so the setters after a rejection
     * act on the new handler and parameter.
     */
    private void valid() {
        data = new ControllerData();
        data.setClassName("cms.Controller");
        handler = new ControllerData.RequestHandler();
        handler.setMethodName("show");
        handler.setView(Arrays.asList("cms.view"));
        param = new ControllerData.RequestParam();
        param.setParamName("day");
        param.setRequestParamName("_Day");
        param.setType(Date.class);
        param.setFormat("yyyy-MM-dd");
        handler.getParams().add(param);
        data.getRequestHandlers().add(handler);
    }

    private void assertRejected(String message, String... params) {
        ControllerValidator.ValidationResult result = ControllerValidator.validate(data);
        assertEquals(false, result.isValid());
        assertEquals(message, result.getMessage());
        // With no varargs given, the expected value is an empty array, so a message without
        // parameters must come back as an empty array rather than null.
        assertArrayEquals(params, result.getMessageParams());
        valid();
    }

    @Test
    public void acceptsCompleteData() {
        valid();
        assertTrue(ControllerValidator.isValid(data));
    }

    @Test
    public void rejectsEachMissingPart() {
        valid();
        data.setClassName("");
        assertRejected("mvc.validator.empty-class-name");
        data.getRequestHandlers().clear();
        assertRejected("mvc.validator.no-request-handlers");
        handler.setMethodName(null);
        assertRejected("mvc.validator.empty-method-name");
        handler.setView(Arrays.<String>asList());
        assertRejected("mvc.validator.no-view-defined", "show");
        // Messages about a handler's content take the handler's method name as their one
        // parameter.
        param.setRequestParamName("");
        assertRejected("mvc.validator.empty-required-param-fields", "show");
        param.setType(null);
        assertRejected("mvc.validator.empty-required-param-fields", "show");
        // The model is rebuilt before this line, so the type is Date again and only the format is
        // missing; that gets its own message.
        param.setFormat(null);
        assertRejected("mvc.validator.no-format-for-date-type", "show");
    }
}
