package es.lordeza.kheiron.minigames.managers;

import es.lordeza.kheiron.minigames.activities.IMiniGameActivityDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry that maps numeric ids to MiniGameManager instances, letting an activity
 * find its manager by the id passed in its Intent.
 */
public class MiniGamesContext {

	/** Instancia singleton de la clase MiniGamesContext */
	private static MiniGamesContext instance = null;

	/** Gestores de minijuegos por identificador */
	private Map<Long, MiniGameManager> miniGameManagers;

	/** Contador para asignar identificadores a los gestores de minijuegos */
	private Long managersCount;

	/** Constructor de la clase */
	private MiniGamesContext() {
		miniGameManagers = new HashMap<Long, MiniGameManager>();
		managersCount = 0L;
	}

	/**
	 * Obtiene el MiniGamesContext.
	 * 
	 * @return el MiniGamesContext.
	 */
	public synchronized static MiniGamesContext getInstance() {
		if (instance == null) {
			instance = new MiniGamesContext();
		}
		return instance;
	}

	/**
	 * Añade el gestor de minijuegos a la lista y lo identifica con un número
	 * 
	 * @param miniGameManager
	 *            gestor de minijuegos a añadir
	 * @return identificador del minijuego añadido
	 */
	public long addMiniGameManager(MiniGameManager miniGameManager) {
		// Adding the same manager again returns its existing id instead of registering a
		// duplicate.
		for (Map.Entry<Long, MiniGameManager> mgm : miniGameManagers.entrySet()) {
			if (miniGameManager.equals(mgm.getValue())) {
				return mgm.getKey();
			}
		}
		// Ids start at 1 and are never reused, even after a manager is removed.
		managersCount++;
		miniGameManagers.put(managersCount, miniGameManager);
		return managersCount;
	}

	/**
	 * Elimina el gestor de minijuegos de la lista
	 * 
	 * @param miniGameManager
	 *            gestor de minijuegos a eliminar
	 */
	public void removeMiniGameManager(MiniGameManager miniGameManager) {
		// Removes only the first entry equal to the manager; a manager is never stored under two
		// ids, because adding it again returns the existing id.
		miniGameManagers.values().remove(miniGameManager);
	}

	/**
	 * Elimina el gestor de minijuegos identificado por su identificador
	 * 
	 * @param id
	 *            identificador del gestor de minijuegos a eliminar
	 */
	public void removeMiniGameManager(long id) {
		miniGameManagers.remove(id);
	}

	/**
	 * Obtiene el gestor de minijuegos identificado por el id
	 * 
	 * @param id
	 *            id del gestor de minijuegos a obtener
	 * @return el gestor de minijuegos
	 */
	public MiniGameManager getMiniGameManager(long id) {
		return miniGameManagers.get(id);
	}

	/** Obtiene el gestor identificado por el id como delegado de la actividad */
	public IMiniGameActivityDelegate getMiniGameActivityDelegate(long id) {
		// Same lookup as getMiniGameManager(), typed as the activity delegate; null for an unknown
		// or removed id.
		return miniGameManagers.get(id);
	}
}
