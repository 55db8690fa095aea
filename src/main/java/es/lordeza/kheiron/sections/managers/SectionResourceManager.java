/*
 * Loads section definitions once, on the first getInstance call. It reads the main sections XML
 * plus any extra XML files named in a setting, merges them into one list, and getSections turns
 * that list into a lookup by id.
 */
package es.lordeza.kheiron.sections.managers;

import es.lordeza.kheiron.constants.SectionsConstants;
import es.lordeza.kheiron.sections.models.SectionDto;
import es.lordeza.kheiron.sections.models.SectionsDto;
import es.lordeza.mnsframework.SettingsManager;
import es.lordeza.mnsframework.Utils;
import es.lordeza.mnsframework.XmlUtil;

import java.util.HashMap;
import java.util.Map;

public class SectionResourceManager {
    private static SectionResourceManager instance = null;
    private SectionsDto sectionsDto;

    private SectionResourceManager() {
        this.buildXMLs();
    }

    public static synchronized SectionResourceManager getInstance() {
        if (instance == null) {
            instance = new SectionResourceManager();
        }

        return instance;
    }

    private void buildXMLs()
    {
        sectionsDto = XmlUtil.deserializeXMLResource(SectionsDto.class, SectionsConstants.XML_SECTIONS_NAME);

        // The setting holds file names separated by '|'. Empty pieces are skipped, so "a||b" loads
        // two files and an empty setting loads none.
        String[] files = SettingsManager.getInstance().getSetting(SectionsConstants.XML_SECTIONS_EXTRA_NAME).split("\\|");

        for (String file : files) {
            if (!Utils.isNullOrEmpty(file)) {
                SectionsDto sections = XmlUtil.deserializeXMLResource(SectionsDto.class, file);
                sectionsDto.addSections(sections.getSections());
            }
        }
    }

    public Map<String, SectionDto> getSections() {
        // Builds a new map on each call. When two sections share an id, the one later in the list
        // replaces the earlier one.
        Map<String, SectionDto> mapSections = new HashMap<String, SectionDto>();

        for (SectionDto section : sectionsDto.getSections()) {
            mapSections.put(section.getId(), section);
        }

        return mapSections;
    }
}
