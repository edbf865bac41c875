/*
 * Base for Palio model nodes; it inherits inspection result storage.
 */
package solvitix.model.palio;

import solvitix.model.AbstractModelElement;

public class PalioModelElement extends AbstractModelElement {
}
