/*
 * Walks a parsed DOM document and turns every Style and Configuration element into
 * StyleDescription and Configuration objects, appending them to two static lists that the printing
 * code later reads by index. The constructor collects styles before configurations. Two static
 * helpers serve the wider program: one strips comments and whitespace-only text from a subtree,
 * the other splits bound strings.
 */
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Parser
{
   /**
    * Shared by all Parser instances and never cleared, so constructing a second Parser appends
    * duplicate entries.
    */
   static ArrayList STYLELIST = new ArrayList();
   static ArrayList CONFIGURATIONLIST = new ArrayList();

   Parser (Document doc)
   {
      Element root = doc.getDocumentElement();

      getAllStyles (root);

      getAllConfigurations(root);
   }

   public void getAllStyles(Element root)
   {
      // get all Styles
      NodeList StyleList = root.getElementsByTagName("Style");

      // getElementsByTagName matches descendants at any depth in document order, so list positions
      // follow the order of elements in the file.
      for (int i = 0; i < StyleList.getLength(); i++) {
            Element style = (Element)StyleList.item(i);

            StyleDescription styledescription = new StyleDescription(style);

            STYLELIST.add(styledescription);
      }
   }


   public void getAllConfigurations(Element root)
   {
      // get all Configurations
      NodeList ConfigurationList = root.getElementsByTagName("Configuration");

      for (int i = 0; i < ConfigurationList.getLength(); i++) 
      {
            Element configuration_element = (Element)ConfigurationList.item(i);
            Configuration configuration = new Configuration(configuration_element);

            CONFIGURATIONLIST.add(configuration);
      }
   }

   public static void removeCommentsAndEmptyTextNodes(Node node)
   {
      NodeList nl = node.getChildNodes();

      int nllength;

      if ( (nllength=nl.getLength()) == 0 )
         return;

      // reverse loop so removing a node does not disturb the iteration
      for (int i = nllength-1; i >= 0; i--)
      {
         Node child = nl.item(i);

         // Comments go, and so does text that is only whitespace; text with content and CDATA
         // stay.
         if ((child.getNodeType() == Node.COMMENT_NODE) ||  
             ((child.getNodeType() == Node.TEXT_NODE) && (child.getNodeValue().trim().length() == 0)) )
         {
            node.removeChild(child);
         }

         else if (child.hasChildNodes())
           removeCommentsAndEmptyTextNodes (child);
      }
   }

   public static ArrayList getBounds (String str)
   {
      ArrayList arr = new ArrayList();

      // Empty tokens are skipped, so "1..5" yields [1, 5], "3" yields [3] and an empty string
      // yields an empty list.
      StringTokenizer strtok = new StringTokenizer (str, ".");

      while (strtok.hasMoreTokens())
      {
         String tok = strtok.nextToken();
         arr.add(tok);
      }

      return arr;
   }
}
