/*
 * Maps a TESTS root element whose TEST children sit inline. The list is null when no TEST element
 * is present.
 */
package es.lordeza.kheiron.test.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "TESTS")
public class TestsDto implements Serializable {

	
	private static final long serialVersionUID = -1569816413543952243L;
	
	@ElementList(inline = true, name = "TEST", type = TestDto.class, required = false)
	private ArrayList<TestDto> tests;

	public ArrayList<TestDto> getTests() {
		return tests;
	}

	public void setTests(ArrayList<TestDto> tests) {
		this.tests = tests;
	}

	/**
	 * Appends every test from the given list, creating the list first if needed. The argument must
	 * not be null.
	 */
	public void addTests(ArrayList<TestDto> tests) {
		if (this.tests == null)
			this.tests = new ArrayList<TestDto>();
		this.tests.addAll(tests);
	}
}
