/*
 * Holds a model's top-level expressions in insertion order. The getter returns the live list, so
 * changes made through it change the model.
 */
package solvitix.model.palio;

import java.util.ArrayList;
import java.util.List;

public class PalioModel {

    private final List<PalioModelExpression> expressions = new ArrayList<PalioModelExpression>();

    public List<PalioModelExpression> getExpressions() {
        return expressions;
    }

    public void addExpression(PalioModelExpression expression) {
        expressions.add(expression);
    }

}
