/*
 * Builds one actual parameter from an XML element, sorting it by which child tag it holds and
 * keeping the matching text or attributes.
 */
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ActualCCParam{
    /**
     * Stays 1 when none of the three tags is found, so an element without them reads as a process
     * with an empty expression.
     */
    int type = 1;
    String ProcessExpression = new String();
    String IntegerExpression = new String();
    String LatticeName = new String();
    String FunctionName = new String();
    boolean hasFunctionParameters = false;
    ArrayList FunctionParameters = new ArrayList();
    
    ActualCCParam()
	{
	}
    ActualCCParam(Element actualccparam){
	NodeList nodelist1 = actualccparam.getElementsByTagName("CSPExp");
	if(nodelist1.getLength()>0)
	    {
		type = 1;//process
		ProcessExpression = new String( nodelist1.item(0).getFirstChild().getNodeValue() );
	    }
	// The checks run in sequence and each one overwrites type, so when several tags are present
	// LatticeFunction wins over IntegerExp, which wins over CSPExp.
	NodeList nodelist2 = actualccparam.getElementsByTagName("IntegerExp");
	if(nodelist2.getLength()>0)
	    {
		type = 2;//integerexp
		IntegerExpression = new String( nodelist2.item(0).getFirstChild().getNodeValue() );
	    }
	NodeList nodelist3 = actualccparam.getElementsByTagName("LatticeFunction");
	if(nodelist3.getLength()>0){
	    type =3;//lattice function
	    Element LatticeFunction = (Element) nodelist3.item(0);
	    LatticeName = new String (LatticeFunction.getAttribute("lattice"));
	    FunctionName = new String (LatticeFunction.getAttribute("function"));
	    if(LatticeFunction.hasAttribute("nodes"))
		{
		    hasFunctionParameters = true;
		    String func_params = new String(LatticeFunction.getAttribute("nodes"));
		    // Commas, spaces and tabs all act as separators, and runs of them give no empty
		    // tokens; for example "a, b c" adds a, b and c in that order.
		    StringTokenizer strtok = new StringTokenizer(func_params,", \t");
		    while( strtok.hasMoreTokens() )
			{
			    String tok = strtok.nextToken();
			    FunctionParameters.add(tok);
			}
		}
	}
    }
}
