/*
 * Builds an instance of a named type from an XML element, collecting an ActualCCParam per param
 * element and an InstanceName per name element. A ranged name is expanded into unranged copies,
 * one per index, so every entry added to Names is unranged.
 */
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Instance
{
	ArrayList Names;
	String Type;
	ArrayList ActualCCParams;
	
	Instance()
	{
		Names = new ArrayList();
		Type = new String();
		ActualCCParams = new ArrayList();
	}
	
	Instance(Element instance)
	{
		Names = new ArrayList();
		ActualCCParams = new ArrayList();
		Type = new String(instance.getAttribute("type"));
		
		NodeList param_elements = instance.getElementsByTagName("param");
		int i;
		for(i = 0; i < param_elements.getLength(); i++)
		{
			Element param_element = (Element) param_elements.item(i);
			ActualCCParam actualccparam = new ActualCCParam(param_element);
			ActualCCParams.add(actualccparam);
		}
		NodeList name_elements = instance.getElementsByTagName("name");
		int ran;
		for(i = 0; i < name_elements.getLength(); i++)
		{
			Element name_element = (Element) name_elements.item(i);
			InstanceName ins_name = new InstanceName(name_element);
			if(!ins_name.hasRange)
			{
				Names.add(ins_name);
			}
			else
			{
				// A ranged name becomes one name per index, suffixed with "_<index>"
				for(ran = ins_name.lowerBound; ran <= ins_name.upperBound; ran++)
				{
					// The copy keeps the source's id, range and bounds; a name x with bounds 2 and
					// 3 yields x_2 and x_3.
					InstanceName new_name = new InstanceName(ins_name);
					new_name.id += "_" + ran;
					new_name.hasRange = false;
					Names.add(new_name);
				}
			}
		}
	}
}
