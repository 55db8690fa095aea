/*
 * Parses the SECTION elements that sit directly under a SECTIONS root, with no wrapping list
 * element, and lets the sections of further files be appended into the same object.
 */
package es.lordeza.kheiron.sections.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Raíz SECTIONS de sections.xml y de los ficheros de secciones adicionales.
 */
@Root(name = "SECTIONS")
public class SectionsDto implements Serializable {

	private static final long serialVersionUID = 2203905378826641507L;

	@ElementList(inline = true, entry = "SECTION", type = SectionDto.class, required = false)
	private ArrayList<SectionDto> sections;

	public ArrayList<SectionDto> getSections() {
		return sections;
	}

	/**
	 * Creates the list on first use, because a root with no SECTION elements leaves it null;
	 * duplicates are appended as they come.
	 */
	public void addSections(ArrayList<SectionDto> sections) {
		if (this.sections == null)
			this.sections = new ArrayList<SectionDto>();
		this.sections.addAll(sections);
	}
}
