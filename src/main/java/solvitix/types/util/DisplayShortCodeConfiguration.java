/*
 * Manages two boolean settings for shortened object codes, "object-tabs.display-short-code"
 * (default false) and "object-tabs.display-short-code-in-tree" (default true). It offers a
 * preferences editor with one check box per setting, static getters and methods to add a listener
 * for each. codeFunction returns either the plain "code" attribute of a type or a dynamic function
 * that, while the tree setting is on, removes the object's type path from the front of its code.
 * The check box defaults in the editor match the defaults used by the getters, so an unset value
 * reads the same in both places.
 */
package solvitix.types.util;

import java.awt.Component;

import solvitix.util.Language;

import palio.application.Home;
import palio.application.config.CommonPreferences;
import palio.application.config.ConfigurationListener;
import palio.application.gui.SpringUtilities;
import palio.application.session.OmeaType;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.gui.ObjectSpace;
import torn.omea.gui.functions.DynamicFunction;
import torn.omea.gui.functions.PathFunction;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.Spaces;

/**
 * Klasa udostępniajaca mozliwosc zmieniania skrocenia nazw.
 */
public class DisplayShortCodeConfiguration {
    private static final String DISPLAY_SHORT_CODE = "object-tabs.display-short-code";
    private static final String DISPLAY_SHORT_CODE_IN_TREE = "object-tabs.display-short-code-in-tree";

    public static CommonPreferences.AbstractConfigurationEditor createConfigurationEditor() {
        return new CommonPreferences.AbstractConfigurationEditor() {
            public String getName() {
                return Language.getText("object-tabs");
            }

            // Two check boxes laid out in a compact grid, each labelled by the localized text
            // whose key is the setting path itself.
            protected Component createPane() {
                return SpringUtilities.makeCompactGrid(2, 1, 8, 8, false, false, new Component[]{
                        CommonPreferences.checkBox(DISPLAY_SHORT_CODE, Language.getText(DISPLAY_SHORT_CODE), false),
                        CommonPreferences.checkBox(DISPLAY_SHORT_CODE_IN_TREE, Language.getText(DISPLAY_SHORT_CODE_IN_TREE), true)
                });
            }
        };
    }

    public static boolean isDisplayShortCode() {
        return Home.getGlobalConfiguration().getBoolean(DISPLAY_SHORT_CODE, false);
    }

    public static boolean isDisplayShortCodeInTree() {
        return Home.getGlobalConfiguration().getBoolean(DISPLAY_SHORT_CODE_IN_TREE, true);
    }

    public static void addDisplayShortCodeListener(ConfigurationListener listener) {
        Home.getGlobalConfiguration().addSettingsListener(DISPLAY_SHORT_CODE, listener);
    }

    public static void addDisplayShortCodeListenerInTree(ConfigurationListener listener) {
        Home.getGlobalConfiguration().addSettingsListener(DISPLAY_SHORT_CODE_IN_TREE, listener);
    }

    /**
     * With tree false the raw "code" attribute is returned unchanged; with tree true the result is
     * built fresh on each call and shortens codes by their type path.
     */
    public static ObjectFunctionModel<OmeaObjectId, String> codeFunction(final OmeaType type, boolean tree) {
        final ObjectFunctionModel<OmeaObjectId, String> codeFunction = type.attribute("code", String.class);
        if (!tree)
            return codeFunction;
        else {
            // Path built by following the object's "type" reference, then the "parent" references
            // among the metadata types, and reading their "code" attributes, all converted through
            // the type's generator.
            final ObjectFunctionModel<OmeaObjectId, ?> pathFunction = type.generator().convert(
                    new PathFunction(OmeaFunctions.reference(type.pool(), "type"),
                            OmeaFunctions.reference(PalioMetaData.types(), "parent"),
                            OmeaFunctions.attribute(PalioMetaData.types(), "code")));
            return new DynamicFunction<OmeaObjectId, String>() {
                public ObjectSpace getParameterSpace() {
                    // The parameter space is always the metadata objects pool, whatever type was
                    // passed in.
                    return Spaces.omeaPool(PalioMetaData.objects());
                }

                public ObjectSpace getResultSpace() {
                    return Spaces.javaClass(String.class);
                }

                @Override
                public String getResult(OmeaObjectId object) throws ResultUnavailableException {
                    String code = codeFunction.getResult(object);
                    // The tree setting is checked on every evaluation, so turning it off brings
                    // back the full code without rebuilding this function.
                    if (isDisplayShortCodeInTree()) {
                        // The appended dot makes only a whole leading segment removable. For
                        // example, with path "shop.pages" and code "shop.pages.main" the prefix is
                        // "shop.pages." and the result is "main"; a code such as
                        // "shop.pagesX.main" does not start with that prefix and is returned
                        // whole.
                        String path = pathFunction.getResult(object) + ".";
                        if (code.startsWith(path)) {
                            code = code.substring(path.length());
                        }
                    }
                    return code;
                }
            };
        }
    }
}
