/*
 * Declares no methods; it serves only as a type marker.
 */
package solvitix.model.palio.inspection;

public interface PalioModelInspection {
}
