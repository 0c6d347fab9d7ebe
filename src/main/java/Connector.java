/*
 * Builds a connector from an XML element: its name attribute, a Parameter for each param element,
 * a Role for each Role element, and the glue's CSPExp text. Parameters are read before roles
 * because a subscripted role's bounds may name a range parameter, whose Type string supplies the
 * numeric bound. Each subscripted role is replaced by one Role per index in an inclusive range,
 * all sharing the source role's CSPExp. The glue check can end the whole process.
 */
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Connector
{
	String ID;
	/**
	 * Role objects; subscripted roles appear only in expanded form, named ID_index.
	 */
	ArrayList Roles;
	String Glue;
	/**
	 * Parameter objects in document order; the range parameters among them resolve symbolic
	 * subscript bounds.
	 */
	ArrayList Parameters;
	
	Connector()
	{
		ID = new String();
		Roles = new ArrayList();
		Glue = new String();
		Parameters = new ArrayList();
	}
	
	Connector(Element connector)
	{
		int i;
		ID = new String(connector.getAttribute("name"));
		Roles = new ArrayList();
		Glue = new String();
		Parameters = new ArrayList();
		
		// getElementsByTagName matches descendants at any depth, in document order; this loop must
		// run before role expansion, which searches Parameters.
		NodeList param_elements = connector.getElementsByTagName("param");
		for(i = 0; i < param_elements.getLength(); i++)
		{
			Element param_element = (Element) param_elements.item(i);
			Parameter parameter = new Parameter(param_element);
			Parameters.add(parameter);
		}
		
		NodeList role_elements = connector.getElementsByTagName("Role");
		
		for(i = 0; i < role_elements.getLength(); i++)
		{
			Element role_element = (Element) role_elements.item(i);
			Role role = new Role(role_element);
			if(role.hasSubscript)
			{
				// A subscripted role is expanded into one role per index; a bound that is
				// not a number is looked up among the connector's range parameters.
				String sub_str = new String(role.Subscript);
				// Only elements 0 and 1 of the bounds list are used, as the lower and upper bound.
				ArrayList sub_list = Parser.getBounds(sub_str);
				boolean isLowerBoundInteger = true;
				int lowerBoundInteger = 0;
				String lowerBoundString = new String((String) sub_list.get(0));
				// A bound that Integer.parseInt rejects is treated as a parameter name rather than
				// as an error.
				try
				{
					lowerBoundInteger = Integer.parseInt(lowerBoundString);
				}
				catch(NumberFormatException nfe)
				{
					isLowerBoundInteger = false;
				}
				boolean isUpperBoundInteger = true;
				int upperBoundInteger = 0;
				String upperBoundString = new String((String) sub_list.get(1));
				try
				{
					upperBoundInteger = Integer.parseInt(upperBoundString);
				}
				catch(NumberFormatException nfe)
				{
					isUpperBoundInteger = false;
				}
				// Exactly one of the four branches below runs, chosen by which bounds parsed as
				// integers.
				if(isLowerBoundInteger && isUpperBoundInteger)
				{
					int low = lowerBoundInteger;
					int upper = upperBoundInteger;
					int q;
					// Inclusive range: role r with bounds 1 and 3 yields r_1, r_2 and r_3; a lower
					// bound above the upper adds nothing.
					for(q = low; q <= upper; q++)
					{
						Role new_rl = new Role(new String(role.ID + "_" + q), role.CSPExp);
						Roles.add(new_rl);
					}
				}
				if(isLowerBoundInteger && !isUpperBoundInteger)
				{
					int low = lowerBoundInteger;
					String upper_str = new String(upperBoundString);
					int upper = 0;
					int w;
					// Scans range parameters for one whose Names contains the upper bound's text,
					// then splits that parameter's Type with Parser.getBounds and uses element 1;
					// bound n with a range parameter naming n whose Type bounds are 0 and 4 gives
					// upper 4.
					for(w = 0; w < Parameters.size(); w++)
					{
						if(((Parameter) Parameters.get(w)).TypeOrRange.equals("range"))
						{
							ArrayList ar_list = ((Parameter) Parameters.get(w)).Names;
							int check;
							for(check = 0; check < ar_list.size(); check++)
							{
								String str = new String((String) ar_list.get(check));
								if(str.equals(upper_str))
								{
									String type_str = new String(((Parameter) Parameters.get(w)).Type);
									String up_str = new String((String) Parser.getBounds(type_str).get(1));
									upper = Integer.parseInt(up_str);
									// Setting both loop indices to their sizes stops the search at
									// the first match.
									check = ar_list.size();
									w = Parameters.size();
								}
							}
						}
					}
					// If no range parameter names the bound, upper stays 0, so a lower bound above
					// 0 produces no roles.
					int q;
					for(q = low; q <= upper; q++)
					{
						Role new_rl = new Role(new String(role.ID + "_" + q), role.CSPExp);
						Roles.add(new_rl);
					}
				}
				if(!isLowerBoundInteger && isUpperBoundInteger)
				{
					int upper = upperBoundInteger;
					String lower_str = lowerBoundString;
					int lower = 0;
					int w;
					// Same search as for the upper bound, but it takes element 0 of the
					// parameter's Type bounds.
					for(w = 0; w < Parameters.size(); w++)
					{
						if(((Parameter) Parameters.get(w)).TypeOrRange.equals("range"))
						{
							ArrayList ar_list = ((Parameter) Parameters.get(w)).Names;
							int check;
							for(check = 0; check < ar_list.size(); check++)
							{
								String str = new String((String) ar_list.get(check));
								if(str.equals(lower_str))
								{
									String type_str = new String(((Parameter) Parameters.get(w)).Type);
									String low_str = new String((String) Parser.getBounds(type_str).get(0));
									lower = Integer.parseInt(low_str);
									check = ar_list.size();
									w = Parameters.size();
								}
							}
						}
					}
					// If the name is not found, lower stays 0 and the indices start at 0.
					int q;
					for(q = lower; q <= upper; q++)
					{
						Role new_rl = new Role(new String(role.ID + "_" + q), role.CSPExp);
						Roles.add(new_rl);
					}
				}
				if(!isLowerBoundInteger && !isUpperBoundInteger)
				{
					String lower_str = lowerBoundString;
					String upper_str = upperBoundString;
					int lower = 0;
					int upper = 0;
					int w;
					for(w = 0; w < Parameters.size(); w++)
					{
						if(((Parameter) Parameters.get(w)).TypeOrRange.equals("range"))
						{
							ArrayList ar_list = ((Parameter) Parameters.get(w)).Names;
							int check;
							for(check = 0; check < ar_list.size(); check++)
							{
								String str = new String((String) ar_list.get(check));
								if(str.equals(lower_str))
								{
									String type_str = new String(((Parameter) Parameters.get(w)).Type);
									String low_str = new String((String) Parser.getBounds(type_str).get(0));
									lower = Integer.parseInt(low_str);
									check = ar_list.size();
									w = Parameters.size();
								}
							}
						}
					}
					// A second, independent search, so the lower and upper names may resolve
					// through different range parameters.
					for(w = 0; w < Parameters.size(); w++)
					{
						if(((Parameter) Parameters.get(w)).TypeOrRange.equals("range"))
						{
							ArrayList ar_list = ((Parameter) Parameters.get(w)).Names;
							int check;
							for(check = 0; check < ar_list.size(); check++)
							{
								String str = new String((String) ar_list.get(check));
								if(str.equals(upper_str))
								{
									String type_str = new String(((Parameter) Parameters.get(w)).Type);
									String up_str = new String((String) Parser.getBounds(type_str).get(1));
									upper = Integer.parseInt(up_str);
									check = ar_list.size();
									w = Parameters.size();
								}
							}
						}
					}
					int q;
					for(q = lower; q <= upper; q++)
					{
						Role new_rl = new Role(new String(role.ID + "_" + q), role.CSPExp);
						Roles.add(new_rl);
					}
				}
			}
			else
				Roles.add(role);
		}
		
		NodeList glue_elements = connector.getElementsByTagName("Glue");
		
		// More than one child node under the first Glue element prints the connector ID and exits
		// with status 1.
		if(glue_elements.item(0).getChildNodes().getLength() > 1) 
		{
			System.err.println(new String("For the glue of connector " + ID + ", CSP expression must be specified."));
			System.exit(1);
		}
		
		// Glue takes the value of the first child of the first CSPExp element inside the first
		// Glue element.
		Glue = new String(((Element) glue_elements.item(0)).getElementsByTagName("CSPExp").item(0).getFirstChild().getNodeValue());
	}
}
