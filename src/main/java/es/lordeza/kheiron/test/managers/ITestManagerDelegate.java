package es.lordeza.kheiron.test.managers;

import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.test.activities.TestActivity;
import es.lordeza.kheiron.test.models.TestStorageDto;

/**
 * Implemented by TestManager itself, so a sub-test's manager uses its parent as delegate; storage,
 * navigation and end-of-test calls pass up the chain toward the top-level delegate.
 */
public interface ITestManagerDelegate {
	
	/**
	 * Llamada para que rellene el objeto en el que se almacenarán los datos de
	 * la realización de un subtest.
	 * @param testStorage
	 */
	void storeTestStorage(TestStorageDto testStorage);
	
	/**
	 * Llamada para obtener el storage en la que se habrán cargado (en caso de
	 * que exista previamente) los datos de las respuestas que ya se han
	 * realizado.
	 * @return Storage del Test específico.
	 */
	TestStorageDto getTestStorage();

	/**
	 * Función llamada cuando se desea continuar con otra sección de las contenidas en el test definido en el xml
	 * @param sectionID
	 * @param animation
	 */
	void goToSection(String sectionID, EAnimationHelper animation);
	
	
	/**
	 * Función llamada para ir al test específicado
	 * @param testID
	 * @param animation
	 */
	void goToTest(String testID, EAnimationHelper animation);
	
	/**
	 * Función llamada para ir al minigameID específicado
	 * @param miniGameID
	 * @param animation
	 */
	void goToMiniGame(String miniGameID, EAnimationHelper animation);

	/**
	 * Función llamada cuando se desea abandonar el Test. Sirve para que se pueda continuar en otro momento
	 */
	public void pauseTestManager();
	
	/**
	 * Función llamada cuando se desea terminar un Test.
	 */
	public void finishTestManager();

	/**
	 * Retorna la clase que se implementará como TestActivity en función de
	 * un identificador de esta.
	 * @param typeID
	 */
	public Class<? extends TestActivity> getTestActivityClass(
			String typeID);
	
	/**
	 * Función llamada cuando se desea cancelar un Test. (volver atrás, pero sin que se considere terminado)
	 */
	void cancelTestManager();
}
