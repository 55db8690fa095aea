/*
 * Callbacks SectionsManager relies on to open tests and mini games and to choose a screen class.
 * It passes the section's controller class id, not the section id.
 */
package es.lordeza.kheiron.sections.managers;

import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.sections.activities.SectionActivity;

public interface ISectionsManagerDelegate {
	public void goToTest(final String testID, final EAnimationHelper animation);
    public void goToMiniGame(final String miniGameID, final EAnimationHelper animation);
    public Class<? extends SectionActivity> getSectionActivityClass(String sectionID);
}
