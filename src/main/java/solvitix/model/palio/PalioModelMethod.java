/*
 * A named method call in the model. addParameter appends argument expressions in call order to a
 * list with an initial capacity of two.
 */
package solvitix.model.palio;

import java.util.ArrayList;
import java.util.List;

public class PalioModelMethod extends PalioModelElement {

    private final String name;
    private final List<PalioModelExpression> parameters = new ArrayList<PalioModelExpression>(2);

    public PalioModelMethod(String name) {
        this.name = name;
    }

    public void addParameter(PalioModelExpression parameter) {
        parameters.add(parameter);
    }

}
