/*
 * Holds an instance name read from an XML element's id attribute and optional range attribute.
 * When range is present, Parser.getBounds splits it and the first two elements become integer
 * bounds; the copy constructor lets callers clone a name before altering it.
 */
import java.util.ArrayList;

import org.w3c.dom.Element;

class InstanceName
{
	String id;
	boolean hasRange;
	String range;
	int lowerBound;
	int upperBound;
	
	InstanceName()
	{
		lowerBound = 0;
		upperBound = 0;
		id = new String();
		hasRange = false;
		range = new String();
	}
	
	InstanceName(InstanceName rhs)
	{
		id = new String(rhs.id);
		hasRange = rhs.hasRange;
		range = new String(rhs.range);
		lowerBound = rhs.lowerBound;
		upperBound = rhs.upperBound;
	}
	
	InstanceName(Element instancename)
	{
		lowerBound = 0;
		upperBound = 0;
		id = new String();
		hasRange = false;
		range = new String();
		id = new String(instancename.getAttribute("id"));
		if(instancename.hasAttribute("range"))
		{
			String range_str = new String(instancename.getAttribute("range"));
			range = new String(range_str);
			hasRange = true;
			ArrayList bound_list = Parser.getBounds(range_str);
			// Non-numeric bounds make Integer.parseInt throw NumberFormatException here, unlike
			// the symbolic bounds that roles accept.
			lowerBound = Integer.parseInt((String) (bound_list.get(0)));
			upperBound = Integer.parseInt((String) (bound_list.get(1)));
		}
	}
}
