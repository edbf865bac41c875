/*
 * An inspection result that can also be acted on through execute.
 */
package solvitix.model;

public abstract class IntentionInspectionResult implements InspectionResult {

    public abstract void execute();

}
