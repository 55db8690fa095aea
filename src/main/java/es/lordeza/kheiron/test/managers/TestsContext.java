/*
 * Keeps TestManager instances under numeric ids so an id can be passed as an Intent extra and the
 * same manager found again later.
 */
package es.lordeza.kheiron.test.managers;

import es.lordeza.kheiron.test.activities.ITestActivityDelegate;

import java.util.HashMap;
import java.util.Map;

public class TestsContext {
	
	private static TestsContext instance = null;
	
	private long managersCount;
	private Map<Long, TestManager> testManagers;
	
	private TestsContext() {
		testManagers = new HashMap<Long, TestManager>();
		managersCount = 0;
	}
	
	public static synchronized TestsContext getInstance() {
		if (instance == null) {
			instance = new TestsContext();
		}
		return instance;
	}

	public long addTestManager(TestManager testManager) {
		// Adding a manager that is already registered returns its existing id instead of creating
		// a second entry.
		for (Map.Entry<Long, TestManager> entry : testManagers.entrySet()) {
			if (testManager.equals(entry.getValue()))
				return entry.getKey();
		}
		
		// The counter is incremented before use, so the first id is 1. Removing a manager never
		// lowers it, so ids are not handed out twice.
		managersCount++;
		testManagers.put(managersCount, testManager);
		return managersCount;
	}
	
	public void removeTestManager(TestManager testManager) {
		testManagers.values().remove(testManager);
	}
	
	public void removeTestManager(long id) {
		testManagers.remove(id);
	}
	
	public TestManager getTestManager(long id) {
		return testManagers.get(id);
	}
	
	public ITestActivityDelegate getTestActivityDelegate(long id) {
		return testManagers.get(id);
	}
}
