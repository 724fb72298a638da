package gles;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the OpenGL ES 2.0 device, which Robolectric does not have: one object that is both
 * the GL10 the GL thread hands to libGDX and the GL20 that libGDX draws with. It hands out new
 * ids, reports shaders compiled and programs linked, answers 0 to every other query and draws
 * nothing.
 */
public final class StandInGL {

    private StandInGL() {
    }

    public static Object create() {
        return Proxy.newProxyInstance(StandInGL.class.getClassLoader(), new Class<?>[]{GL20.class, GL10.class},
                new InvocationHandler() {
                    private int lastId;

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        Class<?> type = method.getReturnType();
                        boolean makesIds = name.startsWith("glGen") || name.startsWith("glCreate");
                        if (name.equals("glGetString")) {
                            return "OpenGL ES 2.0";
                        } else if (method.getDeclaringClass() == Object.class) {
                            return name.equals("equals") ? proxy == args[0]
                                    : name.equals("hashCode") ? System.identityHashCode(proxy) : "StandInGL";
                        } else if (makesIds && type == int.class) {
                            return ++lastId;
                        }
                        int last = args == null ? -1 : args.length - 1;
                        if ((makesIds || name.startsWith("glGet")) && last > 0 && args[last] instanceof IntBuffer) {
                            // The query's name stands just before the buffer it fills.
                            IntBuffer buffer = (IntBuffer) args[last];
                            Object query = args[last - 1];
                            for (int i = buffer.position(); i < buffer.limit(); i++) {
                                buffer.put(i, makesIds ? ++lastId : query.equals(GL20.GL_COMPILE_STATUS)
                                        || query.equals(GL20.GL_LINK_STATUS) ? 1 : 0);
                            }
                        }
                        if (type == String.class) {
                            return "";
                        }
                        // The default value of a primitive return type: 0, 0f or false.
                        return type.isPrimitive() && type != void.class
                                ? Array.get(Array.newInstance(type, 1), 0) : null;
                    }
                });
    }
}
