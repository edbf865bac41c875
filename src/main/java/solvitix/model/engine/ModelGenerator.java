/*
 * A generator of a model of type M that can be cancelled and watched by listeners.
 */
package solvitix.model.engine;

public interface ModelGenerator <M> {

    public M getGeneratedModel();

    public void cancelGeneration();

    public void addModelGeneratorListener(ModelGeneratorListener listener);

    public void removeModelGeneratorListener(ModelGeneratorListener listener);

}
