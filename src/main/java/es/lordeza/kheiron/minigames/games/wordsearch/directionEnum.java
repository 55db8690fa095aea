package es.lordeza.kheiron.minigames.games.wordsearch;

/** Enumerado con la direccion a seguir a la hora de buscar las palabras */
enum directionEnum {
	/**
	 * ERROR marks no valid path, and then getWordFromPath returns an empty string.
	 */
	N, NE, E, SE, S, SW, W, NW, ERROR
}
