/*
 * A screen that shows one section and navigates from it. loadData reads the section and its
 * SectionsManager id from the intent extras, then looks the manager up in SectionsContext and
 * keeps it as delegate. Every move to another section, test or mini game goes through that
 * delegate. The section's logic decides whether audio starts on start, whether the screen moves on
 * when audio ends, whether swipes navigate, and where the back key leads.
 */
package es.lordeza.kheiron.sections.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import es.lordeza.kheiron.common.activities.KheironActivity;
import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.constants.SectionsConstants;
import es.lordeza.kheiron.sections.managers.SectionsContext;
import es.lordeza.kheiron.sections.managers.UserDataSectionManager;
import es.lordeza.kheiron.sections.models.SectionDto;
import es.lordeza.kheiron.sections.models.SectionLogicDto;
import es.lordeza.mnsframework.Utils;

public class SectionActivity extends KheironActivity implements GestureDetector.OnGestureListener {

    /**
     * Set in loadData from SectionsContext; null if the id in the extras is not registered.
     */
    protected ISectionActivityDelegate delegate;
    protected SectionDto currentSection;
    protected SectionLogicDto sectionLogic;
    protected GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // sectionLogic is assigned only in loadData, so that must already have run by this point.
        // The detector exists only with swipe navigation on; otherwise it stays null and
        // onTouchEvent never uses it.
        if (sectionLogic.getUseSwipeNavigation()) {
            gestureDetector = new GestureDetector(getApplicationContext(), this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return to the screen, so the visit is recorded and
        // saved again each time.
        UserDataSectionManager.getInstance().markSectionAsVisited(currentSection.getId());

        if (sectionLogic.getAutoStart()) {
            startAudio();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so when no close section is set the back key does nothing.
        if (!Utils.isNullOrEmpty(sectionLogic.getCloseSectionId())) {
            goToCloseSection();
        }
    }

    @Override
    protected void loadData() {
        Bundle extras = getIntent().getExtras();

        long sectionsManagerID = extras.getLong(SectionsConstants.INTENT_EXTRA_KEY_SECTIONS_MANGER_ID);
        delegate = SectionsContext.getInstance().getSectionActivityDelegate(sectionsManagerID);

        currentSection = (SectionDto) extras.getSerializable(SectionsConstants.INTENT_EXTRA_KEY_SECTION);
        // Fills both the inherited logic field and sectionLogic with the same object, so reads
        // through either agree.
        logic = sectionLogic = currentSection.getLogic();

        resources = currentSection.getResources();
    }

    //
    // Navigation
    //

    protected void goToPrevious() {
        // Takes the first non-empty target in the order section, test, mini game. If all three are
        // empty, nothing happens.
        String sectionID = currentSection.getLogic().getPreviousSectionId();
        String testID = currentSection.getLogic().getPreviousTestId();
        String miniGameID = currentSection.getLogic().getPreviousMiniGameId();

        if (!Utils.isNullOrEmpty(sectionID)) {
            goToSection(sectionID, EAnimationHelper.LEFT);
        } else if (!Utils.isNullOrEmpty(testID)) {
            goToTest(testID, EAnimationHelper.LEFT);
        } else if (!Utils.isNullOrEmpty(miniGameID)) {
            goToMiniGame(miniGameID, EAnimationHelper.LEFT);
        }
    }

    protected void goToNext() {
        // Same order as goToPrevious but animated RIGHT. It is reached from a fling or, with
        // auto-next on, when audio finishes.
        String sectionID = currentSection.getLogic().getNextSectionId();
        String testID = currentSection.getLogic().getNextTestId();
        String miniGameID = currentSection.getLogic().getNextMiniGameId();

        if (!Utils.isNullOrEmpty(sectionID)) {
            goToSection(sectionID, EAnimationHelper.RIGHT);
        } else if (!Utils.isNullOrEmpty(testID)) {
            goToTest(testID, EAnimationHelper.RIGHT);
        } else if (!Utils.isNullOrEmpty(miniGameID)) {
            goToMiniGame(miniGameID, EAnimationHelper.RIGHT);
        }
    }

    protected void goToCloseSection() {
        String sectionID = currentSection.getLogic().getCloseSectionId();
        // Goes straight to the delegate and always uses the fading transition.
        delegate.goToSection(sectionID, EAnimationHelper.FADING);
    }

    @Override
    protected void goToSection(String sectionID, EAnimationHelper animation) {
        delegate.goToSection(sectionID, animation);
    }

    @Override
    protected void goToTest(String testID, EAnimationHelper animation) {
        delegate.goToTest(testID, animation);
    }

    @Override
    public void goToMiniGame(final String miniGameID, final EAnimationHelper animation) {
        delegate.goToMiniGame(miniGameID, animation);
    }

    //
    // KheironActivity
    //

    @Override
    protected void audioDidFinish(MediaPlayer mediaPlayer) {
        super.audioDidFinish(mediaPlayer);

        // With auto-next set, the end of the section's audio moves straight to the next target.
        if (sectionLogic.getAutoNext()) {
            goToNext();
        }
    }

    //
    // Gestures
    //

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Touches reach the gesture detector only with swipe navigation on, the only case where it
        // was created.
        return currentSection.getLogic().getUseSwipeNavigation() ? gestureDetector.onTouchEvent(me) : super.onTouchEvent(me);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean handled = false;

        if (currentSection.getLogic().getUseSwipeNavigation()) {
            // Only horizontal start and end positions matter, not velocity. A fling from x=100 to
            // x=400 goes to the previous target, and one from 400 to 100 goes to the next; equal x
            // counts as next.
            if (e1.getRawX() < e2.getRawX()) {
                goToPrevious();
            } else {
                goToNext();
            }

            // The fling counts as handled even when no target is set and nothing moves.
            handled = true;
        }

        return handled;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
