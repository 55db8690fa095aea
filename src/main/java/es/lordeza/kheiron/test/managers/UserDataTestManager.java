package es.lordeza.kheiron.test.managers;

import es.lordeza.kheiron.constants.TestConstants;
import es.lordeza.kheiron.test.models.TestStorageDto;
import es.lordeza.mnsframework.StorageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps finished test storages by test id and persists the whole map to "test_storages.dat" on
 * every save.
 */
public class UserDataTestManager {
	private static UserDataTestManager instance = null;
	
	private Map<String, TestStorageDto> testStorages;
	
	private UserDataTestManager() {
	}
	
	/**
	 * Returns the only instance of this class
	 * @return Sole instance of this class
	 */
	public static synchronized UserDataTestManager getInstance() {
		if (instance == null) {
			instance = new UserDataTestManager();
		}
		return instance;
	}
	
	/**
	 * Carga los testStorages previamente realizados y guardados en memoria
	 */
	public void loadTestStorages() {
		if (StorageHelper.existFile(TestConstants.FileTestStorages)) {
			// If the file does not exist the map stays null.
			testStorages = StorageHelper
					.readObject(TestConstants.FileTestStorages);
		}
	}
	
	/**
	 * Guarda en memoria el test realizado
	 */
	public void saveTest(TestStorageDto testStorage) {
		// Loads what is stored first, so saving a test keeps the results of earlier runs.
		if (testStorages == null)
			loadTestStorages();
		if (testStorages == null) {
			testStorages = new HashMap<String, TestStorageDto>();
		}
		// A storage with an existing id replaces the previous one.
		testStorages.put(testStorage.getId(), testStorage);
		StorageHelper.saveObject(testStorages, TestConstants.FileTestStorages);
	}
	
	/**
	 * Retorna el storage del test realizado si ha sido previamente realizado
	 */
	public TestStorageDto getTestStorage(String testId) {
		if (testStorages == null) {
			loadTestStorages();
		}
		return testStorages != null ? testStorages.get(testId) : null;
	}
	
}
