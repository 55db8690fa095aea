/*
 * Opens section screens by id from a map of sections, and hands tests, mini games and the choice
 * of screen class to an ISectionsManagerDelegate. setSections must be called before any
 * navigation, and setDelegate before the first section opens, or no screen class is chosen. Each
 * open registers the manager in SectionsContext and puts its id and the section into the intent,
 * so the new SectionActivity can call back into it.
 */
package es.lordeza.kheiron.sections.managers;

import android.content.Intent;

import es.lordeza.kheiron.common.views.AnimationHelper;
import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.constants.SectionsConstants;
import es.lordeza.kheiron.sections.activities.ISectionActivityDelegate;
import es.lordeza.kheiron.sections.activities.SectionActivity;
import es.lordeza.kheiron.sections.models.SectionDto;
import es.lordeza.mnsframework.MyApp;
import es.lordeza.mnsframework.SettingsManager;

import java.util.Map;

public class SectionsManager implements ISectionActivityDelegate {
	private ISectionsManagerDelegate sectionsManagerDelegate;
	private Map<String, SectionDto> sections;
    private SectionDto currentSection;
	
	public SectionsManager() {
	}

	public void setDelegate(ISectionsManagerDelegate delegate) {
		this.sectionsManagerDelegate = delegate;
	}
	
	public void setSections(Map<String, SectionDto> sections) {
		this.sections = sections;
	}

	public void loadMainSection() {
		// The setting key "mainSection" names the first section, which opens without an animation.
		String mainSectionID = SettingsManager.getInstance().getSetting("mainSection");
		this.goToSection(mainSectionID, null);
	}

	@Override
	public void goToSection(final String sectionID, final EAnimationHelper animation) {
		SectionDto section = this.sections.get(sectionID);

		// An unknown id does nothing: no screen starts and the current screen stays open.
		if (section != null) {
            currentSection = section;

            Class<? extends SectionActivity> activityClass = null;

            if (this.sectionsManagerDelegate != null) {
                activityClass = this.sectionsManagerDelegate.getSectionActivityClass(this.currentSection.getLogic().getControllerClassId());
            }

			Intent intent = new Intent(MyApp.getAppContext(), activityClass);
            intent.putExtra(SectionsConstants.INTENT_EXTRA_KEY_SECTION, this.currentSection);

            // Gives back the same id every time for this manager, so repeated opens keep a single
            // registry entry.
            long sectionsManagerID = SectionsContext.getInstance().addSectionsManager(this);
            intent.putExtra(SectionsConstants.INTENT_EXTRA_KEY_SECTIONS_MANGER_ID, sectionsManagerID);
			
			// Needed because the activity is started from the application context rather than from
			// an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			MyApp.getAppContext().startActivity(intent);

			if (animation != null && MyApp.getCurrentActivity() != null) {
				AnimationHelper.setAnimationAfterStart(intent, MyApp.getCurrentActivity(), animation);
			}

            // Finishes the previous screen after the new one starts, so only one section screen
            // stays open.
            if (MyApp.getCurrentActivity() != null) {
                MyApp.getCurrentActivity().finish();
            }
		}
	}

	@Override
	public void goToSection(final String sectionID) {
		this.goToSection(sectionID, null);
	}

    @Override
    public void goToTest(final String testID, final EAnimationHelper animation) {
        if (this.sectionsManagerDelegate != null) {
            this.sectionsManagerDelegate.goToTest(testID, animation);
        }
    }

    @Override
    public void goToMiniGame(final String miniGameID, final EAnimationHelper animation) {
        if (this.sectionsManagerDelegate != null) {
            this.sectionsManagerDelegate.goToMiniGame(miniGameID, animation);
        }
    }
}
