/*
 * Base activity for mini-games. loadData reads the mini-game and its manager's ID from the
 * launching intent and looks up the delegate for that ID in MiniGamesContext. All navigation, the
 * back button and the end-of-game views then go through that delegate. Subclasses call showWinView
 * or showDefeatView when a game ends.
 */
package es.lordeza.kheiron.minigames.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import es.lordeza.kheiron.common.activities.KheironActivity;
import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.constants.MiniGamesConstants;
import es.lordeza.kheiron.minigames.managers.MiniGamesContext;
import es.lordeza.kheiron.minigames.models.MiniGameDto;

import java.util.ArrayList;

/**
 * Clase de la que heredarán aquellos activities que cojan una partida de MiniGameDto.
 */
public class MiniGameActivity extends KheironActivity {

    /**
     * Null until loadData runs, so every navigation method here depends on loadData having run.
     */
    protected IMiniGameActivityDelegate delegate;
    protected MiniGameDto currentMiniGame;

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen is left to the delegate's cancel handling.
        cancelMiniGame();
    }

    @Override
    protected void loadData() {

        Bundle extras = getIntent().getExtras();
        // Both extras must be present in the intent. The manager ID links this activity to the
        // manager that launched it.
        long miniGameManagerId = extras.getLong(MiniGamesConstants.INTENT_EXTRA_KEY_MINI_GAME_MANAGER_ID);
        delegate = MiniGamesContext.getInstance().getMiniGameActivityDelegate(miniGameManagerId);
        currentMiniGame = (MiniGameDto) extras.getSerializable(MiniGamesConstants.INTENT_EXTRA_KEY_MINI_GAME);
        // The inherited logic points at the same mini-game object, and an empty resource list is
        // set.
        logic = currentMiniGame;
        resources = new ArrayList<>();

    }

    protected void showWinView() {

        //Si el minijuego dice que se tiene que mostrar ventana de ganador
        if (currentMiniGame.getShowWinView()) {

            //Cogemos el identificador del layout para mostrarlo
            int winViewId = getResources().getIdentifier(MiniGamesConstants.WIN_VIEW_ID_NAME, "id", getApplicationContext().getPackageName());
            // With the flag on, there are three outcomes. If there is no win view, the game
            // finishes at once. If there is a view but no button, the view is made visible and the
            // game finishes at once. If there is a view and a button, finishing waits for the
            // button tap.
            if (winViewId != 0) {
                findViewById(winViewId).setVisibility(View.VISIBLE);
                int winViewButtonId = getResources().getIdentifier(MiniGamesConstants.WIN_VIEW_BUTTON_ID_NAME, "id", getApplicationContext().getPackageName());
                if (winViewButtonId != 0) {
                    ImageButton button = (ImageButton) findViewById(winViewButtonId);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishMiniGame();
                        }
                    });
                } else {
                    finishMiniGame();
                }
            } else {
                finishMiniGame();
            }

        } else {
            finishMiniGame();
        }
    }

    protected void showDefeatView() {

        //Si el minijuego no tiene que mostrar ventana de derrota se acaba
        if (!currentMiniGame.getShowDefeatView())
            finishMiniGame();
    }

    @Override
    protected void goToSection(String sectionId, EAnimationHelper animation) {
        delegate.goToSection(sectionId, animation);
    }

    @Override
    protected void goToTest(String testID, EAnimationHelper animation) {
        delegate.goToTest(testID, animation);
    }

    @Override
    public void goToMiniGame(String miniGameID, EAnimationHelper animation) {
        delegate.goToMiniGame(miniGameID, animation);
    }

    /**
     * Public so that subclasses and listeners can end the game through the delegate.
     */
    public void finishMiniGame() {
        delegate.finishMiniGame();
    }

    public void cancelMiniGame() {
        delegate.cancelMiniGame();
    }

}
