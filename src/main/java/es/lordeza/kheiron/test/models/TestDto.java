/*
 * Maps a TEST XML element that holds nested TEST and QUESTION children in one list, plus an
 * optional TEST_LOGIC element. A test can therefore be a tree of sub-tests and questions.
 */
package es.lordeza.kheiron.test.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

@Root(name = "TEST")
public class TestDto extends TestItemDto {


	private static final long serialVersionUID = -868321535114085803L;
	
	/**
	 * When read, each child's element name picks TestDto or QuestionDto. The list stays null if
	 * the test has no children.
	 */
	@ElementListUnion({
		@ElementList(entry = "TEST", inline = true, type = TestDto.class, required = false),
		@ElementList(entry = "QUESTION", inline = true, type = QuestionDto.class, required = false)})
	private ArrayList<TestItemDto> testItems;
	
	@Element(name = "TEST_LOGIC", type = TestLogicDto.class, required = false)
	private TestLogicDto logic;
	
	public TestDto()
	{
		
	}
	
	public TestDto(String id)
	{
		super(id);
	}

	public TestDto(ArrayList<TestItemDto> testItems, TestLogicDto logic) {
		super();
		this.testItems = testItems;
		this.logic = logic;
	}

	/**
	 * Creates the list on first use, so the no-argument and id constructors can be followed by
	 * adds.
	 */
	public void addItemDto(TestItemDto item) {
		if (this.testItems == null)
			this.testItems = new ArrayList<TestItemDto>();
		this.testItems.add(item);
	}
	
	public ArrayList<TestItemDto> getTestItems() {
		return testItems;
	}

	public void setTestItems(ArrayList<TestItemDto> testItems) {
		this.testItems = testItems;
	}

	public TestLogicDto getLogic() {
		return logic;
	}

	public void setLogic(TestLogicDto logic) {
		this.logic = logic;
	}
	
	/**
	 * Looks only at direct children, not inside nested tests, and returns the first id match or
	 * null. testItems must be non-null before this is called.
	 */
	public TestItemDto getTestItem(String testItemID)
	{
		TestItemDto item = null;
		for(Iterator<TestItemDto> iterator = this.testItems.iterator(); iterator.hasNext(); ) {
			item = iterator.next();
			if (item.getId().equals(testItemID))
				return item;
		}
		
		return null;
	}
}
