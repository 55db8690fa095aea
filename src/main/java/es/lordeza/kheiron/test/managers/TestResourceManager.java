/*
 * Loads the main test definitions and any extra test files named in a setting, merges them into
 * one collection, and looks up tests by id. The first call to the synchronized getInstance does
 * all the loading, and later calls reuse the result.
 */
package es.lordeza.kheiron.test.managers;

import es.lordeza.kheiron.constants.TestConstants;
import es.lordeza.kheiron.test.models.TestDto;
import es.lordeza.kheiron.test.models.TestsDto;
import es.lordeza.mnsframework.SettingsManager;
import es.lordeza.mnsframework.Utils;
import es.lordeza.mnsframework.XmlUtil;

import java.util.Iterator;

/**
 * Lee los xml que contienen los tests y permite consultarlos
 */
public class TestResourceManager {

	private static TestResourceManager instance = null;
	
	private TestsDto testsDto;
	
	private TestResourceManager() {
		buildXMLs();
	}
	
	public static synchronized TestResourceManager getInstance() {
		if (instance == null) {
			instance = new TestResourceManager();
		}
		return instance;
	}
	
	private void buildXMLs() {
		testsDto = XmlUtil.deserializeXMLResource(TestsDto.class, TestConstants.XML_TEST_NAME);
		
		// The setting holds file names separated by '|', so "a||b" yields an empty middle entry
		// that the check below skips.
		String[] files = SettingsManager.getInstance().getSetting("aditionalTestFiles").split("\\|");
		
		for (String file : files) {
			if (!Utils.isNullOrEmpty(file)) {
				TestsDto extraTests = XmlUtil.deserializeXMLResource(TestsDto.class, file);
				testsDto.addTests(extraTests.getTests());
			}
		}
	}
	
	public TestDto getTest(String testId) {
		TestDto test;
		// Linear scan where the first test with a matching id wins, and null is returned when none
		// matches.
		for (Iterator<TestDto> iterator = testsDto.getTests().iterator(); iterator.hasNext();) {
			test = iterator.next();
			if (test.getId().equals(testId)) {
				return test;
			}
		}
		return null;
	}
	
	
	
}
