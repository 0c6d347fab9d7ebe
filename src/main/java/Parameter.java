/*
 * Builds one formal parameter from a DOM element: the names attribute becomes a list of names, and
 * either a type or a range attribute fills Type, with TypeOrRange recording which of the two was
 * given.
 */
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

class Parameter 
{

   ArrayList Names;
   String Type;
   String TypeOrRange;

   Parameter()
   {
      Names = new ArrayList();
      Type = new String();
      TypeOrRange = new String("type");
   }
   
   Parameter (Element parameter)
   {
      Names = new ArrayList ();
      Type = new String();
      TypeOrRange = new String("type");

      String names = new String(parameter.getAttribute("names"));

      // Commas, spaces and tabs all act as separators, and runs of them give no empty entries, so
      // "a, b" yields [a, b].
      StringTokenizer strtok = new StringTokenizer (names, ", \t");

      while (strtok.hasMoreTokens())
      {
         String tok = strtok.nextToken();
         Names.add(tok);
      }

      // "type" and "range" are mutually exclusive
      if (parameter.hasAttribute("type") && parameter.hasAttribute("range") )
      {
         System.err.println("FormalCCParam can not have both \"range\" and \"type\" attributes!..");
         // Having both attributes ends the whole program with status 1 rather than throwing an
         // exception.
         System.exit(1);
      }

      if (parameter.hasAttribute("type"))
      {
         TypeOrRange = "type";
         Type = new String (parameter.getAttribute("type"));
      }

      if (parameter.hasAttribute("range"))
      {
         TypeOrRange = "range";
         Type = new String (parameter.getAttribute("range"));
      }
   }
}
