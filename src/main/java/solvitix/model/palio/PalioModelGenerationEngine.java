/*
 * An engine keyed by source text for PalioModel; its getCodeOnDemand returns null for any input.
 */
package solvitix.model.palio;

import solvitix.model.engine.DefaultModelGenerationEngine;

public class PalioModelGenerationEngine extends DefaultModelGenerationEngine<String,PalioModel> {

    public PalioModelGenerationEngine() {
    }

    public String getCodeOnDemand(String object) {
        return null;
    }

}
