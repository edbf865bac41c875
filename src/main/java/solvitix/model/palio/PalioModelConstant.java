/*
 * A literal value whose result type is its runtime class, or Object when null.
 */
package solvitix.model.palio;

public class PalioModelConstant extends PalioModelExpression {

    private final Object value;

    public PalioModelConstant(Object value) {
        this.value = value;
    }

    public Class getTypeOfResult() {
        return value != null ? value.getClass() : Object.class;
    }

}
