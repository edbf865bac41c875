/*
 * Gives every model element a lazily created list of inspection results. addInspectionResult
 * appends to the same mutable collection that the getter returns.
 */
package solvitix.model;

import java.util.ArrayList;
import java.util.Collection;

public class AbstractModelElement {

    private Collection<InspectionResult> inspectionResults;

    public Collection<InspectionResult> getInspectionResults() {
        if (inspectionResults == null)
            inspectionResults = new ArrayList<InspectionResult>(2);
        return inspectionResults;
    }

    public void addInspectionResult(InspectionResult inspectionResult) {
        getInspectionResults().add(inspectionResult);
    }

}
