/*
 * A base ModelGenerator with no-op defaults: getGeneratedModel returns null, and cancelling,
 * adding or removing listeners has no effect.
 */
package solvitix.model.engine;

public abstract class AbstractModelGenerator <M> implements ModelGenerator<M> {

    public M getGeneratedModel() {
        return null;
    }

    public void cancelGeneration() {
    }

    public void addModelGeneratorListener(ModelGeneratorListener listener) {
    }

    public void removeModelGeneratorListener(ModelGeneratorListener listener) {
    }

}
