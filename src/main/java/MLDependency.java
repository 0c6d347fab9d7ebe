/*
 * Turns a list of attachments, each linking a component port (FromCC, FromPR) to a connector role
 * (ToCC, ToPR), into ML source text, all inside the constructor. It first collects the distinct
 * source ports into PORTS. It then groups each port's targets into a PORTCONNECTION in INFOS, and
 * renders INFOS as a PortDependency list plus two security-label lists. getText only returns the
 * finished string, so callers read the result after construction and nothing is rebuilt later.
 */
import java.util.ArrayList;

class MLDependency
{

    // VARIABLES
    String ML;
    String MIN;
    String MAX;
    String CID;
    /**
     * When true, both security-label lists are written with no entries; the PortDependency list is
     * unaffected.
     */
    boolean NOLATTICE=true;

    /**
     * Distinct (CC, PR) source pairs in first-seen attachment order; this order fixes the order of
     * INFOS and of the ML entries.
     */
    ArrayList PORTS;
    ArrayList INFOS; // a list of PORTCONNECTIONs

    // Builds a structure based on attachments
    public MLDependency( ArrayList attachments,
                         String CID,
                         String MIN,
                         String MAX,
                         boolean NOLATTICE )
    {
	// ML is built only by appending in the steps below, so their order is the order of the output
	// text.
	ML = new String();
        this.MIN = new String(MIN);
        this.MAX = new String(MAX);
        this.CID = new String(CID);
        this.NOLATTICE = NOLATTICE;

        PORTS = new ArrayList();
        INFOS = new ArrayList();

        // Store PORTROLE data: component's name,
        //  provide/require port name
        //  Data are taken from "attachments" attribute
        int CURRENT;
        for (CURRENT=0; CURRENT < attachments.size(); CURRENT++)
        {
            String FromCC   = new String (((Attachment) attachments.get(CURRENT)).FromCC);
            String FromPR   = new String (((Attachment) attachments.get(CURRENT)).FromPR);
            // Linear search over PORTS, so duplicates are skipped at a cost quadratic in the
            // number of attachments.
            boolean NOT_EXISTS = true;
            for (int j=0;j<PORTS.size();j++)
            {
                boolean CC_EQUAL = ((PORTROLE)PORTS.get(j)).CC.equals(FromCC);
                boolean PR_EQUAL = ((PORTROLE)PORTS.get(j)).PR.equals(FromPR);

                if ( CC_EQUAL && PR_EQUAL)
                {
                    NOT_EXISTS = false;
                    // Setting j to the size ends the inner loop at the first match.
                    j=PORTS.size();
                }
            }

            if (NOT_EXISTS)
            {
                    PORTROLE port = new PORTROLE ( FromCC,  FromPR );
                    PORTS.add( port ) ;
            }
        }

        // Store all sources of
        //  each previous PORTROLE in PORTCONNECTIONS
        //   list: each PORTCONNECTION starts from
        //    one PORTROLE and has a list of sources,
        //    a sources list. The sources list is taken
        //    by "attachments" data
        for (CURRENT=0; CURRENT < PORTS.size(); CURRENT++)
        {
            String Current_CC  = new String (((PORTROLE)PORTS.get(CURRENT)).CC) ;
            String Current_PR  = new String (((PORTROLE)PORTS.get(CURRENT)).PR) ;
            // Duplicate attachments are not merged here: the same target appears once per matching
            // attachment.
            ArrayList info_list = new ArrayList();

            for (int j=0;j<attachments.size();j++)
            {
                String FromCC = new String(((Attachment)attachments.get(j)).FromCC);
                String FromPR = new String(((Attachment)attachments.get(j)).FromPR);
                if ( Current_CC.equals(FromCC) && Current_PR.equals(FromPR))
                {
                    String ToCC = new String(((Attachment)attachments.get(j)).ToCC);
                    String ToPR = new String(((Attachment)attachments.get(j)).ToPR);
                    PORTROLE new_role = new PORTROLE ( ToCC, ToPR );
                    info_list.add( new_role );

                }

            }
            // A fresh PORTROLE is built rather than reusing the PORTS entry; only CC and PR are
            // read later.
            PORTROLE portname = new PORTROLE  ( Current_CC, Current_PR );
            PORTCONNECTION con = new PORTCONNECTION ( portname, info_list );
            INFOS.add( con );

        }

        // Now build the ML description
        ML+= "\nval " + CID + "_PortDependency = [ \n\n";
        for (CURRENT=0; CURRENT < INFOS.size(); CURRENT++)
        {
            String TEXT = new String();
            String PIVOTCC  = new String(((PORTCONNECTION)INFOS.get(CURRENT)).port_name.CC);
            String PIVOTPR  = new String(((PORTCONNECTION)INFOS.get(CURRENT)).port_name.PR);

            TEXT+= "\t{ " ;
            TEXT+= "Component=\"" + PIVOTCC + "\", " + "Port=\"" + PIVOTPR + "\",\n";
            TEXT+= "\t  SourcePort = [ \n" ;
            // Each role is a connector/role this port reaches, rendered as one SourcePort entry.
            int roles_size = ((PORTCONNECTION)INFOS.get(CURRENT)).roles.size();
            for (int j=0;j<roles_size;j++)
            {
                String ATPOINT = new String( ( (PORTROLE) ( (PORTCONNECTION)INFOS.get(CURRENT) ).roles. get(j) ).CC );
                String ROLE    = new String( ( (PORTROLE) ( (PORTCONNECTION)INFOS.get(CURRENT) ).roles. get(j) ).PR );
                TEXT+= "\t\t{ ";
                TEXT+= "Connector=\"" + ATPOINT + "\", ";
                TEXT+= "Role=\""      + ROLE    + "\", \n";

                TEXT+= "\t\t  ConnectedPorts = [\n";
                // start of the connected ports entries
                int list_start = TEXT.length();
                // Scans every attachment again to find the other ports that meet at the same
                // connector.
                for (int z=0;z<attachments.size(); z++)
                {
                    String FromCC = new String(((Attachment)attachments.get(z)).FromCC);
                    String FromPR = new String(((Attachment)attachments.get(z)).FromPR);
                    String ToCC   = new String(((Attachment)attachments.get(z)).ToCC);
                    String ToPR   = new String(((Attachment)attachments.get(z)).ToPR);

                    boolean eq_fromcc = FromCC.equals(PIVOTCC);
                    boolean eq_frompr = FromPR.equals(PIVOTPR);
                    boolean eq_tocc   = ToCC.equals(ATPOINT);
                    boolean eq_topr   = ToPR.equals(ROLE);
                    boolean at_the_same_point = ToCC.equals(ATPOINT);



                    // eq_tocc always equals at_the_same_point, so an attachment is listed when it
                    // targets connector ATPOINT and is not the pivot's own attachment to ROLE.
                    // Example: attachments (C1,p→K,r1) and (C2,q→K,r2); for pivot C1/p and role
                    // K/r1, only C2/q/r2 is listed.
                    if (  at_the_same_point && (!eq_fromcc ||
                                                !eq_frompr ||
                                                !eq_tocc   ||
                                                !eq_topr   )
                       )
                                TEXT+= "\t\t\t { Component=\"" +
                                        FromCC +
                                        "\", " +
                                        "CPort=\"" +
                                        FromPR +
                                        "\", " +
                                        "CRole=\"" +
                                        ToPR +
                                        "\" }, \n" ;

                }
                // remove the trailing comma of the last connected port entry
                if (TEXT.lastIndexOf(",") >= list_start)
                {
                    // Only runs when a comma was written after list_start, that is, when at least
                    // one connected port was added. In that case the last comma is the one after
                    // the final "}". With an empty list the last comma precedes list_start and
                    // nothing changes.
                    StringBuffer t_buf = new StringBuffer(TEXT);
                    t_buf.setCharAt (TEXT.lastIndexOf(","),' ');
                    TEXT = t_buf.toString();
                }
                TEXT+="\t\t\t                 ]\n";
                TEXT+= "\t\t } ";

                // Commas go between role entries only, so the last one gets none.
                if (j != roles_size-1)
                    TEXT+= ", ";
                TEXT+="\n";
            }
            TEXT+="\t\t           ]  \n";
            TEXT+= "\t } ";

            TEXT+= "(*  " + PIVOTCC + ", " + PIVOTPR + " *) ";


            // Ports are separated by a comma and a blank line. No separator follows the last one,
            // so the list closes cleanly.
            if ( CURRENT != INFOS.size()-1 )
                    TEXT+= ", \n\n";
            ML+= TEXT;
        }
        // An empty attachments list still yields a valid empty bracketed list here and in the
        // label lists.
        ML+= "\n\n ] ; (* " + CID + "_PortDependency *) \n\n"    ;

        ML+= "\n\nval " + CID + "_" + "SentDataSecurityLabel = [";


        // Every port gets an entry with the same MIN/MAX pair passed to the constructor; there is
        // no per-port level.
        if (!NOLATTICE)
        {
         for (CURRENT=0; CURRENT < INFOS.size(); CURRENT++)
            {
                String PIVOTCC  = new String(((PORTCONNECTION)INFOS.get(CURRENT)).port_name.CC);
                String PIVOTPR  = new String(((PORTCONNECTION)INFOS.get(CURRENT)).port_name.PR);

                ML+= "\n\t { Component=\""+PIVOTCC+"\", Port=\""+PIVOTPR+"\", \n";
                ML+= "\t   SentReceivedData = [ ";
                ML+= "{ min_level=\""+this.MIN+"\", max_level=\""+this.MAX+"\" } ";
                ML+= "]  }";
                if ( CURRENT != INFOS.size()-1 )
                    ML+= ",";
            }
        }

        ML += "\n  ] ; (* Sent data security label list *) \n\n";

        ML+= "\n\nval " + CID + "_" + "ReceivedDataSecurityLabel = [";
        // Same port order as the sent list, but SentReceivedData is always written empty.
        if (!NOLATTICE)
        {
            for (CURRENT=0; CURRENT < INFOS.size(); CURRENT++)
            {
                String PIVOTCC  = new String(((PORTCONNECTION)INFOS.get(CURRENT)).port_name.CC);
                String PIVOTPR  = new String(((PORTCONNECTION)INFOS.get(CURRENT)).port_name.PR);

                ML+= "\n\t { Component=\"" + PIVOTCC + "\", Port=\"" + PIVOTPR + "\", ";
                ML+= "SentReceivedData = [ ";
                ML+= "]  }";
                if ( CURRENT != INFOS.size()-1 )
                    ML+= ",";
            }
        }

        ML+= "\n  ] ; (* Received data security label list *) \n\n";



    }

     // return the ML representation of the INFO structure
    public String getText ()
    {
        // Returns the text fully built by the constructor; repeated calls give the same string.
        return ML;
    }

}
