/*
 * Builds the in-memory form of one Style element: the name, an imported lattice if present, lists
 * of model objects for its Component, Connector, InterfaceType and Process elements, and the text
 * of a Constraints element. Each list keeps document order. The two has-flags tell readers which
 * optional parts were present.
 */
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class StyleDescription
{
   String ID;
   /**
    * The element constructor leaves this null when no ImportLattice is found, so readers must
    * check hasLattice before using it.
    */
   Lattice lattice;
   ArrayList Components;
   ArrayList Connectors;
   ArrayList Interfaces;
   ArrayList GeneralProcesses;
   String Constraints;
   boolean hasConstraints;
   boolean hasLattice;
      
   StyleDescription()
   {
      ID = new  String();
      lattice = new Lattice();
      Components = new ArrayList();
      Connectors = new ArrayList();
      Interfaces = new ArrayList();
      GeneralProcesses = new ArrayList();
      Constraints = new String("");
      hasConstraints = false;
      hasLattice = false;
   }
   
   StyleDescription(Element style)
   {      
      Components = new ArrayList();
      Connectors = new ArrayList();
      Interfaces = new ArrayList();
      GeneralProcesses = new ArrayList();
      Constraints = new String("");
      hasConstraints = false;
      hasLattice = false;
      
      ID = new String(style.getAttribute("name"));
 
      // if has lattice
      NodeList import_elements = style.getElementsByTagName("ImportLattice");
      
      if (import_elements.getLength() > 0)
      {
         hasLattice = true;
         Element import_element = (Element) import_elements.item(0);
         lattice = new Lattice(import_element);
      }
      
      // get all components
      NodeList component_elements = style.getElementsByTagName("Component");

      for (int i = 0; i < component_elements.getLength(); i++) 
      {
         Element component_element = (Element) component_elements.item(i);
         Component component = new Component(component_element);
         Components.add(component);
      }      
      
      // get all connectors
      NodeList connector_elements = style.getElementsByTagName("Connector");

      for (int i = 0; i < connector_elements.getLength(); i++) 
      {
         Element connector_element = (Element) connector_elements.item(i);
         Connector connector = new Connector(connector_element);
         Connectors.add(connector);
      }
      
      // get all interfaces
      NodeList interface_elements = style.getElementsByTagName("InterfaceType");

      for (int i = 0; i < interface_elements.getLength(); i++) 
      {
         Element interface_element = (Element) interface_elements.item(i);
         Interface iface = new Interface(interface_element);
         Interfaces.add(iface);
      }
      
      // get all general processes
      NodeList generalprocess_elements = style.getElementsByTagName("Process");

      for (int i = 0; i < generalprocess_elements.getLength(); i++) 
      {
         Element generalprocess_element = (Element) generalprocess_elements.item(i);
         GeneralProcess generalprocess = new GeneralProcess(generalprocess_element);
         GeneralProcesses.add(generalprocess);
      }



      // if has constraint
      NodeList constraint_elements = style.getElementsByTagName("Constraints");
      
      if (constraint_elements.getLength() > 0)
      {
         hasConstraints = true;
         // Only the first child node of the first Constraints element is read; if that element has
         // no child, getFirstChild returns null and this throws.
         Constraints = new String 
                (constraint_elements.item(0).getFirstChild().getNodeValue());
      }
   }
}
