/*
 * Checks a ControllerData description and reports the first problem found as a ValidationResult
 * that holds a message key and optional parameters. The checks run in a fixed order: class name,
 * presence of handlers, then for each handler its method name, its views, each parameter's
 * required fields and, for Date parameters, a format.
 */
package solvitix.navigator.mvc;

import java.util.Date;

import solvitix.navigator.mvc.model.ControllerData;

import torn.omea.utils.JavaUtils;

public class ControllerValidator {
    /**
     * Shared success result with no message; its messageParams is the empty array from the varargs
     * call.
     */
    private static final ValidationResult VALIDATION_OK = new ValidationResult(true, null);

    public static ValidationResult validate(ControllerData controllerData) {
        if (JavaUtils.isEmpty(controllerData.getClassName())) {
            return new ValidationResult(false, "mvc.validator.empty-class-name");
        }
        if (controllerData.getRequestHandlers().isEmpty()) {
            return new ValidationResult(false, "mvc.validator.no-request-handlers");
        }
        // Stops at the first failing handler or parameter, so later problems are not reported.
        // Failures after the method-name check pass the method name as their single message
        // parameter.
        for (ControllerData.RequestHandler requestHandler : controllerData.getRequestHandlers()) {
            if (JavaUtils.isEmpty(requestHandler.getMethodName())) {
                return new ValidationResult(false, "mvc.validator.empty-method-name");
            }
            if (requestHandler.getView().isEmpty()) {
                return new ValidationResult(false, "mvc.validator.no-view-defined", requestHandler.getMethodName());
            }
            for (ControllerData.RequestParam requestParam : requestHandler.getParams()) {
                if (JavaUtils.isEmpty(requestParam.getParamName()) || requestParam.getType() == null || JavaUtils.isEmpty(requestParam.getRequestParamName())) {
                    return new ValidationResult(false, "mvc.validator.empty-required-param-fields", requestHandler.getMethodName());
                }
                // Only exactly Date.class requires a format; this identity check does not match
                // subclasses of Date.
                if (Date.class == requestParam.getType()) {
                    if (JavaUtils.isEmpty(requestParam.getFormat())) {
                        return new ValidationResult(false, "mvc.validator.no-format-for-date-type", requestHandler.getMethodName());
                    }
                }
            }
        }
        return VALIDATION_OK;
    }

    public static boolean isValid(ControllerData controllerData) {
        return validate(controllerData).isValid();
    }

    public static class ValidationResult {
        private final boolean valid;
        private final String message;
        private final String[] messageParams;

        public ValidationResult(boolean valid, String message, String... messageParams) {
            this.valid = valid;
            this.message = message;
            this.messageParams = messageParams;
        }

        public boolean isValid() {
            return valid;
        }

        public String getMessage() {
            return message;
        }

        public String[] getMessageParams() {
            return messageParams;
        }
    }
}
