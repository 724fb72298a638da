package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the OpenGL ES device's EGL entry point, which Robolectric does not have: its EGL
 * reports one config with 8 for each attribute, a display, no current context and no error, so
 * that libGDX's Android backend can start. It draws nothing.
 */
public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String name = method.getName();
                    if (name.equals("eglGetDisplay")) {
                        return new EGLDisplay() {
                        };
                    } else if (name.equals("eglChooseConfig")) {
                        EGLConfig[] configs = (EGLConfig[]) args[2];
                        if (configs != null && configs.length > 0) {
                            configs[0] = new EGLConfig() {
                            };
                        }
                        ((int[]) args[4])[0] = 1;
                    } else if (name.equals("eglGetConfigAttrib")) {
                        ((int[]) args[3])[0] = 8;
                    } else if (name.equals("eglGetCurrentContext")) {
                        return EGL10.EGL_NO_CONTEXT;
                    } else if (name.equals("eglGetError")) {
                        return EGL10.EGL_SUCCESS;
                    }
                    if (method.getReturnType() == boolean.class) {
                        return true;
                    }
                    return method.getReturnType() == int.class ? 0 : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
