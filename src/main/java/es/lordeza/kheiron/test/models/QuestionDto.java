/*
 * Maps a QUESTION XML element to an object using Simple XML annotations. Inline ANSWER children
 * become AnswerDto entries, and the optional isExample and questionTime attributes become fields.
 * Inline resource children with seven element names all go into one list of ResourceDto subtypes.
 * addAnswer creates the answer list on demand, and getResource finds a resource by its id.
 */
package es.lordeza.kheiron.test.models;

import es.lordeza.kheiron.common.resources.AudioDto;
import es.lordeza.kheiron.common.resources.ButtonDto;
import es.lordeza.kheiron.common.resources.ImageAnimatedDto;
import es.lordeza.kheiron.common.resources.ImageDto;
import es.lordeza.kheiron.common.resources.ResourceDto;
import es.lordeza.kheiron.common.resources.TextAnimatedDto;
import es.lordeza.kheiron.common.resources.TextDto;

import java.util.ArrayList;
import java.util.Iterator;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

@Root(name = "QUESTION")
public class QuestionDto extends TestItemDto {

	
	private static final long serialVersionUID = -6106985810987763433L;
	
	/**
	 * Inline means ANSWER elements sit directly under QUESTION with no wrapper element. With
	 * required false, a question without answers leaves this list null.
	 */
	@ElementList(inline = true, name = "ANSWER", type = AnswerDto.class, required = false)
	private ArrayList<AnswerDto> answers;
	/**
	 * A missing attribute leaves the primitive default: false here and 0 for questionTime.
	 */
	@Attribute(name = "isExample", required = false)
	private boolean isExample;
	/**
	 * On reading, the entry name picks the class, so a RESOURCE_AUDIO child becomes an AudioDto.
	 * On writing, the object's class picks the entry name.
	 */
	@ElementListUnion({
		@ElementList(entry = "RESOURCE", inline = true, type = ResourceDto.class, required = false),
		@ElementList(entry = "RESOURCE_AUDIO", inline = true, type = AudioDto.class, required = false),
		@ElementList(entry = "RESOURCE_TEXT", inline = true, type = TextDto.class, required = false),
		@ElementList(entry = "RESOURCE_BUTTON", inline = true, type = ButtonDto.class, required = false),
		@ElementList(entry = "RESOURCE_IMAGE", inline = true, type = ImageDto.class, required = false),
		@ElementList(entry = "RESOURCE_TEXT_ANIMATED", inline = true, type = TextAnimatedDto.class, required = false),
		@ElementList(entry = "RESOURCE_IMAGE_ANIMATED", inline = true, type = ImageAnimatedDto.class, required = false)})
	private ArrayList<ResourceDto> resources;
	@Attribute(name = "questionTime", required = false)
	private int questionTime;
	
	public QuestionDto()
	{
		
	}
	
	public QuestionDto(String id)
	{
		super(id);
	}
	
	public QuestionDto(ArrayList<AnswerDto> answers, boolean isExample, ArrayList<ResourceDto> resources, int questionTime) {
		super();
		this.answers = answers;
		this.isExample = isExample;
		this.resources = resources;
		this.questionTime = questionTime;
	}

	public ArrayList<AnswerDto> getAnswers() {
		return answers;
	}

	public void setAnswers(ArrayList<AnswerDto> answers) {
		this.answers = answers;
	}

	public boolean isExample() {
		return isExample;
	}
	
	/**
	 * Creates the list on first use, so this works after the no-argument constructor or after a
	 * parse that found no ANSWER elements.
	 */
	public void addAnswer(AnswerDto answer) {
		if (this.answers == null)
			this.answers = new ArrayList<AnswerDto>();
		this.answers.add(answer);
	}

	public void setExample(boolean isExample) {
		this.isExample = isExample;
	}

	public ArrayList<ResourceDto> getResources() {
		return resources;
	}

	public void setResources(ArrayList<ResourceDto> resources) {
		this.resources = resources;
	}

	public int getQuestionTime() {
		return questionTime;
	}

	public void setQuestionTime(int questionTime) {
		this.questionTime = questionTime;
	}
	
	/**
	 * Scans resources in list order and returns the first one whose id equals resourceID, or null
	 * if none matches. resources must be non-null before this is called.
	 */
	public ResourceDto getResource(String resourceID)
	{
		ResourceDto res = null;
		for(Iterator<ResourceDto> iterator = this.resources.iterator(); iterator.hasNext(); ) {
			res = iterator.next();
			if (res.getId().equals(resourceID))
				return res;
		}
		
		return null;
	}
	
}
