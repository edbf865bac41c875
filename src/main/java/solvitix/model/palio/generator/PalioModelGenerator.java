/*
 * A generator for PalioModel that keeps the base class's no-op behaviour.
 */
package solvitix.model.palio.generator;

import solvitix.model.palio.PalioModel;
import solvitix.model.engine.AbstractModelGenerator;

public class PalioModelGenerator extends AbstractModelGenerator<PalioModel> {
}
