package es.lordeza.kheiron.minigames.managers;

import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.minigames.activities.MiniGameActivity;

/**
 * Receiver of the navigation and lifecycle events that MiniGameManager forwards from a running
 * minigame activity.
 */
public interface IMiniGameManagerDelegate {

	/**
	 * Método que se encarga de obtener la clase de la actividad para maneja el
	 * minijuego.
	 * 
	 * @param controllerClassId
	 *            Identificador de la clase a obtener
	 * @return La clase de la actividad
	 */
	Class<? extends MiniGameActivity> getMiniGameActivityClass(String controllerClassId);

	/**
	 * Realiza el salto a una sección.
	 * 
	 * @param sectionID
	 * @param animation
	 */
	void goToSection(String sectionID, EAnimationHelper animation);

	/**
	 * Realiza el salto a un test.
	 * 
	 * @param testID
	 * @param animation
	 */
	void goToTest(String testID, EAnimationHelper animation);

	/**
	 * Realiza el salto a un minijuego.
	 * 
	 * @param miniGameID
	 * @param animation
	 */
	void goToMiniGame(String miniGameID, EAnimationHelper animation);

	/**
	 * Acción que se realiza cuando finaliza el minijuego.
	 */
	void finishMiniGame();

	/**
	 * Acción que se realiza cuando se cancela el minijuego.
	 */
	void cancelMiniGame();
}
