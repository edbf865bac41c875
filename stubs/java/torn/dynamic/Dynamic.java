// Stand-in for the maker's torn.dynamic library: makes objects and calls methods by name through reflection.
package torn.dynamic;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.Map;

public class Dynamic
{
    private static final Map<Class<?>, Class<?>> WRAPPERS = new HashMap<Class<?>, Class<?>>();

    static {
        WRAPPERS.put(boolean.class, Boolean.class);
        WRAPPERS.put(byte.class, Byte.class);
        WRAPPERS.put(char.class, Character.class);
        WRAPPERS.put(short.class, Short.class);
        WRAPPERS.put(int.class, Integer.class);
        WRAPPERS.put(long.class, Long.class);
        WRAPPERS.put(float.class, Float.class);
        WRAPPERS.put(double.class, Double.class);
    }

    /**
     *  A factory that makes a new instance of the class with the constructor
     *  that accepts the arguments.
     */
    public static Factory factory(final Class<?> cls, final Object... args)
    {
        return new Factory() {
            public Object createObject()
            {
                return construct(cls, args);
            }
        };
    }

    /**
     *  A factory that makes a new instance of the class named, which must be
     *  a resultType; the class is loaded on the first call.
     */
    public static Factory factory(final String className, final Class<?> resultType, final Object[] args)
    {
        return new Factory() {
            public Object createObject()
            {
                return instantiate(className, resultType, args);
            }
        };
    }

    /**
     *  A factory that returns the result of the invocation called with the arguments.
     */
    public static Factory factory(final Invocation invocation, final Object... args)
    {
        return new Factory() {
            public Object createObject()
            {
                return invocation.invoke(args);
            }
        };
    }

    /**
     *  A new instance of the class named, made by the constructor that
     *  accepts the arguments; the class must be an expectedType.
     */
    public static <T> T instantiate(String className, Class<T> expectedType, Object... args)
    {
        return expectedType.cast(construct(loadClass(className), args));
    }

    static Class<?> loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("Class not found: " + className, ex);
        }
    }

    static Object construct(Class<?> cls, Object[] args)
    {
        for (Constructor<?> c : cls.getDeclaredConstructors()) {
            if (accepts(c.getParameterTypes(), args)) {
                try {
                    c.setAccessible(true);
                    return c.newInstance(args);
                }
                catch (InvocationTargetException ex) {
                    throw rethrow(ex.getCause());
                }
                catch (ReflectiveOperationException ex) {
                    throw new IllegalArgumentException("Cannot instantiate " + cls.getName(), ex);
                }
            }
        }
        throw new IllegalArgumentException("No constructor of " + cls.getName() + " accepts " + args.length + " given argument(s)");
    }

    /**
     *  The method of the class (public or not, declared or inherited) with
     *  the name given whose parameters accept the arguments.
     */
    static Method findMethod(Class<?> cls, String name, boolean isStatic, Object[] args)
    {
        for (Method m : cls.getMethods())
            if (matches(m, name, isStatic, args))
                return m;
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (matches(m, name, isStatic, args))
                    return m;
        throw new IllegalArgumentException("No " + (isStatic ? "static " : "") + "method " + name + " of "
                                           + cls.getName() + " accepts " + args.length + " given argument(s)");
    }

    static Object call(Method method, Object target, Object[] args)
    {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        }
        catch (InvocationTargetException ex) {
            throw rethrow(ex.getCause());
        }
        catch (IllegalAccessException ex) {
            throw new IllegalArgumentException("Cannot call " + method, ex);
        }
    }

    private static boolean matches(Method m, String name, boolean isStatic, Object[] args)
    {
        return m.getName().equals(name)
               && Modifier.isStatic(m.getModifiers()) == isStatic
               && accepts(m.getParameterTypes(), args);
    }

    private static boolean accepts(Class<?>[] types, Object[] args)
    {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive())
                    return false;
            }
            else {
                Class<?> type = types[i].isPrimitive() ? WRAPPERS.get(types[i]) : types[i];
                if (!type.isInstance(args[i]))
                    return false;
            }
        }
        return true;
    }

    private static RuntimeException rethrow(Throwable cause)
    {
        if (cause instanceof RuntimeException)
            throw (RuntimeException) cause;
        if (cause instanceof Error)
            throw (Error) cause;
        throw new UndeclaredThrowableException(cause);
    }
}
