/*
 * Navigation requests a section screen sends to its owner: open another section, test or mini
 * game, optionally with a transition animation. SectionsManager implements it.
 */
package es.lordeza.kheiron.sections.activities;

import es.lordeza.kheiron.common.views.EAnimationHelper;

public interface ISectionActivityDelegate {
	public void goToSection(final String sectionID);
    public void goToSection(final String sectionID, final EAnimationHelper animation);
    public void goToTest(final String testID, final EAnimationHelper animation);
    public void goToMiniGame(final String miniGameID, final EAnimationHelper animation);
}
