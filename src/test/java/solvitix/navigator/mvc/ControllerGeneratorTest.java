/*
 * Builds a controller model by hand, with two request handlers, and compares the generated Java
 * source against an exact expected text. The package is the part of the class name before the last
 * dot. Each handler gets a RequestHandler annotation with its views and privileges, and each
 * parameter gets a RequestParam annotation, so spacing and attribute order are fixed too.
 */
package solvitix.navigator.mvc;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import solvitix.navigator.mvc.model.ControllerData;

public class ControllerGeneratorTest {
    @Test
    public void generatesControllerWithPackage() {
        ControllerData data = new ControllerData();
        data.setClassName("cms.news.NewsController");
        ControllerData.RequestHandler show = new ControllerData.RequestHandler();
        show.setMethodName("show");
        show.setView(Arrays.asList("cms.header", "cms.news"));
        show.setPrivs(Arrays.asList("cms.read"));
        ControllerData.RequestParam id = new ControllerData.RequestParam();
        id.setParamName("newsId");
        id.setRequestParamName("_RowID");
        id.setType(Long.class);
        // A required parameter prints only its name in the annotation. The day parameter, not
        // marked required, gets its value and format plus required="false".
        id.setRequired(true);
        show.getParams().add(id);
        ControllerData.RequestParam day = new ControllerData.RequestParam();
        day.setParamName("day");
        day.setRequestParamName("_Day");
        day.setType(Date.class);
        day.setFormat("yyyy-MM-dd");
        day.setValue("today");
        show.getParams().add(day);
        data.getRequestHandlers().add(show);
        // A handler with no parameters and no privileges yields an empty argument list and an
        // annotation that holds only the view.
        ControllerData.RequestHandler list = new ControllerData.RequestHandler();
        list.setMethodName("list");
        list.setView(Arrays.asList("cms.list"));
        data.getRequestHandlers().add(list);

        assertEquals("package cms.news;\n\npublic class NewsController {\n\n"
                + "    @RequestHandler(view={\"cms.header\",\"cms.news\"}, privs={\"cms.read\"})\n"
                + "    public void show(\n"
                + "        @RequestParam(name=\"_RowID\") Long newsId,\n"
                + "        @RequestParam(name=\"_Day\", value=\"today\", format=\"yyyy-MM-dd\", required=\"false\") Date day\n"
                + "    ) {\n        \n    }\n\n"
                + "    @RequestHandler(view={\"cms.list\"})\n"
                + "    public void list() {\n        \n    }\n\n"
                + "}\n", ControllerGenerator.generateController(data));
    }
}
