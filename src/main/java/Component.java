/*
 * Builds a component from an XML element: its name, its param elements, its ports and the CSP text
 * of its computation. Parameters are read first because subscripted ports resolve named bounds
 * against them, and each such port is replaced by one port per index in its range, named ID_index.
 * A computation with more than one child node stops the program with exit code 1.
 */
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Component{
    String ID;
    ArrayList Ports;
    String Computation;
    ArrayList Parameters;
    
    Component()
	{
	    ID = new String();
	    Ports = new ArrayList();
	    Computation = new String();
	    Parameters = new ArrayList();
	}
    Component(Element component)
	{
	    ID = new String( component.getAttribute("name") );
	    
	    Ports = new ArrayList();
	    Computation = new String();
	    Parameters = new ArrayList();
	    
	    // Matches all descendant param elements, not only direct children, and the order kept here
	    // is the order searched when a bound name is looked up, so the first match wins.
	    NodeList param_elements = component.getElementsByTagName("param");
	    int i;
	    for(i=0;i<param_elements.getLength();i++) {
		Element param_element = (Element)param_elements.item(i);
		Parameter parameter = new Parameter(param_element);
		Parameters.add(parameter);
	    }
	    
	    NodeList port_elements = component.getElementsByTagName("Port");
	    for(i=0;i<port_elements.getLength();i++)
		{
		    Element port_element = (Element)port_elements.item(i);
		    Port port = new Port(port_element);
		    if( port.hasSubscript )
			{
			    String sub_str = new String( port.Subscript );
			    // Index 0 of the returned list is taken as the lower bound and index 1 as the
			    // upper bound.
			    ArrayList sub_list = Parser.getBounds(sub_str);
			    
			    boolean isLowerBoundInteger = true;
			    int lowerBoundInteger=0;
			    String lowerBoundString = new String((String)sub_list.get(0));
			    try {
				lowerBoundInteger = Integer.parseInt( lowerBoundString );
			    }
			    catch (NumberFormatException nfe) {
				isLowerBoundInteger = false;
			    }
			    boolean isUpperBoundInteger = true;
			    int upperBoundInteger=0;
			    String upperBoundString = new String((String)sub_list.get(1));
			    try {
				upperBoundInteger = Integer.parseInt( upperBoundString );
			    }
			    catch (NumberFormatException nfe) {
				isUpperBoundInteger = false;
			    }

			    // Exactly one of the four branches below runs, each for one mix of numeric and
			    // named bounds; for example bounds "1" and "3" on port p add p_1, p_2 and p_3.
			    if(isLowerBoundInteger&&isUpperBoundInteger)
				{
				    int low = lowerBoundInteger;
				    int upper = upperBoundInteger;
				    for(int q=low;q<=upper;q++)
					{
					    Port new_prt = new Port(  new String( port.ID + "_" + q ), port.CSPExp );
					    Ports.add(new_prt);
					}
				}
			    
			    if(isLowerBoundInteger&&(!isUpperBoundInteger))
				{
				    int low = lowerBoundInteger;
				    String upper_str = new String( upperBoundString );
				    int upper = 0;
				    // The named upper bound is matched against the Names of each parameter whose
				    // TypeOrRange is "range", and the upper end of that parameter's Type bounds is
				    // used; setting check and w to their list sizes ends both loops at the first
				    // match.
				    for(int w=0;w<Parameters.size();w++)
					if( ((Parameter)Parameters.get(w)).TypeOrRange.equals("range") )
					    {
						ArrayList ar_list = ((Parameter)Parameters.get(w)).Names;
						for(int check=0;check<ar_list.size();check++)
						    {
							String str = new String((String)ar_list.get(check));
							if( str.equals(upper_str) )
							    {
								String type_str = new String( ((Parameter)Parameters.get(w)).Type);
								String up_str = new String((String)( Parser.getBounds(type_str) ).get(1));
								// This parse is not caught, so a non-numeric end in the
								// parameter's Type throws NumberFormatException out of the
								// constructor.
								upper = Integer.parseInt(up_str);
								check = ar_list.size();
								w = Parameters.size();
							    }
						    }
					    }
				    // If no range parameter lists the name, upper stays 0; for example a lower
				    // bound of 1 then adds no ports, while a lower bound of 0 adds just ID_0.
				    for(int q=low;q<=upper;q++)
					{
					    Port new_prt = new Port(  new String( port.ID + "_" + q ), port.CSPExp );
					    Ports.add(new_prt);
					}

				}
			    
			    if((!isLowerBoundInteger)&&(isUpperBoundInteger))
				{
				    int upper = upperBoundInteger;
				    String lower_str = lowerBoundString;
				    int lower=0;
				    // Same lookup as for a named upper bound, but it takes the lower end of the
				    // matching parameter's Type bounds.
				    for(int w=0;w<Parameters.size();w++)
					if( ((Parameter)Parameters.get(w)).TypeOrRange.equals("range") )
					    {
						ArrayList ar_list = ((Parameter)Parameters.get(w)).Names;
						for(int check=0;check<ar_list.size();check++)
						    {
							String str = new String((String)ar_list.get(check));
							if( str.equals(lower_str) )
							    {
								String type_str = new String( ((Parameter)Parameters.get(w)).Type);
								String low_str = new String((String)( Parser.getBounds(type_str) ).get(0));
								lower = Integer.parseInt(low_str);
								check = ar_list.size();
								w = Parameters.size();
							    }
						    }
					    }
				    for(int q=lower;q<=upper;q++)
					{
					    Port new_prt = new Port(  new String( port.ID + "_" + q ), port.CSPExp );
					    Ports.add(new_prt);
					}
				}
			    
			    if((!isLowerBoundInteger)&&(!isUpperBoundInteger))
				{
				    String lower_str = lowerBoundString;
				    String upper_str = upperBoundString;
				    int lower = 0;
				    int upper = 0;
				    // The two names are resolved by separate searches, so lower and upper may come
				    // from different range parameters.
				    for(int w=0;w<Parameters.size();w++)
					if( ((Parameter)Parameters.get(w)).TypeOrRange.equals("range") )
					    {
						ArrayList ar_list = ((Parameter)Parameters.get(w)).Names;
						for(int check=0;check<ar_list.size();check++)
						    {
							String str = new String((String)ar_list.get(check));
							if( str.equals(lower_str) )
							    {
								String type_str = new String( ((Parameter)Parameters.get(w)).Type);
								String low_str = new String((String)( Parser.getBounds(type_str) ).get(0));
								lower = Integer.parseInt(low_str);
								check = ar_list.size();
								w = Parameters.size();
							    }
						    }
					    }
				    for(int w=0;w<Parameters.size();w++)
					if( ((Parameter)Parameters.get(w)).TypeOrRange.equals("range") )
					    {
						ArrayList ar_list = ((Parameter)Parameters.get(w)).Names;
						for(int check=0;check<ar_list.size();check++)
						    {
							String str = new String((String)ar_list.get(check));
							if( str.equals(upper_str) )
							    {
								String type_str = new String( ((Parameter)Parameters.get(w)).Type);
								String up_str = new String((String)( Parser.getBounds(type_str) ).get(1));
								upper = Integer.parseInt(up_str);
								check = ar_list.size();
								w = Parameters.size();
							    }
						    }
					    }
				    for(int q=lower;q<=upper;q++)
					{
					    Port new_prt = new Port(  new String( port.ID + "_" + q ), port.CSPExp );
					    Ports.add(new_prt);
					}
				}
			}
		    else
			Ports.add(port);
		}
	    
	    NodeList computation_elements = component.getElementsByTagName("Computation");
	    // The first Computation element must exist; when it has more than one child node the
	    // program prints an error and exits before any CSPExp is read.
	    if((computation_elements.item(0).getChildNodes()).getLength()>1)
		{
		    System.err.println( new String( "For the computation of component " + ID + ", CSP expression must be specified." ) );
		    System.exit(1);
		}
	    // Only the text of the first CSPExp under the first Computation is kept.
	    Computation = new String( ((Element)computation_elements.item(0)).getElementsByTagName("CSPExp").item(0).getFirstChild().getNodeValue() );
	}
}
