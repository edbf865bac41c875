/*
 * A finding attached to a model element, exposing only its message.
 */
package solvitix.model;

public interface InspectionResult {

    public String getMessage();

}
