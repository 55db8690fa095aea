package es.lordeza.kheiron.minigames.managers;

import android.content.Intent;

import es.lordeza.kheiron.common.views.AnimationHelper;
import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.constants.MiniGamesConstants;
import es.lordeza.kheiron.minigames.activities.IMiniGameActivityDelegate;
import es.lordeza.kheiron.minigames.activities.MiniGameActivity;
import es.lordeza.kheiron.minigames.models.MiniGameDto;
import es.lordeza.mnsframework.MyApp;

/**
 * Launches one minigame activity and, as that activity's delegate, passes its navigation events on
 * to an optional IMiniGameManagerDelegate.
 */
public class MiniGameManager implements IMiniGameActivityDelegate {

	/**
	 * Delegado del gestor de minijuegos.
	 */
	private IMiniGameManagerDelegate miniGameManagerDelegate;

	/**
	 * Minijuego seleccionado
	 */
	private MiniGameDto currentMiniGame;

	/**
	 * Animación por defecto al iniciar un nuevo minijuego.
	 */
	private EAnimationHelper currentDefaultAnimation;

	/**
	 * Establece el delegado del gestor de minijuegos.
	 * 
	 * @param delegate
	 */
	public void setDelegate(IMiniGameManagerDelegate delegate) {
		this.miniGameManagerDelegate = delegate;
	}

	/**
	 * Establece el minijuego a ejecutar.
	 * 
	 * @param miniGame
	 */
	public void setMiniGame(MiniGameDto miniGame) {
		this.currentMiniGame = miniGame;
	}

	/**
	 * Obtiene MiniGameDto en curso
	 * 
	 * @return MiniGameDto en curso
	 */
	public MiniGameDto getMiniGame() {
		return currentMiniGame;
	}

	/**
	 * Establece la animación por defecto a utilizar en la siguiente activity.
	 * 
	 * @param animation
	 */
	public void setDefaultAnimation(EAnimationHelper animation) {
		this.currentDefaultAnimation = animation;
	}

	/** Inicia el nuevo minijuego. */
	public void startMiniGame() {
		// Si el mini juego actual existe
		if (currentMiniGame != null) {
			// Without a delegate the generic MiniGameActivity is launched.
			Class<? extends MiniGameActivity> cls = MiniGameActivity.class;
			// Si el Delegado de los mini juegos existe
			if (miniGameManagerDelegate != null) {
				// Obtenemos el MiniGameActivity del mini juego actual desde el
				// delegado
				cls = miniGameManagerDelegate
						.getMiniGameActivityClass(currentMiniGame
								.getControllerClassId());
			}

			// Creamos un nuevo Intent con el contexto y la clase del
			// MiniGameActivity
			Intent intent = new Intent(MyApp.getAppContext(), cls);

			// Ponemos extra el mini juego
			intent.putExtra(MiniGamesConstants.INTENT_EXTRA_KEY_MINI_GAME,
					currentMiniGame);

			// Añadimos a la lista de gestores el actual y obtenemos su id
			long miniGameManagerId = MiniGamesContext.getInstance()
					.addMiniGameManager(this);

			// Ponemos extra el identifcador del gestor actual
			intent.putExtra(
					MiniGamesConstants.INTENT_EXTRA_KEY_MINI_GAME_MANAGER_ID,
					miniGameManagerId);

			// Iniciamos la Activity en una nueva tarea, ya que se lanza desde
			// el contexto de la aplicación
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Iniciamos la nueva Activity
			MyApp.getAppContext().startActivity(intent);

			// Establecemos la animación y los parámetros de transición
			if (currentDefaultAnimation != null
					&& MyApp.getCurrentActivity() != null) {
				// Runs after startActivity() and before the current activity is finished, which is
				// the order the transition setup expects.
				AnimationHelper.setAnimationAfterStart(intent,
						MyApp.getCurrentActivity(), currentDefaultAnimation);
			}

			// Si la activity actual existe
			if (MyApp.getCurrentActivity() != null) {
				// Destruimos la activity actual con la animación preparada
				MyApp.getCurrentActivity().finish();
			}
		}
	}

	/**
	 * Reenvía el salto a una sección al delegado del gestor de minijuegos.
	 * Sirve para pasar los diferentes delegados de una clase a otra.
	 */
	@Override
	public void goToSection(String sectionID, EAnimationHelper animation) {
		// Without a delegate every forwarded event is dropped silently.
		if (miniGameManagerDelegate != null) {
			miniGameManagerDelegate.goToSection(sectionID, animation);
		}
	}

	/**
	 * Lo mismo explicado en el método goToSection desde aqui.
	 */
	@Override
	public void goToTest(String testID, EAnimationHelper animation) {
		if (miniGameManagerDelegate != null) {
			miniGameManagerDelegate.goToTest(testID, animation);
		}
	}

	/**
	 * Lo mismo explicado en el método goToSection desde aqui.
	 */
	@Override
	public void goToMiniGame(String miniGameID, EAnimationHelper animation) {
		if (miniGameManagerDelegate != null) {
			miniGameManagerDelegate.goToMiniGame(miniGameID, animation);
		}
	}

	/**
	 * Lo mismo explicado en el método goToSection desde aqui.
	 */
	@Override
	public void finishMiniGame() {
		if (miniGameManagerDelegate != null) {
			miniGameManagerDelegate.finishMiniGame();
		}
	}

	/**
	 * Lo mismo explicado en el método goToSection desde aqui.
	 */
	@Override
	public void cancelMiniGame() {
		if (miniGameManagerDelegate != null) {
			miniGameManagerDelegate.cancelMiniGame();
		}
	}
}
