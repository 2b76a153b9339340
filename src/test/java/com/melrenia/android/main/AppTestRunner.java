package com.melrenia.android.main;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.TestLifecycle;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the app's Apache HttpClient 4.5 (httpclient, httpcore, httpmime) as one library: android-all
 * carries a few old org.apache.http classes of its own, which would otherwise replace the library's copies.
 * Every test class runs on it, so that they all share one kind of sandbox, and each test starts as a new
 * process of the app (AppRun.newProcess).
 */
public class AppTestRunner extends RobolectricTestRunner {
	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.").build();
	}

	@Override
	protected Class<? extends TestLifecycle> getTestLifecycleClass() {
		return NewProcess.class;
	}

	public static class NewProcess extends DefaultTestLifecycle {
		@Override
		public void beforeTest(java.lang.reflect.Method method) {
			try {
				AppRun.newProcess();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
