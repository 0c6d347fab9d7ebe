/*
 * Builds a whole configuration from an XML element: name, optional style, optional imported
 * lattice, and lists of components, connectors, interface types, processes, instances, attachments
 * and clearance lists, each made by passing its element to that type's constructor. The style name
 * is looked up in Parser.STYLELIST, so styles must already be in it for a match. which_lattice
 * then records whether an imported lattice, the style's lattice or none applies, with the imported
 * one taking precedence.
 */
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Configuration{
    String ID;
    String Style;
    int styleNo;
    ArrayList Components;
    ArrayList Connectors;
    ArrayList Interfaces;
    ArrayList GeneralProcesses;
    ArrayList Instances;
    ArrayList Clearances;
    ArrayList Attachments;
    boolean hasStyle;
    boolean styleHasLattice;
    
    /**
     * True only when the element contains an ImportLattice tag.
     */
    boolean hasLattice;
    Lattice lattice;
    int which_lattice;//0-no lattice,1-style_lattice,2-imported_lattice
    
    /**
     * Leaves every list empty and which_lattice at 0, matching a configuration with no style and
     * no lattice.
     */
    Configuration()
	{
	    ID = new String("");
	    Style = new String("");
	    styleNo = 0;
	    Components = new ArrayList();
	    Connectors = new ArrayList();
	    Interfaces = new ArrayList();
	    GeneralProcesses = new ArrayList();
	    Instances = new ArrayList();
	    Clearances = new ArrayList();
	    Attachments = new ArrayList();
	    hasStyle = false;
	    hasLattice = false;
	    lattice = new Lattice();
	    which_lattice = 0;
	    styleHasLattice = false;
	}
    Configuration(Element configuration)
	{
	    ID = new String( configuration.getAttribute("name") );
	    hasLattice = false;
	    lattice = new Lattice();
	    which_lattice = 0;
	    hasStyle = false;
	    styleHasLattice = false;
	    styleNo = 0;
	    Style = new String("");
	    if( configuration.hasAttribute("style") )
		{
		    hasStyle = true;
		    Style = new String( configuration.getAttribute("style") );
		}
	    
	    // Only the first ImportLattice among all descendants is parsed; any later ones are
	    // ignored.
	    NodeList import_elements = configuration.getElementsByTagName("ImportLattice");
	    if(import_elements.getLength()>0)
		{
		    hasLattice = true;
		    Element import_element = (Element)import_elements.item(0);
		    lattice = new Lattice( import_element );
		}
	    
	    if(hasStyle)
		{
		    // The style is matched by ID in Parser.STYLELIST. Setting style_index to the size ends
		    // the loop at the first match. With no match, styleNo stays 0.
		    for(int style_index=0;style_index<Parser.STYLELIST.size();style_index++)
			if( ((StyleDescription)Parser.STYLELIST.get(style_index)).ID.equals(Style) )
			    {
				styleNo = style_index;
				style_index = Parser.STYLELIST.size();
			    }
		}
	    
	    // These assignments run in order, and the last two require hasLattice to be false, so the
	    // value 2 for an imported lattice is never overwritten; for example no import plus a found
	    // style whose hasLattice is true gives 1.
	    if(hasLattice)
		which_lattice = 2;
	    // styleHasLattice is read only when the named style was found, so it stays false otherwise.
	    if(hasStyle && styleNo < Parser.STYLELIST.size() && ((StyleDescription)Parser.STYLELIST.get(styleNo)).ID.equals(Style))
		styleHasLattice = ((StyleDescription)Parser.STYLELIST.get(styleNo)).hasLattice;
	    if((!hasLattice)&&styleHasLattice)
		which_lattice = 1;
	    if((!hasLattice)&&(!styleHasLattice) )
		which_lattice = 0;
	    
	    // The lists are reset here, after the lattice choice; the element groups below are then
	    // read in a fixed order, each from all descendants of the configuration element.
	    Components = new ArrayList();
	    Connectors = new ArrayList();
	    Interfaces = new ArrayList();
	    GeneralProcesses = new ArrayList();
	    Instances = new ArrayList();
	    Clearances = new ArrayList();
	    Attachments = new ArrayList();
	    
	    int i;
	    
	    NodeList component_elements = configuration.getElementsByTagName("Component");
	    for(i=0;i<component_elements.getLength();i++)
		{
		    Element component_element = (Element)component_elements.item(i);
		    Component component = new Component(component_element);
		    Components.add( component );    
		}
	    
	    NodeList connector_elements = configuration.getElementsByTagName("Connector");
	    for(i=0;i<connector_elements.getLength();i++)
		{
		    Element connector_element = (Element)connector_elements.item(i);
		    Connector connector = new Connector(connector_element);
		    Connectors.add( connector );
		}
	    
	    NodeList interface_elements = configuration.getElementsByTagName("InterfaceType");
	    for(i=0;i<interface_elements.getLength();i++)
		{
		    Element interface_element = (Element)interface_elements.item(i);
		    Interface iface = new Interface(interface_element);
		    Interfaces.add( iface );
		}
	    
	    NodeList generalprocess_elements = configuration.getElementsByTagName("Process");
	    for(i=0;i<generalprocess_elements.getLength();i++)
		{
		    Element generalprocess_element = (Element)generalprocess_elements.item(i);
		    GeneralProcess generalprocess = new GeneralProcess(generalprocess_element);
		    GeneralProcesses.add( generalprocess );
		}
	    
	    // Instances must be present: if it is missing, item(0) is null and calling
	    // getElementsByTagName on it throws NullPointerException, and only Instance tags inside
	    // its first occurrence are read.
	    NodeList instance_elements = ( (Element)(configuration.getElementsByTagName("Instances")).item(0) ).getElementsByTagName("Instance");
	    for(i=0;i<instance_elements.getLength();i++)
		{
		    Element instance_element = (Element)instance_elements.item(i);
		    Instance instance = new Instance(instance_element);
		    Instances.add( instance );
		}
	    
	    // Attachments is likewise required, and only Attachment tags under its first occurrence
	    // are read.
	    NodeList attachment_elements = ( (Element)(configuration.getElementsByTagName("Attachments")).item(0) ).getElementsByTagName("Attachment");
	    for(i=0;i<attachment_elements.getLength();i++)
		{
		    Element attachment_element = (Element)attachment_elements.item(i);
		    Attachment attachment = new Attachment(attachment_element);
		    Attachments.add( attachment );
		}
	    
	    NodeList clearances_tag = configuration.getElementsByTagName("Clearances");
	    // Clearances, unlike Instances and Attachments, is optional; without it the Clearances
	    // list stays empty.
	    if(clearances_tag.getLength()>0)
		{
		    NodeList clearancelist_elements = ( (Element)(clearances_tag.item(0)) ).getElementsByTagName("ClearanceList");
		    for(i=0;i<clearancelist_elements.getLength();i++)
			{
			    Element clearancelist_element = (Element)clearancelist_elements.item(i);
			    ClearanceList clearancelist = new ClearanceList(clearancelist_element);
			    Clearances.add( clearancelist );
			}
		}
	}
}
