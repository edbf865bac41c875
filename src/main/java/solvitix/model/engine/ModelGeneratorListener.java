package solvitix.model.engine;

/**
 * Notified by a ModelGenerator it was added to; each callback passes that generator back.
 */
public interface ModelGeneratorListener {

    /**
     * Invoked when model generation has completed.
     *
     * @param generator process that generates model
     */
    public void generationCompleted(ModelGenerator generator);

    /**
     * Invoked when model generation has been cancelled.
     *
     * @param generator process that generates model
     */
    public void generationCancelled(ModelGenerator generator);

}
