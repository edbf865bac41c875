package solvitix.model.engine;

/**
 * K is what gets scheduled or cancelled; M, the model type, is not used by these methods.
 */
public abstract class AbstractModelGenerationEngine <K, M> {

    /**
     * Schedules model generation for given object.
     *
     * @param object either object or text that contains source code in underlying language
     */
    public abstract void scheduleGeneration(K object);

    /**
     * Cancels model generation for given object.
     *
     * @param object either object or text that contains source code in underlying language
     */
    public abstract void cancelGeneration(K object);

}
