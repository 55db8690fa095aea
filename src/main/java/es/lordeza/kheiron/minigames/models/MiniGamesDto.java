package es.lordeza.kheiron.minigames.models;

import es.lordeza.kheiron.minigames.games.differences.DifferencesDto;
import es.lordeza.kheiron.minigames.games.hangman.HangmanDto;
import es.lordeza.kheiron.minigames.games.puzzle.PuzzleDto;
import es.lordeza.kheiron.minigames.games.pyramidword.PyramidWordDto;
import es.lordeza.kheiron.minigames.games.wordsearch.WordSearchDto;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

/**
 * Clase modelo para un lista de minijuegos
 * 
 */
@Root(name = "MINI_GAMES")
public class MiniGamesDto implements Serializable {

	/**
	 * Lista de minijuegos
	 */
	@ElementListUnion({
			// Each XML tag name maps to its concrete minigame type; a new minigame kind needs an
			// entry here to be deserialized.
			@ElementList(entry = "PUZZLE", inline = true, type = PuzzleDto.class, required = false),
			@ElementList(entry = "WORD_SEARCH", inline = true, type = WordSearchDto.class, required = false),
			@ElementList(entry = "DIFFERENCES", inline = true, type = DifferencesDto.class, required = false),
			@ElementList(entry = "HANGMAN", inline = true, type = HangmanDto.class, required = false),
			@ElementList(entry = "PYRAMID_WORD", inline = true, type = PyramidWordDto.class, required = false) })
	private ArrayList<MiniGameDto> miniGames;

	/** Constante con el identificador único de la clase **/
	private static final long serialVersionUID = -280061344832275933L;

	/**
	 * Obtiene la lista de minijuegos.
	 * 
	 * @return la lista de minijuegos.
	 */
	public ArrayList<MiniGameDto> getMiniGames() {
		return miniGames;
	}

	/**
	 * Establece la lista de minijuegos
	 * 
	 * @param miniGames
	 *            la lista de minijuegos.
	 */
	public void setMiniGames(ArrayList<MiniGameDto> miniGames) {
		this.miniGames = miniGames;
	}

	/**
	 * Obtiene el minijuego buscado por identificador o nulo si no lo encuentra.
	 * 
	 * @param miniGameID
	 *            identificar del minijuego a buscar
	 * @return Obtiene el minijuego buscado
	 */
	public MiniGameDto getMiniGame(String miniGameID) {
		// Throws NullPointerException when the list is null, for example an XML with no minigames,
		// or when an entry has a null id.
		for (MiniGameDto miniGameDto : miniGames) {
			if (miniGameDto.getId().equals(miniGameID)) {
				return miniGameDto;
			}
		}
		return null;
	}

	/**
	 * Añade una lista de minijuegos a la lista ya existente, o la crea si no
	 * está creada
	 * 
	 * @param miniGames
	 */
	public void addMiniGames(ArrayList<MiniGameDto> miniGames) {
		if (this.miniGames == null) {
			this.miniGames = new ArrayList<MiniGameDto>();
		}
		// Appends in order without checking ids, so a duplicate id is allowed and getMiniGame()
		// returns the first one found. A file with no minigames adds nothing.
		if (miniGames != null)
			this.miniGames.addAll(miniGames);
	}

}
