package solvitix.model.engine;

/**
 * Scheduling and cancelling do nothing here; subclasses only supply getCodeOnDemand, which returns
 * the code directly.
 */
public abstract class DefaultModelGenerationEngine <K, M> extends AbstractModelGenerationEngine<K,M> {

    public DefaultModelGenerationEngine() {
    }

    public void scheduleGeneration(K object) {
    }

    public void cancelGeneration(K object) {
    }

    /**
     * Generates code in destination language that represents given object.
     *
     * @param object object that contains model in source language
     * @return code in destination language, representing given object
     */
    public abstract String getCodeOnDemand(K object);

}
