/*
 * Renders a Configuration as the text of an ML value declaration. The constructor walks the
 * configuration once and appends, in a fixed order, its ID, the lattice ordering and clearance
 * pairs, the style, and the lists of components, connectors, interfaces, general processes,
 * instances and attachments, then closes the record. Each print method formats one element. Each
 * takes the element's 1-based position and the list size, so it can leave the separator comma off
 * the last element. The configuration is kept in a field because printInstance reads it for
 * lattice and clearance lookups, and getText returns the finished string.
 */
import java.util.ArrayList;

/**
 * This class takes a Configuration object and creates a string
 * containing the ML definition for that configuration.
 */

public class MLConfiguration
{

    /**
     * Accumulates the whole ML text; it is complete when the constructor returns and getText hands
     * it back unchanged.
     */
    String ML;
    Configuration configuration;

    public MLConfiguration(Configuration configuration)
    {
        // Must be assigned before the loops below, because printInstance reads this field while
        // the constructor is still running.
        this.configuration = configuration;
        // The record opens as val Configuration_<ID> = {, e.g. ID C1 gives val Configuration_C1 =
        // {.
        ML = new String("val Configuration_" + configuration.ID + " = " + "{ \n\n");

	ML += ("\t ID = \"" + configuration.ID + "\", \n");
	ML += "\n";
	
	// Add ordering and clearance lists
	ML+="\t Ordering = [ ";
	
	String order_list_str = new String("");
	// which_lattice selects the lattice source: 1 takes the lattice of the style at index styleNo
	// in Parser.STYLELIST, and 2 takes the configuration's own lattice; any other value leaves the
	// ordering list empty.
	if (configuration.which_lattice == 1)
	    order_list_str = new String(((StyleDescription) Parser.STYLELIST.get(configuration.styleNo)).lattice.orderingList);
	if (configuration.which_lattice == 2)
	    order_list_str = new String(configuration.lattice.orderingList);

	ML += order_list_str;	
	ML+="], \n";
	ML += "\n";

	ML+="\t ClearanceList = [ ";
	ArrayList clear_listing = new ArrayList();

	// As with the ordering, a which_lattice other than 1 or 2 keeps clear_listing empty, so
	// ClearanceList = [  ] is written.
	if (configuration.which_lattice == 1)
	    clear_listing = (((StyleDescription) Parser.STYLELIST.get(configuration.styleNo)).lattice).clearList;
	if (configuration.which_lattice == 2)
	    clear_listing = configuration.lattice.clearList;
	
	// Each clearance pair is written as a quoted tuple, e.g. first = "L", second = "H" gives
	// ("L", "H"), with commas only between pairs.
	for (int k=0; k<clear_listing.size(); k++) {
	    ML += ("(\"" + ((order)clear_listing.get(k)).first + "\"" +", " + "\"" +((order)clear_listing.get(k)).second + "\"" + ")");	
	    if (k != (clear_listing.size()-1))
		ML += ", ";
	}
	ML+=" ], \n";
	ML += "\n";
	
        ML += ("\t Style = \"" + configuration.Style + "\", \n");
	ML += "\n";
	
	ML += "\t Components = [\n";
	int j;
	
        // Positions passed to the print methods are 1-based so that order == count marks the last
        // element, which gets no trailing comma; e.g. three components get commas after the first
        // two only.
        for(j=0; j<configuration.Components.size(); j++)
        {
            Component component = (Component)configuration.Components.get(j);
            ML += printComponent(component,j+1,configuration.Components.size());
        }

        ML += "\t] (* Components *), \n";
	ML+= "\n";

	ML += "\t Connectors = [\n";
	
        for(j=0; j<configuration.Connectors.size(); j++)
        {
            Connector connector = (Connector)configuration.Connectors.get(j);
            ML += printConnector(connector,j+1,configuration.Connectors.size());
        }

        ML += "\t] (* Connectors *), \n";
	ML += "\n";

        ML += "\t Interfaces = [\n";
	
        for(j=0; j<configuration.Interfaces.size(); j++)
        {
            Interface Iface = (Interface)configuration.Interfaces.get(j);
            ML += printInterface(Iface,j+1,configuration.Interfaces.size());
        }

        ML += "\t] (* Interfaces *), \n";
	ML += "\n";

        ML += "\t GeneralProcesses = [\n";
	
        for(j=0; j<configuration.GeneralProcesses.size(); j++)
        {
            GeneralProcess generalprocess = (GeneralProcess)configuration.GeneralProcesses.get(j);
            ML += printGeneralProcess(generalprocess,j+1,configuration.GeneralProcesses.size());
        }

        ML += "\t] (* GeneralProcesses *), \n";
	ML += "\n";
	
        ML += "\t Instances = [\n";

        for(j=0; j<configuration.Instances.size(); j++)
        {
            Instance instance = (Instance)configuration.Instances.get(j);
            ML += printInstance(instance,j+1,configuration.Instances.size());
        }

        ML += "\n\t], (* Instances *) \n";
	ML += "\n";

	ML += "\t Attachments = [\n";

	for(j=0;j<configuration.Attachments.size(); j++)
	  {
	    Attachment attachment = (Attachment)configuration.Attachments.get(j);
	    ML += printAttachment(attachment,j+1,configuration.Attachments.size());
	  }

	// Attachments is the last field of the record, so its closing bracket carries no comma.
	ML += "\t] (* Attachments *) \n";
	ML += "\n";
	
	ML += new String("    } ; (* " + configuration.ID + " configuration *) \n");
	ML += "\n";
    }
    
    /**
     * Does no work of its own; all text is produced by the constructor.
     */
    public String getText()
    {
        return(ML);
    }

    /**
     * Every port gets a PortSL list holding an INPUT and an OUTPUT entry, each with an empty
     * SL_list, followed by the port's CSPExp; the Computation string and a flattened parameter
     * list follow the ports.
     */
    public String printComponent(Component component, int order, int count_of_components)
    {
        String TEXT = new String("\t    { ");
	TEXT += ("ID = \"" + component.ID + "\", \n");

        // Ports
        TEXT += "\t      Ports = [ \n";
        for(int k=0; k<component.Ports.size(); k++)
        {
	    Port port = (Port) component.Ports.get(k);
	    TEXT += "\t\t\t { ";
	    TEXT += ("\t ID=" + "\"" + port.ID + "\", " + "\n");

	    // Port security label lists (input and output)
	    TEXT += ("\t\t\t\t PortSL = [ { \n\t\t\t\t\t       PortId = \""+port.ID+"\", \n");
	    TEXT += ("\t\t\t\t\t       SL_list = [], \n");
	    TEXT += ("\t\t\t\t\t       io_type = INPUT \n\t\t\t\t                 }, \n");

	    TEXT += ("\t\t\t\t                 { \n");
	    TEXT += ("\t\t\t\t\t       PortId = \""+port.ID+"\", \n");
	    TEXT += ("\t\t\t\t\t       SL_list = [], \n");
	    TEXT += ("\t\t\t\t\t       io_type = OUTPUT \n\t\t\t\t                 } \n");
	    TEXT += "\t\t\t\t             ], (* port SL *)\n";

	    // CSPExp
	    TEXT += ("\t\t\t\t CSPExp = \"" + port.CSPExp + "\" \n");
	    TEXT += "\t\t\t }";
            if(k != (component.Ports.size()-1))
                TEXT += ", ";
	    TEXT += (" (* " + port.ID + "*)" +"\n");
        }
        TEXT += ("\t              ], (* " + component.ID + " ports *)" + "\n");

        // Computation
        TEXT += ("\t\t Computation = \"" + component.Computation + "\", \n");

        // Parameters
        TEXT += ("\t\t Parameters = [ ");
        // Each Parameter contributes one (name, type) pair per name, all sharing its Type; e.g.
        // Names [x, y] with Type int yields ("x", "int"), ("y", "int").
        for(int k=0; k<component.Parameters.size(); k++)
        {
	    Parameter parameter = (Parameter)component.Parameters.get(k);
	    for(int m=0; m<parameter.Names.size(); m++)
	    {
                TEXT += ("(" + "\"" + (String)parameter.Names.get(m) + "\"" + ", " + "\"" + parameter.Type + "\"" + ")");
                if ( m != (parameter.Names.size() - 1))   //To check if not last parameter name
                    TEXT += ", ";	
	    }
            if ( k != (component.Parameters.size() - 1))   //To check if not last parameter
                TEXT += ", ";	
        }
        TEXT += ("] " + "\n\t    }");
            if(order != count_of_components)
                TEXT += ",";
            TEXT += (" (* " + component.ID + " component *)" + "\n\n");
        return (TEXT);
    }

    /**
     * Same layout as printComponent, with roles in place of ports, RoleSL and RoleId in place of
     * PortSL and PortId, and Glue in place of Computation.
     */
    public String printConnector(Connector connector, int order, int count_of_connectors)
    {
        String TEXT = new String("\t    { ");

	TEXT += ("ID = \"" + connector.ID + "\", \n");
        // Roles
        TEXT += "\t      Roles = [ \n";

        for(int k=0; k<connector.Roles.size(); k++)
        {
	    Role role = (Role) connector.Roles.get(k);
	    TEXT += "\t\t\t { ";
	    TEXT += ("\t ID=" + "\"" + role.ID + "\", " + "\n") ;

	    // Role security label lists (input and output)
	    TEXT += ("\t\t\t\t RoleSL = [ { \n\t\t\t\t\t       RoleId = \""+role.ID+"\", \n");
	    TEXT += ("\t\t\t\t\t       SL_list = [], \n");
	    TEXT += ("\t\t\t\t\t       io_type = INPUT \n\t\t\t\t                 }, \n");

	    TEXT += ("\t\t\t\t                 { \n");
	    TEXT += ("\t\t\t\t\t       RoleId = \""+role.ID+"\", \n");
	    TEXT += ("\t\t\t\t\t       SL_list = [], \n");
	    TEXT += ("\t\t\t\t\t       io_type = OUTPUT \n\t\t\t\t                 } \n");
	    TEXT += "\t\t\t\t             ], (* role SL *)\n";

	    // CSPExp
	    TEXT += ("\t\t\t\t CSPExp = \"" + role.CSPExp + "\" \n");
	    TEXT += "\t\t\t }";
            if ( k != (connector.Roles.size() - 1))
                TEXT += ", ";
	    TEXT += (" (* " + role.ID + " *)"+ "\n");
        }
        TEXT += ("\t              ], (* " + connector.ID + " roles *)" + "\n");

        // Glue
        TEXT += ("\t\t Glue = \"" + connector.Glue + "\", \n");

        // Parameters
        TEXT += ("\t\t Parameters = [ ");
        for(int k=0; k<connector.Parameters.size(); k++)
        {
            Parameter parameter = (Parameter)connector.Parameters.get(k);
            for(int m=0; m<parameter.Names.size(); m++)
            {
                TEXT += ("(" + "\"" + (String)parameter.Names.get(m) + "\"" + ", " + "\"" + parameter.Type + "\"" + ")");
                if ( m != (parameter.Names.size() - 1))   //To check if not last parameter name
                    TEXT += ", ";	
            }
            if ( k != (connector.Parameters.size() - 1)) //To check if not last parameter
                TEXT += ", ";	
        }
        TEXT += ("] " + "\n\t    }");
            if(order != count_of_connectors)
                TEXT += ",";
            TEXT += (" (* " + connector.ID + " connector *)" + "\n\n");
        return (TEXT);
    }

    /**
     * AnyExpressions are written under the Parameters field as a flat list of quoted strings, not
     * as name/type pairs.
     */
    public String printInterface(Interface IFace, int order, int count_of_interfaces)
    {
        String TEXT = new String("\t    { ");

        // Interface {ID, CSPExp}
        TEXT += ("ID = \"" + IFace.ID + "\", \n");

        // CSPExp
        TEXT += ("\t\t CSPExp = \"" + IFace.CSPExp + "\", \n");

        //Any Expressions
        TEXT += ("\t\t Parameters = [ ");
        for(int k=0; k<IFace.AnyExpressions.size(); k++)
        {
            String parameter = (String)IFace.AnyExpressions.get(k);
            TEXT += "\"" + parameter + "\"";
            if ( k != (IFace.AnyExpressions.size() - 1))   //To check if not last parameter name
                TEXT += ", ";	
            }
        TEXT += ("] " + "\n\t    }");
            if(order != count_of_interfaces)
                TEXT += ",";
                TEXT += (" (* " + IFace.ID + " interface *)" + "\n\n");
            return (TEXT);
    }

    /**
     * Same layout as printInterface, with the general process's AnyExpressions written as its
     * Parameters.
     */
    public String printGeneralProcess(GeneralProcess generalprocess, int order, int count_of_generalprocess)
    {
        String TEXT = new String("\t    { ");
	
        // GeneralProcess {ID, CSPExp}
        TEXT += ("ID = \"" + generalprocess.ID + "\", \n");

        // CSPExp
        TEXT += ("\t\t CSPExp = \"" + generalprocess.CSPExp + "\", \n");

        //Any Expressions
        TEXT += ("\t\t Parameters = [ ");
        for(int k=0; k<generalprocess.AnyExpressions.size(); k++)
        {
            String parameter = (String)generalprocess.AnyExpressions.get(k);
            TEXT += "\"" + parameter + "\"";
            if ( k != (generalprocess.AnyExpressions.size() - 1))   //To check if not last parameter name
                TEXT += ", ";	
            }
        TEXT += ("] " + "\n\t    }");
            if(order != count_of_generalprocess)
                TEXT += ",";
                TEXT += (" (* " + generalprocess.ID + " general process *)" + "\n\n");

            return (TEXT);
    }

    /**
     * The four names are inserted as stored, without any lookup: FromCC and FromPR are labelled as
     * component and port, and ToCC and ToPR as connector and role.
     */
    public String printAttachment(Attachment attachment, int order, int count_of_attachment)
    {
      // Extract component name and port name from attachment record, or
      // connector name and role name from attachment record
      String TEXT = new String("\t    { " );
      TEXT +=  ("ComponentName = \""+attachment.FromCC+"\", \n");
      TEXT +=  ("\t      PortName = \""+attachment.FromPR+"\", \n");
      TEXT +=  ("\t      ConnectorName = \""+attachment.ToCC+"\", \n");
      TEXT +=  ("\t      RoleName = \""+attachment.ToPR+"\" \n");
      TEXT +=  ("\t    }");
      if(order != count_of_attachment)
	TEXT += ",";
      TEXT += (" (*  attachment *)" + "\n\n");
      return(TEXT);
    }

    /**
     * Emits one record per entry in instance.Names, all with the same type and parameters; only
     * PortRoles and IClearance differ per name, since they are looked up by that name in
     * configuration.Clearances.
     */
    public String printInstance(Instance instance, int order, int count_of_instances)
    {
        String TEXT = new String();
        // Built once, before the name loop, and appended unchanged to every record of this
        // instance.
        String PARA = new String("\t      Parameters = [ ");
	
        for(int j=0; j<instance.ActualCCParams.size(); j++)
        {
	    // Type 1 parameters are process expressions written quoted, as they are.
	    if( ((ActualCCParam)instance.ActualCCParams.get(j)).type == 1)
		PARA += ("\"" + ((ActualCCParam)instance.ActualCCParams.get(j)).ProcessExpression + "\"");
	    
	    // A type 2 value is accepted if Integer.parseInt succeeds; otherwise it must match a
	    // security label of the selected lattice or be NONE. Anything else prints INVALID NODE
	    // VALUE and ends the whole process with status 1, so no text is returned. Values beyond
	    // int range, such as 3000000000, also fail parseInt and go through the label check.
	    if( ((ActualCCParam)instance.ActualCCParams.get(j)).type == 2) {
		String ie_str = new String(((ActualCCParam)instance.ActualCCParams.get(j)).IntegerExpression );
		// Check if it is a number
		try {
		    Integer.parseInt(ie_str);
		    PARA += ("\""  + ie_str + "\"");
		} catch (NumberFormatException nfe) {
		    // check to see if the string is any valid name of the nodes in the lattice
		    Lattice lattice_hand = configuration.lattice;
		    // Lattice selection follows the constructor: the configuration's lattice by default,
		    // switched to the style's lattice when which_lattice is 1.
		    if (configuration.which_lattice == 1)
			lattice_hand = ((StyleDescription) Parser.STYLELIST.get(configuration.styleNo)).lattice;
		    if (configuration.which_lattice == 2)
			lattice_hand = configuration.lattice;
		    
		    boolean is_a_real_node = false;
		    for (int sec_node = 0; sec_node < (lattice_hand.SecurityLabels.size()); sec_node++) {
			if (((String) lattice_hand.SecurityLabels.get(sec_node)).equals(ie_str)) {
			    is_a_real_node=true;
			    PARA += ("\"" + ie_str + "\"");
			    // Setting the index to the size ends the search at the first match, so a matching
			    // label is appended once.
			    sec_node = (lattice_hand.SecurityLabels.size());
			}		
		    }
		    if (ie_str.equals("NONE")) {
			is_a_real_node = true;
			PARA += ("\"" + ie_str + "\"");
		    }
		    
		    if (is_a_real_node == false) {
			System.err.println("INVALID NODE VALUE:"+ie_str);
			System.exit(1);
		    }
		}
	    }
	    
	    // Type 3 evaluates a lattice function here and writes only its result: min and max read
	    // the lattice's MIN and MAX, while meet and join reduce FunctionParameters pairwise.
	    if( ((ActualCCParam)instance.ActualCCParams.get(j)).type == 3) {
		String lat = new String(((ActualCCParam)instance.ActualCCParams.get(j)).LatticeName );
		String which_function = new String(((ActualCCParam)instance.ActualCCParams.get(j)).FunctionName);
		Lattice lattice_handle = configuration.lattice;
		if(configuration.which_lattice == 1)
		    lattice_handle = ((StyleDescription) Parser.STYLELIST.get(configuration.styleNo)).lattice;
		if(configuration.which_lattice == 2)
		    lattice_handle = configuration.lattice;
		if (which_function.equals("min")) 
		    // get the min of the lattice
		    PARA += ("\""+ lattice_handle.MIN + "\"");
		if (which_function.equals("max")) 
		    // get the max of the lattice
		    PARA += ("\""+ lattice_handle.MAX + "\"");
		if (which_function.equals("meet") ) {
		    // FunctionParameters needs at least two entries, since index 1 is read
		    // unconditionally; further entries are folded left to right, e.g. A, B, C gives
		    // glb(glb(A, B), C).
		    ArrayList para_list = ((ActualCCParam)instance.ActualCCParams.get(j)).FunctionParameters;
		    String para1 = new String( (String)para_list.get(0) );
		    String para2 = new String( (String)para_list.get(1) );
		    String first_pair = new String (lattice_handle.oper.glb(para1, para2));
		    for (int pr_cnt=2; pr_cnt < para_list.size(); pr_cnt++) {
			String next_para = new String( (String)para_list.get(pr_cnt) );
			first_pair = new String (lattice_handle.oper.glb(first_pair, next_para));
		    }
		    PARA += ("\""+ first_pair + "\"");
		}
		// Same left fold as meet, using lub instead of glb.
		if (which_function.equals("join") ) {
		    ArrayList para_list = ((ActualCCParam)instance.ActualCCParams.get(j)).FunctionParameters;
		    String para1 = new String( (String) para_list.get(0) );
		    String para2 = new String( (String) para_list.get(1) );
		    String first_pair = new String (lattice_handle.oper.lub(para1, para2));
		    for (int pr_cnt=2; pr_cnt < para_list.size(); pr_cnt++) {
			String next_para = new String( (String)para_list.get(pr_cnt) );
			first_pair = new String (lattice_handle.oper.lub(first_pair, next_para));
		    }
		    PARA += ("\""+ first_pair + "\"");
		}
	    }
	    
	    // The comma is placed by position in ActualCCParams, so the last parameter has none.
	    if( j != (instance.ActualCCParams.size() - 1) )
		PARA += ", ";
	}
	PARA +=  (" ]");
	
        for(int i=0; i<instance.Names.size(); i++)
        {
            String EACH_TEXT = "\n\n\t    { ";
            String instance_name = new String(((InstanceName)instance.Names.get(i)).id );
	    String Instance_Clearance = new String("");
	    EACH_TEXT += "ID = " + "\"" + instance_name + "\", \n" ;
	    EACH_TEXT += ("\t      AnInstanceOf = \"" + new String(instance.Type) + "\", \n");
	    
	    //port to role clearances
	    String PRS_TEXT = new String();
            PRS_TEXT += ("\t      PortRoles = [ \n");

	    // Every subject that names this instance and has a port adds one PortRoles entry carrying
	    // its list's clearance; a port listed under two clearances appears twice.
	    for (int pr_i=0; pr_i<configuration.Clearances.size(); pr_i++) {
		// subject => has an instance name and has an optional port
		ArrayList subject_list = ((ClearanceList) configuration.Clearances.get(pr_i)).subjects;
		for (int pr_j=0; pr_j<subject_list.size(); pr_j++) {
		    if (((Subject)(subject_list.get(pr_j))).CC.equals(instance_name)
			&& ((Subject)(subject_list.get(pr_j))).hasPR == true) {
			String PR_CLR = new String (((ClearanceList) configuration.Clearances.get(pr_i)).Clearance );
			String PR_name = new String ( ((Subject)(subject_list.get(pr_j))).PR );
			PRS_TEXT += ("\t\t                    { ");
			PRS_TEXT += ("PortRoleId = \"" +PR_name+"\", ");
			PRS_TEXT += ("PRClearance = \"" +PR_CLR+"\" ");
			PRS_TEXT += ("}, \n");
		    }
		}
		
	    }
	    // Each entry ends in "}, ", so the last comma in the text is the final entry's separator.
	    // The header line has no comma, so with no entries nothing is changed.
	    if (PRS_TEXT.lastIndexOf(",") != -1) // replace the trailing comma with a space
		{
		    StringBuffer buf = new StringBuffer(PRS_TEXT);
		    buf.setCharAt(PRS_TEXT.lastIndexOf(","), ' ');
		    PRS_TEXT = buf.toString();
		}
	    PRS_TEXT += ("\t                         ], (* PortRoles *)\n");
	    
            EACH_TEXT += (PRS_TEXT) ;
	    
	    // instance to clearance
	    for (int clear_i=0; clear_i<configuration.Clearances.size(); clear_i++) {
		// subject => has an instance name and has an optional port
		ArrayList subject_list = ((ClearanceList) configuration.Clearances.get(clear_i)).subjects;
		for (int clear_j=0; clear_j<subject_list.size(); clear_j++) {
		    if (((Subject)(subject_list.get(clear_j))).CC.equals(instance_name)
			&& ((Subject)(subject_list.get(clear_j))).hasPR == false) {
			Instance_Clearance = new String (((ClearanceList) configuration.Clearances.get(clear_i)).Clearance);
			clear_j = subject_list.size();
			clear_i = configuration.Clearances.size();
		    }
		}
		
	    }
	    EACH_TEXT += "\t      IClearance = \"" + Instance_Clearance + "\", \n";
	    
            EACH_TEXT += (PARA) ;
	    
            EACH_TEXT += (new String("\n\t    } "));
	    // Names within one instance are separated here, while the end of this method separates
	    // whole instances, so all names of all instances form one flat list.
	    if( i != ((instance.Names.size()) - 1))	    
		EACH_TEXT +=  ", ";
            EACH_TEXT += " (*  instance *)";	    
            TEXT += (EACH_TEXT) ;
        }
        // The comma after this instance's last record joins it to the next instance's records
        // unless order equals count_of_instances.
        if( order != count_of_instances) {
	    TEXT += ", ";
	}
        return (TEXT);
    }
}
