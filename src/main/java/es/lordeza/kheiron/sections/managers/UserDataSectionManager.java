/*
 * Keeps the ids of visited sections in memory and in a storage file. The file is read lazily on
 * first use and rewritten each time a section is marked.
 */
package es.lordeza.kheiron.sections.managers;

import es.lordeza.kheiron.constants.SectionsConstants;
import es.lordeza.mnsframework.StorageHelper;
import es.lordeza.mnsframework.Utils;

import java.util.HashMap;
import java.util.Map;

public class UserDataSectionManager {
    private static UserDataSectionManager instance = null;

    /**
     * Used as a set, with each visited id stored as both key and value. Null until loaded or until
     * the first mark.
     */
    private Map<String, String> visitedSections;

    private UserDataSectionManager() {
    }

    public synchronized static UserDataSectionManager getInstance() {
        if(instance == null) {
            instance = new UserDataSectionManager();
        }

        return instance;
    }

    public void loadVisitedSections() {
        // Without a stored file the map keeps its current value, so on a first run it stays null.
        if (StorageHelper.existFile(SectionsConstants.FILE_SECTION_STORAGES)) {
            visitedSections = StorageHelper.readObject(SectionsConstants.FILE_SECTION_STORAGES);
        }
    }

    public void markSectionAsVisited(String sectionId) {
        // Loads what is stored first, so marking a section keeps the visits of earlier runs.
        if (visitedSections == null)
            loadVisitedSections();
        if (visitedSections == null)
            visitedSections = new HashMap<String, String>();

        if (!Utils.isNullOrEmpty(sectionId)) {
            visitedSections.put(sectionId, sectionId);
            StorageHelper.saveObject(visitedSections, SectionsConstants.FILE_SECTION_STORAGES);
        }
    }

    public boolean isSectionVisited(String sectionId) {
        if (visitedSections == null) {
            loadVisitedSections();
        }

        // Null or empty ids, and a run with nothing stored yet, count as not visited.
        boolean isVisited = (!Utils.isNullOrEmpty(sectionId) && visitedSections != null && visitedSections.get(sectionId) != null);

        return isVisited;
    }
}
