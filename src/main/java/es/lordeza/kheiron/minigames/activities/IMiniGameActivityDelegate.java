/*
 * Callbacks that a mini-game activity forwards to: moving to a section, test or other mini-game,
 * or ending the current mini-game.
 */
package es.lordeza.kheiron.minigames.activities;

import es.lordeza.kheiron.common.views.EAnimationHelper;

public interface IMiniGameActivityDelegate {

    void goToSection(String sectionId, EAnimationHelper animation);

    void goToTest(String testID, EAnimationHelper animation);

    void goToMiniGame(String miniGameID, EAnimationHelper animation);

    void finishMiniGame();

    void cancelMiniGame();
}
