public class getMLStyle {

	String ML;
	StyleDescription style;
	public getMLStyle(StyleDescription st) {
		style = st;
		// Builds ML source text for a record named Style_ plus the style ID, then lists each
		// component in list order, with commas between them, and closes the record.
		ML = new String("val Style_" + st.ID + " = { \n");
		ML += "\t ID = \""+ st.ID +"\", \n";
		ML += "\t Components = [ \n";
	
	
		for (int i = 0; i < st.Components.size(); i++) {
			// The list is untyped, so an element that is not a Component throws ClassCastException
			// here.
			Component SC = (Component)st.Components.get(i);  
			ML += printComponent(SC);
			if (i!=st.Components.size()-1) ML += ",";
		}
		ML += "\t ] \n } ; (* "+st.ID+" style *) \n";
	 
	}

	
	public String printComponent(Component SC) {
		
		String TEXT = new String("\t{ \n");
		TEXT += "\t\t ID = \"" + SC.ID + "\", \n" ;
		TEXT += "\t\t Ports = [ \n" ;
		for (int i = 0; i < SC.Ports.size(); i++) {
			Port port = (Port) SC.Ports.get(i);
			
			TEXT += "\t\t\t { \n";
			TEXT += "\t\t\t\t ID=\""+port.ID+"\", \n";
			TEXT += "\t\t\t\t PortSL = [ { \n"+"\t\t\t\t\t PortId = \""+port.ID+"\", \n";
			TEXT += "\t\t\t\t\t SL_list = [], \n"+"\t\t\t\t\t io_type = INPUT \n\t\t\t\t }, \n";
			TEXT += "\t\t\t\t { \n"+"\t\t\t\t\t PortId = \""+port.ID+"\", \n";
			TEXT += "\t\t\t\t\t SL_list = [], \n"+"\t\t\t\t\t io_type = OUTPUT \n\t\t\t\t } \n";
			TEXT += "\t\t\t\t ], (* port SL*)\n";
			
			TEXT += "\t\t\t\t CSPExp = \""+port.CSPExp+"\" \n";
			TEXT += "\t\t\t }";
		// Commas go only between ports, so the last port gets none; with no ports the list stays
		// empty.
		if (i!=SC.Ports.size()-1) TEXT += ",";	
		TEXT += "(* "+port.ID+"*)" + "\n";
		}
		TEXT += "\t\t ], (* ports *)\n";
		
		TEXT += "\t\t Computation = \""+SC.Computation+"\", \n";
		TEXT += "\t\t Parameters = [ ";
		for (int i = 0; i < SC.Parameters.size(); i++) {
			Parameter param = (Parameter)SC.Parameters.get(i);
			TEXT += "( ";
			for (int j = 0; j < param.Names.size(); j++)
			{
				TEXT += "\"" + (String)param.Names.get(j) + "\"" + ", " +"\""+param.Type+"\"";
				// Each name gets its own pair, so ("a", "int"), ("b", "int").
				if (j!=param.Names.size()-1) TEXT += " ), ( ";
			}
			TEXT += " )";
			// The same separator rule applies to parameters; an empty list prints "Parameters = [
			// ] }".
			if (i!=SC.Parameters.size()-1) TEXT+= ", ";
			
		}
		TEXT += "] } \n";
		
		
		
		return TEXT;
	}

}
