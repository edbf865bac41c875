/*
 * Wraps an expression together with a target class. The result type it reports is the cast class,
 * not the wrapped expression's own type.
 */
package solvitix.model.palio;

public class PalioModelClassCast extends PalioModelExpression {

    private final PalioModelExpression expression;
    private final Class castAs;

    public PalioModelClassCast(PalioModelExpression expression, Class castAs) {
        this.expression = expression;
        this.castAs = castAs;
    }

    public Class getTypeOfResult() {
        return castAs;
    }

    public PalioModelExpression getExpression() {
        return expression;
    }

    public Class getCastAs() {
        return castAs;
    }

}
