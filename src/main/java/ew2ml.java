import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Validates one XML file, then prints ML declarations for its styles and configurations on
 * standard output. Status messages go to standard error.
 */
public class ew2ml 
{
   
   /**
    * args[0] must name the input file; with no argument this throws
    * ArrayIndexOutOfBoundsException.
    */
   public static void main(String[] args) throws Exception 
   {
         
      // following codes parse xml and validate it with EwJ Schema
      DOMParser domparser = new DOMParser( );
      
      // set validation and schema
      domparser.setFeature("http://xml.org/sax/features/validation",true);  
      domparser.setFeature("http://apache.org/xml/features/validation/schema",true);
      // Stops at the first fatal error instead of going on with a partial tree.
      domparser.setFeature("http://apache.org/xml/features/continue-after-fatal-error", false);

      // do not resolve external entities
      domparser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      domparser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
   
      // set the error handler
      XercesChecker handler = new XercesChecker();
      domparser.setErrorHandler( handler );
      
      // parse it
      domparser.parse (args[0] );

      // Reached only when parse returned without throwing.
      System.err.println ( "\""+args[0]+"\"" + " is successfully parsed.." );

      // get DOM tree
      Document doc = domparser.getDocument();
      
      // work on Document (DOM tree)

      // first, remove any comment or empty text nodes

      removeCommentsAndEmptyTextNodes (doc.getElementsByTagName ("Descriptions").item(0) );

      // parse xml and create data members of EwJ description elements
      Parser parser = new Parser(doc);

      // convert data members of EwJ description elements to internals of ML code
      prettyPrint (parser);
   }

   /**
    * Must run before Parser is built. The element constructors read getFirstChild() text, which a
    * leading comment or whitespace node would otherwise shadow. Only the first Descriptions
    * element is cleaned, and a document without one makes item(0) null.
    */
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

         // Comments go, and so does text that is only whitespace. Text with content is kept.
         if ((child.getNodeType() == Node.COMMENT_NODE) ||  
             ((child.getNodeType() == Node.TEXT_NODE) && (child.getNodeValue().trim().length() == 0)) )
         {
            node.removeChild(child);
         }

         else if (child.hasChildNodes())
           removeCommentsAndEmptyTextNodes (child);
      }
   }

   public static void prettyPrint(Parser parser) 
   {
      // Needed before reading Types.BASICTYPES, which stays null until the constructor fills it.
      new Types(); 

      System.out.println(Types.BASICTYPES);

      printMLStyles (parser);

      printMLConfigurations (parser);
   }


   public static void printMLStyles (Parser parser)
   {
      System.out.println ("\n(******************** S T Y L E S ********************)\n");

      for (int i = 0; i < Parser.STYLELIST.size(); i++) 
      {
         StyleDescription style = (StyleDescription) Parser.STYLELIST.get(i);

         MLStyle mlstyle = new MLStyle (style);

         System.out.print(mlstyle.getText());
      }
   }

   public static void printMLConfigurations(Parser parser)
   {
      System.out.println("\n(******************** C O N F I G U R A T I O N S ********************)\n");

      for (int i = 0; i < Parser.CONFIGURATIONLIST.size(); i++) 
      {
         Configuration configuration = (Configuration) Parser.CONFIGURATIONLIST.get(i);
            MLConfiguration mlconfiguration = new MLConfiguration(configuration);
            System.out.print (mlconfiguration.getText());

            // create lattice string parameters for MLSecurity
            String MIN = new String();
            String MAX = new String();
            boolean NOLATTICE = true;

            // A which_lattice other than 1 or 2 leaves MIN and MAX empty and NOLATTICE true.
            if (configuration.which_lattice == 0)
            {
               MIN = new String("");
               MAX = new String("");
               NOLATTICE = true;
            }
               
            // import lattice of style
            if (configuration.which_lattice == 1) 
            {               
               // styleNo is a position in STYLELIST, so it counts Style elements in document
               // order.
               int style_number = configuration.styleNo;
               MIN = new String (((StyleDescription)Parser.STYLELIST.get(style_number)).lattice.MIN);
               MAX = new String (((StyleDescription)Parser.STYLELIST.get(style_number)).lattice.MAX);
               NOLATTICE = false;
            }
            
            // or have configuration's own lattice
            if (configuration.which_lattice == 2)  
            {
               MIN = new String (configuration.lattice.MIN);
               MAX = new String (configuration.lattice.MAX);
               NOLATTICE = false;
            }

            // here we will create the security and dependencies of each configuration
            System.out.println("\n(******************** D E P E N D E N C I E S  &  S E C U R I T I E S ********************)\n");
            
            // A dependency block is printed after each configuration, not once for all of them.
            MLDependency mldep = new MLDependency (configuration.Attachments, configuration.ID, MIN, MAX, NOLATTICE);

            System.out.print (mldep.getText());
      }
   }
}
