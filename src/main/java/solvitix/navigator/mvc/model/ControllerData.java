/*
 * Plain data for a controller class: its name and its request handlers. Each handler holds a
 * method name, view and privilege lists, parameters and a default flag. Each parameter holds its
 * name, the request parameter name, a Java type, a value, a format and a required flag. Nothing
 * here checks or links these values.
 */
package solvitix.navigator.mvc.model;

import java.util.ArrayList;
import java.util.List;

public class ControllerData {
    private String className;
    /**
     * Final and returned live, so callers add handlers to this list directly.
     */
    private final List<RequestHandler> requestHandlers = new ArrayList<RequestHandler>();

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<RequestHandler> getRequestHandlers() {
        return requestHandlers;
    }

    public static class RequestHandler {
        private String methodName;
        /**
         * Starts empty. Unlike params, the view and privs lists can be replaced through their
         * setters, and the getters return whatever list was last set.
         */
        private List<String> view = new ArrayList<String>();
        private List<String> privs = new ArrayList<String>();
        /**
         * Final and returned live; parameters are added through getParams.
         */
        private final List<RequestParam> params = new ArrayList<RequestParam>();
        /**
         * False unless it is set; no shown code limits how many handlers may set it.
         */
        private boolean defaultHandler;

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public List<String> getView() {
            return view;
        }

        public void setView(List<String> view) {
            this.view = view;
        }

        public List<String> getPrivs() {
            return privs;
        }

        public void setPrivs(List<String> privs) {
            this.privs = privs;
        }

        public List<RequestParam> getParams() {
            return params;
        }

        public boolean isDefaultHandler() {
            return defaultHandler;
        }

        public void setDefaultHandler(boolean defaultHandler) {
            this.defaultHandler = defaultHandler;
        }
    }

    public static class RequestParam {
        private String paramName;
        /**
         * Kept apart from paramName so the request's name can differ from the method parameter's
         * name.
         */
        private String requestParamName;
        /**
         * Null until set.
         */
        private Class<?> type;
        private String value;
        private String format;
        /**
         * False until set; nothing here checks it against value.
         */
        private boolean required;

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public String getRequestParamName() {
            return requestParamName;
        }

        public void setRequestParamName(String requestParamName) {
            this.requestParamName = requestParamName;
        }

        public Class<?> getType() {
            return type;
        }

        public void setType(Class<?> type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }
    }
}
