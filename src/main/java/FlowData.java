/**
 * Holds a minimum and a maximum level string, both initially empty.
 */
class FlowData 
{
	String min_level;
	String max_level;
	
	FlowData()
	{
		min_level = new String("");
		max_level = new String("");
	}
}
