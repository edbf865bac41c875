/*
 * Represents built-in methods as a fixed set of shared instances, one for each Type value. Each
 * instance pairs its type with the Java class of its result, Date or Long.
 */
package solvitix.model.palio;

import java.util.Date;

public class PalioModelBuiltInMethod extends PalioModelExpression {

    public static enum Type {
        SYSDATE,
        NOW,
        DEFAULT_PAGE,
    }

    public static final PalioModelBuiltInMethod SYSDATE = new PalioModelBuiltInMethod(Type.SYSDATE, Date.class);
    public static final PalioModelBuiltInMethod NOW = new PalioModelBuiltInMethod(Type.NOW, Date.class);
    public static final PalioModelBuiltInMethod DEFAULT_PAGE = new PalioModelBuiltInMethod(Type.DEFAULT_PAGE, Long.class);

    private final Type methodType;
    private final Class resultType;

    /**
     * The constructor is private, so the three constants are the only instances and can be
     * compared by reference.
     */
    private PalioModelBuiltInMethod(Type methodType, Class resultType) {
        this.methodType = methodType;
        this.resultType = resultType;
    }

    public Type getMethodType() {
        return methodType;
    }

    public Class getTypeOfResult() {
        return resultType;
    }

}
