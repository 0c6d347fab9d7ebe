/**
 * Holds an ordered pair of strings, copied into new String objects when constructed.
 */
class order {	
	String first;
	String second;
order (String x, String y) {
	first = new String(x);
	second = new String(y);
}

}
