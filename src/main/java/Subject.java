/*
 * Reads a subject element into a CC name with an optional numeric index range, plus an optional PR
 * name taken from the first PRName descendant, which has its own optional range. Index strings are
 * split by Parser.getBounds and parsed into lower and upper bounds, and a single number gives
 * equal bounds. The copy constructor duplicates every field.
 */
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Subject
{
   String CC;
   String PR;
   String CCIndex;
   String PRIndex;
   boolean hasCCExtension;
   boolean hasPRExtension;
   int CCLowerBound = 0;
   int CCUpperBound = 0;
   int PRLowerBound = 0;
   int PRUpperBound = 0;
   boolean hasPR;
   
   Subject()
   {
      CC = new String("");
      PR = new String(""); 
      CCIndex = new String("");
      PRIndex = new String("");
      hasPR = false;
      hasCCExtension = false;
      hasPRExtension = false;
      CCLowerBound = 0;
      CCUpperBound = 0;
      PRLowerBound = 0;
      PRUpperBound = 0;
   }
   
   Subject(Subject rhs)
   {
      CC     = new String(rhs.CC);
      PR     = new String(rhs.PR);
      CCIndex = new String(rhs.CCIndex);
      PRIndex = new String(rhs.PRIndex);
      hasPR  = rhs.hasPR;
      hasCCExtension = rhs.hasCCExtension;
      hasPRExtension = rhs.hasPRExtension;
      CCUpperBound = rhs.CCUpperBound;
      CCLowerBound = rhs.CCLowerBound;
      PRUpperBound = rhs.PRUpperBound;
      PRLowerBound = rhs.PRLowerBound;
   }

   Subject(Element subject)
   {
      CC = new String("");
      PR = new String(""); 
      hasPR = false;
      hasCCExtension = false;
      hasPRExtension = false;
      CCIndex = new String("");
      PRIndex = new String("");
      CCLowerBound = 0;
      CCUpperBound = 0;
      PRLowerBound = 0;
      PRUpperBound = 0;

      // A missing id attribute gives an empty string, as DOM getAttribute returns for absent
      // attributes.
      CC = new String(subject.getAttribute("id"));

      if (subject.hasAttribute("index")) 
      {
         hasCCExtension = true;
         String index_str = new String ( subject.getAttribute("index") );
         CCIndex = new String(index_str);
         // For "2..4" the list is [2, 4], so the bounds become 2 and 4; for "3" both are 3; a
         // non-numeric token throws NumberFormatException, and an empty index leaves nothing for
         // get(0), which throws.
         ArrayList ind_list = Parser.getBounds (index_str);
         CCLowerBound = Integer.parseInt( (String)ind_list.get(0) );
         CCUpperBound = CCLowerBound;

         // Tokens after the second are ignored, so "1.2.3" gives bounds 1 and 2.
         if ( ind_list.size() > 1 ) CCUpperBound = Integer.parseInt( (String) ind_list.get(1) );
      }

      NodeList prname_list = subject.getElementsByTagName("PRName");

      // Only the first PRName descendant is read; any further ones are ignored.
      if (prname_list.getLength() > 0) 
      {
         hasPR = true;
         Element prname_element = (Element) prname_list.item(0);
         PR = new String (prname_element.getAttribute("id"));

         if (prname_element.hasAttribute("index")) 
         {
            hasPRExtension = true;
            PRIndex = new String (prname_element.getAttribute("index"));
            String index_str = new String (PRIndex);
            ArrayList ind_list = Parser.getBounds (index_str);
            PRLowerBound = Integer.parseInt( (String)ind_list.get(0) );
            PRUpperBound = PRLowerBound;

            if ( ind_list.size() > 1 ) PRUpperBound = Integer.parseInt( (String) ind_list.get(1) );
         }
      }
   }
}
