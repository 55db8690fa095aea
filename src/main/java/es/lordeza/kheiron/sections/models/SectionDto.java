/*
 * Maps a SECTION XML element with the Simple XML library: a required id attribute, an optional
 * SECTION_LOGIC child and a mixed list of resource entries. The constructors and setters fill
 * those three fields, and getResource looks up a resource in the list by its id. Instances are
 * Serializable, so they can be passed around as serialized objects.
 */
package es.lordeza.kheiron.sections.models;

import es.lordeza.kheiron.common.resources.AudioDto;
import es.lordeza.kheiron.common.resources.ButtonDto;
import es.lordeza.kheiron.common.resources.ImageAnimatedDto;
import es.lordeza.kheiron.common.resources.ImageDto;
import es.lordeza.kheiron.common.resources.ResourceDto;
import es.lordeza.kheiron.common.resources.TextAnimatedDto;
import es.lordeza.kheiron.common.resources.TextDto;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

/**
 * Reading or writing this class expects SECTION as the root tag name.
 */
@Root(name="SECTION")
public class SectionDto implements Serializable {

	private static final long serialVersionUID = -6488673032143871380L;

	/*
	 * Attributes
	 */

	@Attribute(name="id",required=true)
	private String id;

	/*
	 * Elements
	 */

	@Element(name="SECTION_LOGIC",required=false, type=SectionLogicDto.class)
	private SectionLogicDto logic;

	/**
	 * Each tag name selects its own class, and all entries sit inline directly under SECTION and
	 * end up in one list in document order. For example, RESOURCE_TEXT followed by RESOURCE_IMAGE
	 * gives a TextDto at index 0 and an ImageDto at index 1.
	 */
	@ElementListUnion({
		@ElementList(inline=true, required=false, entry="RESOURCE", type=ResourceDto.class),
		@ElementList(inline=true, required=false, entry="RESOURCE_AUDIO", type=AudioDto.class),
		@ElementList(inline=true, required=false, entry="RESOURCE_TEXT", type=TextDto.class),
		@ElementList(inline=true, required=false, entry="RESOURCE_BUTTON", type=ButtonDto.class),
		@ElementList(inline=true, required=false, entry="RESOURCE_IMAGE", type=ImageDto.class),
		@ElementList(inline=true, required=false, entry="RESOURCE_TEXT_ANIMATED", type=TextAnimatedDto.class),
		@ElementList(inline=true, required=false, entry="RESOURCE_IMAGE_ANIMATED", type=ImageAnimatedDto.class)
	})
	private ArrayList<ResourceDto> resources;

	/*
	 * Constructors
	 */

	public SectionDto() {

	}

	/**
	 * Only the id is set here; logic and resources stay null.
	 */
	public SectionDto(String idSection) {
		this.id = idSection;
	}

	/**
	 * The caller's list is stored itself, so later changes the caller makes to it show up here.
	 */
	public SectionDto(ArrayList<ResourceDto> resources, SectionLogicDto logic, String id) {
		this.id = id;
		this.logic = logic;
		this.resources = resources;
	}

	/*
	 * Getters and setters
	 */

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SectionLogicDto getLogic() {
		return logic;
	}

	public void setLogic(SectionLogicDto logic) {
		this.logic = logic;
	}

	public ArrayList<ResourceDto> getResources() {
		return resources;
	}

	public void setResources(ArrayList<ResourceDto> resources) {
		this.resources = resources;
	}

	/*
	 * Public methods
	 */

	public ResourceDto getResource(String resourceID){

        // Linear scan that returns the first resource whose id equals resourceID, or null when
        // none matches. With duplicate ids the earliest entry wins. The list and every resource id
        // must be non-null.
        ResourceDto res = null;
        for(ResourceDto currRes : resources){
            if(currRes.getId().equals(resourceID)){
                res = currRes;
                break;
            }
        }

        return res;

    }
	

}
