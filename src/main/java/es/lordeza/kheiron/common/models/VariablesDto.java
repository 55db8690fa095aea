/*
 * Maps the VARIABLES root with Simple XML; each inline VARIABLE child becomes a VariableDto, the
 * list VariablesManager scans for ids, default values and [[id]] placeholders.
 */
package es.lordeza.kheiron.common.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "VARIABLES")
public class VariablesDto implements Serializable {
    private static final long serialVersionUID = -281661300032275933L;

    /**
     * Without any VARIABLE child the list may stay null.
     */
    @ElementList(name = "VARIABLE", inline = true, required = false, type = VariableDto.class)
    private ArrayList<VariableDto> variables;

    public ArrayList<VariableDto> getVariables() {
        return variables;
    }

    public void setVariables(ArrayList<VariableDto> variables) {
        this.variables = variables;
    }
}
