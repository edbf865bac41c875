/*
 * Produces Java source text for an MVC controller class from a ControllerData description.
 * generateController first renders every request handler into one buffer, each as an annotated
 * method with an empty body. It then fills a template, read once when the class is initialized,
 * with the package name, the simple class name and that body. The helper methods return the
 * annotation, parameter and parameter-annotation strings that the handler method appends in order.
 */
package solvitix.navigator.mvc;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import solvitix.navigator.mvc.model.ControllerData;
import solvitix.util.PalioUtils;

import palio.util.FileStorage;

public class ControllerGenerator {
    private static final String INDENT = "    ";
    /**
     * Used as a String.format pattern that takes the package name, the simple class name and the
     * handler body as its three arguments, so any literal percent sign in the template must be
     * written as %%.
     */
    private static final String CONTROLLER_TEMPLATE;

    static {
        try {
            CONTROLLER_TEMPLATE = FileStorage.readText(ControllerGenerator.class.getResourceAsStream("template/ControllerTemplate.txt"));
        } catch (IOException ex) {
            // A read failure is rethrown as ExceptionInInitializerError, so the class fails to
            // initialize rather than running without a template.
            throw new ExceptionInInitializerError(ex);
        }
    }

    public static String generateController(ControllerData controllerData) {
        StringBuilder content = new StringBuilder();
        generateRequestHandlers(controllerData.getRequestHandlers(), content);

        String packageName = PalioUtils.getPackage(controllerData.getClassName());
        // Strips the package prefix and its dot: for a prefix "a.b" of "a.b.Foo" the substring
        // starts at 4 and yields "Foo". With an empty prefix, as for "MvcSampleController", the
        // whole name is kept.
        String simpleClassName = controllerData.getClassName().substring(packageName.isEmpty() ? 0 : packageName.length() + 1);
        return String.format(CONTROLLER_TEMPLATE, packageName, simpleClassName, content.toString());
    }

    private static void generateRequestHandlers(List<ControllerData.RequestHandler> requestHandlers, StringBuilder buff) {
        for (ControllerData.RequestHandler requestHandler : requestHandlers) {
            generateRequestHandler(requestHandler, buff);
        }
    }

    /**
     * When parameters exist, generateRequestParams starts each one on its own line and ends with a
     * newline, so the closing parenthesis goes on a new indented line. Otherwise it directly
     * follows the open parenthesis, giving "name() {".
     */
    private static void generateRequestHandler(ControllerData.RequestHandler requestHandler, StringBuilder buff) {
        buff.append(INDENT).append(generateRequestHandlerAnnotation(requestHandler)).append("\n");
        buff.append(INDENT).append("public void ").append(requestHandler.getMethodName()).append("(");
        if (!requestHandler.getParams().isEmpty()) {
            buff.append(generateRequestParams(requestHandler));
            buff.append(INDENT).append(") {\n");
        } else {
            buff.append(") {\n");
        }
        buff.append(INDENT).append(INDENT).append("\n");
        buff.append(INDENT).append("}\n\n");
    }

    private static String generateRequestHandlerAnnotation(ControllerData.RequestHandler requestHandler) {
        StringBuilder buff = new StringBuilder();

        buff.append("@RequestHandler(view={");
        for (String view : requestHandler.getView()) {
            buff.append("\"").append(view).append("\",");
        }
        // Drops the comma left after the last view. With no views nothing was appended, so the
        // guard keeps the opening brace and the result is view={}.
        if (!requestHandler.getView().isEmpty())
            buff.delete(buff.length() - 1, buff.length());
        buff.append("}");
        if (!requestHandler.getPrivs().isEmpty()) {
            buff.append(", privs={");
            for (String priv : requestHandler.getPrivs()) {
                buff.append("\"").append(priv).append("\",");
            }
            // No emptiness guard is needed because the enclosing check ensures at least one priv
            // was written, which leaves a trailing comma.
            buff.delete(buff.length() - 1, buff.length());
            buff.append("}");
        }
        if (requestHandler.isDefaultHandler()) {
            buff.append(", defaultHandler=true");
        }
        buff.append(")");

        return buff.toString();
    }

    private static String generateRequestParams(ControllerData.RequestHandler requestHandler) {
        if (requestHandler.getParams().isEmpty()) {
            return "";
        }
        StringBuilder buff = new StringBuilder();
        for (ControllerData.RequestParam requestParam : requestHandler.getParams()) {
            buff.append("\n").append(INDENT).append(INDENT).append(generateRequestParamAnnotation(requestParam)).append(" ");
            buff.append(requestParam.getType().getSimpleName()).append(" ").append(requestParam.getParamName()).append(",");
        }
        buff.delete(buff.length() - 1, buff.length());
        buff.append("\n");

        return buff.toString();
    }

    private static String generateRequestParamAnnotation(ControllerData.RequestParam requestParam) {
        StringBuilder buff = new StringBuilder();

        buff.append("@RequestParam(name=\"").append(requestParam.getRequestParamName()).append("\"");
        if (requestParam.getValue() != null && !requestParam.getValue().isEmpty()) {
            buff.append(", value=\"").append(requestParam.getValue()).append("\"");
        }
        if (requestParam.getFormat() != null && !requestParam.getFormat().isEmpty()) {
            buff.append(", format=\"").append(requestParam.getFormat()).append("\"");
        }
        // required is written only when false, and then as the quoted text required="false";
        // required parameters get no such attribute.
        if (!requestParam.isRequired()) {
            buff.append(", required=\"").append(requestParam.isRequired()).append("\"");
        }
        buff.append(")");

        return buff.toString();
    }

    /**
     * Builds a sample with two handlers, the second with optional String and Date parameters and a
     * date format, and prints the generated source.
     */
    public static void main(String[] args) {
        ControllerData data = new ControllerData();
        data.setClassName("MvcSampleController");
        ControllerData.RequestHandler requestHandler = new ControllerData.RequestHandler();
        requestHandler.setMethodName("sampleRequestHandler");
        requestHandler.setView(Arrays.asList("jpalio.cms.header", "jpalio.cms.form", "jpalio.cms.footer"));
        requestHandler.setPrivs(Arrays.asList("jpalio.cms.updateNews", "jpalio.cms.readonly"));
        ControllerData.RequestParam requestParam = new ControllerData.RequestParam();
        requestParam.setParamName("actionType");
        requestParam.setValue("update");
        requestParam.setRequestParamName("_Action");
        requestParam.setType(String.class);
        requestParam.setRequired(true);
        requestHandler.getParams().add(requestParam);
        requestParam = new ControllerData.RequestParam();
        requestParam.setParamName("newsId");
        requestParam.setValue(null);
        requestParam.setRequestParamName("_RowID");
        requestParam.setType(Long.class);
        requestParam.setRequired(true);
        requestHandler.getParams().add(requestParam);
        data.getRequestHandlers().add(requestHandler);
        requestHandler = new ControllerData.RequestHandler();
        requestHandler.setMethodName("sampleRequestHandler2");
        requestHandler.setView(Arrays.asList("jpalio.cms.view"));
        requestHandler.setPrivs(Arrays.asList("jpalio.cms.readonly"));
        requestParam = new ControllerData.RequestParam();
        requestParam.setParamName("actionType");
        requestParam.setValue("show");
        requestParam.setRequestParamName("_Action");
        requestParam.setType(String.class);
        requestParam.setRequired(false);
        requestHandler.getParams().add(requestParam);
        requestParam = new ControllerData.RequestParam();
        requestParam.setParamName("actionDate");
        requestParam.setRequestParamName("_ActionDate");
        requestParam.setType(Date.class);
        requestParam.setRequired(false);
        requestParam.setFormat("yyyy-MM-dd");
        requestHandler.getParams().add(requestParam);
        data.getRequestHandlers().add(requestHandler);

        System.out.println(ControllerGenerator.generateController(data));
    }
}
