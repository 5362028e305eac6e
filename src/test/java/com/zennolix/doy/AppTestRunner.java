package com.zennolix.doy;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.TestEnvironment;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric as the app's host, doing the part of an app's start that Robolectric leaves out unless asked: the
 * content providers the manifest declares (the Facebook SDK's init provider, the FileProvider) are created before
 * the Application's onCreate, as Android does. Robolectric's own test environment does the work; this only turns
 * it on. The start and every test run with it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Robolectric's Android runs use an AndroidSandbox, which holds the environment that
        // builds the application.
        TestEnvironment environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // The setter is looked up on the runtime class, so its absence throws here and fails every
        // test. It must run before super.beforeTest, which creates the Application.
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
