/*
 * A process-wide registry that gives each SectionsManager a numeric id, so that a started activity
 * can find its manager from an id passed in the intent extras.
 */
package es.lordeza.kheiron.sections.managers;

import es.lordeza.kheiron.sections.activities.ISectionActivityDelegate;

import java.util.HashMap;
import java.util.Map;

public class SectionsContext {
	private static SectionsContext instance = null;
	
	private Map<Long, SectionsManager> sectionsManagers;
    private Long managersCount;
	
	private SectionsContext() {
		sectionsManagers = new HashMap<Long, SectionsManager>();
        managersCount = 0L;
	}
	
	public static synchronized SectionsContext getInstance() {
		if (instance == null) {
			instance = new SectionsContext();
		}

		return instance;
	}

    public long addSectionsManager(final SectionsManager sectionsManager) {
        // SectionsManager does not override equals, so this matches only the same instance.
        // Registering it again returns its existing id instead of a new one.
        for (Map.Entry<Long, SectionsManager> entry : this.sectionsManagers.entrySet()) {
            if (sectionsManager.equals(entry.getValue())) {
                return entry.getKey();
            }
        }

        // Ids start at 1 and only grow; a removed id is never handed out again.
        managersCount++;

        this.sectionsManagers.put(managersCount, sectionsManager);
        return managersCount;
	}

    public void removeSectionsManager(final SectionsManager sectionManager) {
        this.sectionsManagers.values().remove(sectionManager);
	}

    public void removeSectionsManager(final long sectionsManagerID) {
        this.sectionsManagers.remove(sectionsManagerID);
    }

    public SectionsManager getSectionsManager(final long sectionsManagerID) {
        return this.sectionsManagers.get(sectionsManagerID);
    }

    public ISectionActivityDelegate getSectionActivityDelegate(final long sectionsManagerID) {
        // Returns the manager as the delegate interface; an unknown id gives null.
        return this.sectionsManagers.get(sectionsManagerID);
    }
}
