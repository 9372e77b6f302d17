package app;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

/**
 * Runs a test whose app code ends the process: in the classes that the test's
 * Config(instrumentedPackages) names, Runtime.exit and System.exit go to Robolectric instead of the JVM.
 * The status is kept in the system property "app.exit" and the calling code ends there with an
 * End error, which also leaves the main looper when RxJava hands it to the thread's handler, so
 * nothing after the exit call runs, as with the process.
 */
public class ExitRunner extends RobolectricTestRunner {

    public ExitRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Collection<Interceptor> findInterceptors() {
        Collection<Interceptor> all = new ArrayList<>(super.findInterceptors());
        all.add(new Exit());
        return all;
    }

    public static class Exit extends Interceptor {
        public Exit() {
            super(new MethodRef(Runtime.class, "exit"), new MethodRef(System.class, "exit"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return (theClass, runtime, args) -> exit((Integer) args[0]);
        }

        @Override
        public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            MethodHandle exit = MethodHandles.lookup().findStatic(Exit.class, "exit", MethodType.methodType(Object.class, int.class));
            // Runtime.exit is called on the runtime, System.exit without one
            return type.parameterCount() == 2 ? MethodHandles.dropArguments(exit, 0, Runtime.class) : exit;
        }

        static Object exit(int status) {
            System.setProperty("app.exit", String.valueOf(status));
            End end = new End(status);
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler before = thread.getUncaughtExceptionHandler();
            // RxJava hands what a subscriber throws, wrapped, to the thread's handler: the end goes on
            thread.setUncaughtExceptionHandler((t, e) -> {
                t.setUncaughtExceptionHandler(before);
                if (e.getCause() == end) throw end;
                before.uncaughtException(t, e);
            });
            throw end;
        }
    }

    /** The end of the app's process. */
    public static class End extends VirtualMachineError {
        End(int status) {
            super("exit " + status);
        }
    }
}
