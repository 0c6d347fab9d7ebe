/*
 * Builds a named interface from an XML element: the text of every descendant param element, in
 * document order, and the text of the first CSPExp element. Each is read as the value of the
 * element's first child node.
 */
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Interface
{
	String ID;
	ArrayList AnyExpressions;
	String CSPExp;
	
	Interface()
	{
		ID = new String();
		AnyExpressions = new ArrayList();
		CSPExp = new String();
	}
	
	Interface(Element IFace)
	{
		ID = new String(IFace.getAttribute("name"));
		AnyExpressions = new ArrayList();
		NodeList nodelist = IFace.getElementsByTagName("param");
		for(int i = 0; i < nodelist.getLength(); i++)
		{
			String anyexpression = new String(nodelist.item(i).getFirstChild().getNodeValue());
			AnyExpressions.add(anyexpression);
		}
		CSPExp = new String(IFace.getElementsByTagName("CSPExp").item(0).getFirstChild().getNodeValue());
	}
}
