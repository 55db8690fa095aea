/*
 * Callback through which a game view reports that the player has won.
 */
package es.lordeza.kheiron.minigames.games.wordsearch;

public interface MinigameVictoryInterface {
 
    /**
     * WordSearchView calls this from onDraw once its found words reach the word count.
     */
    public void showWin();
}
