/*
 * Builds a named process from an XML element: the text of each descendant param element, in
 * document order, and the text of the first CSPExp element. Each value is read from the element's
 * first child node.
 */
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class GeneralProcess
{
	String ID;
	ArrayList AnyExpressions;
	String CSPExp;
	
	GeneralProcess()
	{
		ID = new String();
		AnyExpressions = new ArrayList();
		CSPExp = new String();
	}
	
	GeneralProcess(Element generalprocess)
	{
		ID = new String(generalprocess.getAttribute("name"));
		AnyExpressions = new ArrayList();
		NodeList nodelist = generalprocess.getElementsByTagName("param");
		for(int i = 0; i < nodelist.getLength(); i++)
		{
			String anyexpression = new String(nodelist.item(i).getFirstChild().getNodeValue());
			AnyExpressions.add(anyexpression);
		}
		CSPExp = new String(generalprocess.getElementsByTagName("CSPExp").item(0).getFirstChild().getNodeValue());
	}
}
