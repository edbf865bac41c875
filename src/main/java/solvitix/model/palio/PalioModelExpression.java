/*
 * A model element that reports the Java class of its value.
 */
package solvitix.model.palio;

public abstract class PalioModelExpression extends PalioModelElement {

    public abstract Class getTypeOfResult();

}
