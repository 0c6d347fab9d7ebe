/**
 * Builds an ML `val` record text describing a StyleDescription, entirely inside the constructor,
 * and getText returns that accumulated text. The record holds the style ID, then bracketed lists
 * of components, connectors, interfaces and general processes, then a quoted Constraints string.
 * The constructor walks each list and delegates one element at a time to the matching print
 * method. It passes the element's 1-based position and the list size so the method can put a
 * separating comma after every element but the last. Port and role entries each get a fixed pair
 * of SL records, INPUT then OUTPUT, with empty SL_list.
 */
public class MLStyle{

  String ML;
  StyleDescription style;

  public MLStyle(StyleDescription style){
    this.style = style;
    ML = new String("val Style_"+style.ID+" = { \n\n");
    ML += "\t ID = \""+style.ID+"\", \n";
    ML += "\t Components = [\n";
       int j;
       for(j=0;j<style.Components.size();j++){
           Component component = (Component)style.Components.get(j);
           ML += printComponent(component,j+1,style.Components.size());
       }
       ML += "\t] (* Components *), \n";
       
       ML += "\n";

       ML += "\t Connectors = [\n";
       for(j=0;j<style.Connectors.size();j++){
           Connector connector = (Connector)style.Connectors.get(j);
           ML += printConnector(connector,j+1,style.Connectors.size());
       }
       ML += "\t] (* Connectors *), \n";

       ML += "\n";

       ML += "\t Interfaces = [\n";
       for(j=0;j<style.Interfaces.size();j++){
           Interface Iface = (Interface)style.Interfaces.get(j);
           ML += printInterface(Iface,j+1,style.Interfaces.size());
       }
       ML += "\t] (* Interfaces *), \n";

       ML += "\n";

       ML += "\t GeneralProcesses = [\n";
       for(j=0;j<style.GeneralProcesses.size();j++){
           GeneralProcess generalprocess = (GeneralProcess)style.GeneralProcesses.get(j);
           ML += printGeneralProcess(generalprocess,j+1,style.GeneralProcesses.size());
       }
       ML += "\t] (* GeneralProcesses *), \n";

       ML += "\n";

       ML += "\t Constraints = \""+style.Constraints+"\" (* Constraints *)\n";
       ML += "\n";

       ML += (new String("    } ; (* "+style.ID+" style *) \n"))+"\n";

  }

  public String getText(){
    return ML;
  }

  public String printComponent(Component component, int order, int count_of_components){
     String TEXT = new String("\t    { ");

     TEXT += "ID = \""+component.ID+"\", \n";

     TEXT += "\t      Ports = [ \n";
     for(int k=0;k<component.Ports.size();k++){
            Port port = (Port)component.Ports.get(k);
            TEXT += "\t\t\t { ";

            TEXT = TEXT+"\t ID=\""+port.ID+"\", "+"\n";

            TEXT += "\t\t\t\t PortSL = [ { \n";
            TEXT += "\t\t\t\t\t       PortId = \""+port.ID+"\", \n";
            TEXT += "\t\t\t\t\t       SL_list = [], \n";
            TEXT += "\t\t\t\t\t       io_type = INPUT \n";
            TEXT += "\t\t\t\t                 }, \n";
            TEXT += "\t\t\t\t                 { \n";
            TEXT += "\t\t\t\t\t       PortId = \""+port.ID+"\", \n";
            TEXT += "\t\t\t\t\t       SL_list = [], \n";
            TEXT += "\t\t\t\t\t       io_type = OUTPUT \n";
            TEXT += "\t\t\t\t                 } \n";
            TEXT += "\t\t\t\t             ], (* port SL *)\n";

            TEXT += "\t\t\t\t CSPExp = \""+port.CSPExp+"\" \n";

            TEXT += "\t\t\t }";

            if(k!=component.Ports.size()-1){
                 TEXT += ", ";
            }

         TEXT += " (* "+port.ID+"*)"+"\n";
     }

     TEXT += "\t              ], (* "+component.ID+" ports *)"+"\n";

     TEXT += "\t\t Computation = \""+component.Computation+"\", \n";

     TEXT += "\t\t Parameters = [ ";
     for(int k=0;k<component.Parameters.size();k++){
           Parameter parameter = (Parameter)component.Parameters.get(k);
           for(int m=0;m<parameter.Names.size();m++){
                    TEXT = TEXT+"(\""+(String)parameter.Names.get(m)+"\""+", "+"\""+parameter.Type+"\")";
                    if(m!=parameter.Names.size()-1){
                         TEXT+= ", ";
                    }
           }

           if(k!=component.Parameters.size()-1){
               TEXT += ", ";
           }
     }
     TEXT += "] \n\t    }";

     if(order!=count_of_components){
         TEXT += ",";
     }

     TEXT += " (* "+component.ID+" component *)"+"\n\n";

     return TEXT;
  }

  public String printConnector(Connector connector, int order, int count_of_connectors){
     String TEXT = new String("\t    { ");

     TEXT += "ID = \""+connector.ID+"\", \n";

     TEXT += "\t      Roles = [ \n";
     for(int k=0;k<connector.Roles.size();k++){
            Role role = (Role)connector.Roles.get(k);
            TEXT += "\t\t\t { ";

            TEXT = TEXT+"\t ID=\""+role.ID+"\", "+"\n";

            TEXT += "\t\t\t\t RoleSL = [ { \n";
            TEXT += "\t\t\t\t\t       RoleId = \""+role.ID+"\", \n";
            TEXT += "\t\t\t\t\t       SL_list = [], \n";
            TEXT += "\t\t\t\t\t       io_type = INPUT \n";
            TEXT += "\t\t\t\t                 }, \n";
            TEXT += "\t\t\t\t                 { \n";
            TEXT += "\t\t\t\t\t       RoleId = \""+role.ID+"\", \n";
            TEXT += "\t\t\t\t\t       SL_list = [], \n";
            TEXT += "\t\t\t\t\t       io_type = OUTPUT \n";
            TEXT += "\t\t\t\t                 } \n";
            TEXT += "\t\t\t\t             ], (* role SL *)\n";

            TEXT += "\t\t\t\t CSPExp = \""+role.CSPExp+"\" \n";

            TEXT += "\t\t\t }";

            if(k!=connector.Roles.size()-1){
                 TEXT += ", ";
            }

         TEXT += " (* "+role.ID+" *)"+"\n";
     }

     TEXT += "\t              ], (* "+connector.ID+" roles *)"+"\n";

     TEXT += "\t\t Glue = \""+connector.Glue+"\", \n";

     TEXT += "\t\t Parameters = [ ";
     for(int k=0;k<connector.Parameters.size();k++){
           Parameter parameter = (Parameter)connector.Parameters.get(k);
           for(int m=0;m<parameter.Names.size();m++){
                    TEXT = TEXT+"(\""+(String)parameter.Names.get(m)+"\""+", "+"\""+parameter.Type+"\")";
                    if(m!=parameter.Names.size()-1){
                         TEXT+= ", ";
                    }
           }

           if(k!=connector.Parameters.size()-1){
               TEXT += ", ";
           }
     }
     TEXT += "] \n\t    }";

     if(order!=count_of_connectors){
         TEXT += ",";
     }

     TEXT += " (* "+connector.ID+" connector *)"+"\n\n";

     return TEXT;
  }

  public String printInterface(Interface IFace, int order, int count_of_interfaces){
     String TEXT = new String("\t    { ");
     TEXT += "ID = \""+IFace.ID+"\", \n";

     TEXT += "\t\t CSPExp = \""+IFace.CSPExp+"\", \n";

     TEXT += "\t\t Parameters = [ ";
     for(int k=0;k<IFace.AnyExpressions.size();k++){
           String parameter = (String)IFace.AnyExpressions.get(k);
           TEXT = TEXT+"\""+parameter+"\"";

           if(k!=IFace.AnyExpressions.size()-1){
               TEXT += ", ";
           }
     }
     TEXT += "] \n\t    }";

     if(order!=count_of_interfaces){
         TEXT += ",";
     }

     TEXT += (" (* "+IFace.ID+" interface *)"+"\n\n");
     return TEXT;
  }

  public String printGeneralProcess(GeneralProcess generalprocess, int order, int count_of_generalprocess){
     String TEXT = new String("\t    { ");
     TEXT += "ID = \""+generalprocess.ID+"\", \n";

     TEXT += "\t\t CSPExp = \""+generalprocess.CSPExp+"\", \n";

     TEXT += "\t\t Parameters = [ ";
     for(int k=0;k<generalprocess.AnyExpressions.size();k++){
           String parameter = (String)generalprocess.AnyExpressions.get(k);
           TEXT = TEXT+"\""+parameter+"\"";

           if(k!=generalprocess.AnyExpressions.size()-1){
               TEXT += ", ";
           }
     }
     TEXT += "] \n\t    }";

     if(order!=count_of_generalprocess){
         TEXT += ",";
     }

     TEXT += (" (* "+generalprocess.ID+" general process *)"+"\n\n");
     return TEXT;
  }
}
