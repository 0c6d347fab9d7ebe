/*
 * Plain holder for a port id, an io type and a list.
 */
import java.util.ArrayList;

class CSPDataFlow{
    String Port_id;
    ArrayList SL_list;
    String io_type;
    
    CSPDataFlow(){
	Port_id = new String();
	SL_list = new ArrayList();
	io_type = new String();
    }
}
