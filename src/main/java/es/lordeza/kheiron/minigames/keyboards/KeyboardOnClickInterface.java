/*
 * Callback that receives each pressed letter, or a clear-key press.
 */
package es.lordeza.kheiron.minigames.keyboards;

public interface KeyboardOnClickInterface {
	
	public void keyboardClicked(String letter);
	public void clearClicked();
	
}
