package es.lordeza.kheiron.minigames.managers;

import es.lordeza.kheiron.constants.MiniGamesConstants;
import es.lordeza.kheiron.minigames.models.MiniGameDto;
import es.lordeza.kheiron.minigames.models.MiniGamesDto;
import es.lordeza.mnsframework.SettingsManager;
import es.lordeza.mnsframework.Utils;
import es.lordeza.mnsframework.XmlUtil;

/**
 * Lazy singleton holding the main minigames XML merged with the extra files listed in the
 * "aditionalMiniGamesFiles" setting.
 */
public class MiniGameResourceManager {

	/** Instancia singleton de la clase MiniGameResourceManager */
	private static MiniGameResourceManager instance = null;

	/** Minijuegos deserializados */
	private MiniGamesDto miniGamesDto;

	/** Constructor de la clase */
	private MiniGameResourceManager() {
		buildXMLs();
	}

	/**
	 * Obtiene el MiniGameResourceManager.
	 * 
	 * @return el MiniGameResourceManager.
	 */
	public synchronized static MiniGameResourceManager getInstance() {
		if (instance == null) {
			instance = new MiniGameResourceManager();
		}
		return instance;
	}

	/** Este método deserializa los archivos XML */
	private void buildXMLs() {
		// Deserializamos el xml principal:
		miniGamesDto = XmlUtil.deserializeXMLResource(MiniGamesDto.class,
				MiniGamesConstants.XML_MINI_GAMES_NAME);

		// Any failure here, including a missing setting or an unreadable extra file, is only
		// printed; the minigames already merged stay loaded and later files are skipped.
		try {
			// Obtenemos los archivos adicionales de minijuegos
			String[] miniGamesFiles = SettingsManager.getInstance()
					.getSetting(MiniGamesConstants.XML_MINI_GAMES_EXTRA_NAME).split("\\|");

			// Recorremos los archivos deserializándolos uno a uno y añadiendo
			// los minijuegos
			for (String file : miniGamesFiles) {
				if (!Utils.isNullOrEmpty(file)) {
					MiniGamesDto miniGamesDtoAux = XmlUtil
							.deserializeXMLResource(MiniGamesDto.class, file);
					miniGamesDto.addMiniGames(miniGamesDtoAux.getMiniGames());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** Obtiene el minijuego deserializado con el identificador dado */
	public MiniGameDto getMiniGame(String miniGameID) {
		// Returns null when no minigame has that id.
		return miniGamesDto.getMiniGame(miniGameID);
	}

}
