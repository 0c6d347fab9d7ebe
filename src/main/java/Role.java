/*
 * Holds one role read from a DOM element: its name, an optional range stored as subscript text,
 * and its CSP expression text; this class only ever sets the lower and upper bound fields to empty
 * strings.
 */
import org.w3c.dom.Element;

class Role 
{
   String ID;
   String Subscript;
   String CSPExp;
   boolean hasSubscript;
   String lowerBound;
   String upperBound;
      
   Role()
   {
      ID = new String();
      Subscript = new String();
      CSPExp = new String();
      hasSubscript = false;
      lowerBound = new String();
      upperBound = new String();
   }

   Role(String ID, String CSPExp)
   {
      hasSubscript = false;
      this.ID = new String(ID);
      this.CSPExp = new String(CSPExp);
      this.Subscript = new String();
      lowerBound = new String();
      upperBound = new String();
   }

   Role(Element role)
   {                
      ID = new String(role.getAttribute("name")); 
      
      hasSubscript = false;
      Subscript = new String(); 
      lowerBound = new String();
      upperBound = new String();

      // a range attribute gives the role its subscript
      if (role.hasAttribute("range"))
      {
         hasSubscript = true;
         Subscript = new String(role.getAttribute("range")) ;
      }
      
      // The first CSPExp descendant must have a child node, whose value becomes the expression;
      // without one, a null is dereferenced and a NullPointerException is thrown.
      CSPExp = new String(role.getElementsByTagName("CSPExp").item(0).
                                             getFirstChild().getNodeValue());
    }
}
