/*
 * Loads a security lattice from the XML file named by an import element: its label list, the Order
 * lists that define the ordering, and clearances that map names to labels. The file goes through a
 * validating Xerces parser, and any exception during loading prints a message and exits. Labels
 * and orderings are then handed to Operations, whose path and inverted_path matrices are scanned
 * for the MIN and MAX labels, while clearances are flattened into order pairs in clearList.
 */
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Lattice
{
	String name;
	String filename;
	ArrayList SecurityLabels;
	ArrayList Ordering;
	/**
	 * Each entry is a two-element list: the clearance's name tokens, then its label tokens.
	 */
	ArrayList ClearanceList;
	String orderingList;
	ArrayList clearList;
	Operations oper;
	/**
	 * MIN and MAX stay empty if no node's matrix row is all true.
	 */
	String MIN;
	String MAX;

	Lattice()
	{
		name = new String();
		filename = new String();
		SecurityLabels = new ArrayList();
		Ordering = new ArrayList();
		ClearanceList = new ArrayList();
		orderingList = new String();
		clearList = new ArrayList();
		oper = new Operations();
		MIN = new String();
		MAX = new String();
	}

	Lattice(Element import_element)
	{
		SecurityLabels = new ArrayList();
		Ordering = new ArrayList();
		ClearanceList = new ArrayList();
		orderingList = new String();
		clearList = new ArrayList();
		String LatticeName = import_element.getAttribute("name");
		String LatticeFileName = import_element.getAttribute("filename");
		name = new String(LatticeName);
		filename = new String(LatticeFileName);
		MIN =  new String("");
		MAX =  new String("");
		try
		{
			DOMParser parser = new DOMParser();
			XercesChecker handler = new XercesChecker();
			parser.setErrorHandler(handler);
			// Validation and schema validation are on, parsing stops at the first fatal error, and
			// external general and parameter entities are not loaded; XercesChecker receives the
			// parse errors.
			parser.setFeature("http://xml.org/sax/features/validation", true);
			parser.setFeature("http://apache.org/xml/features/validation/schema", true);
			parser.setFeature("http://apache.org/xml/features/continue-after-fatal-error", false);
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(filename);
			Document doc = parser.getDocument();
			Parser.removeCommentsAndEmptyTextNodes(doc.getElementsByTagName("Lattice").item(0));
			Element root = doc.getDocumentElement();
			//-did not consider attributes of Lattice
			String securitylabels = root.getElementsByTagName("SecurityLabels").item(0).getFirstChild().getNodeValue();
			// Splits on commas, spaces and tabs; StringTokenizer skips empty tokens, so "a, b"
			// gives [a, b].
			StringTokenizer strtok = new StringTokenizer(securitylabels, ", \t");
			while(strtok.hasMoreTokens())
			{
				String tok = strtok.nextToken();
				SecurityLabels.add(tok);
			}
			Element ordering_element = (Element) root.getElementsByTagName("Ordering").item(0);
			NodeList order_elements = ordering_element.getElementsByTagName("Order");
			int i;
			for(i = 0; i < order_elements.getLength(); i++)
			{
				String ordering = order_elements.item(i).getFirstChild().getNodeValue();
				StringTokenizer ordertok = new StringTokenizer(ordering, ", \t");
				ArrayList order_list = new ArrayList();
				while(ordertok.hasMoreTokens())
				{
					String tokor = ordertok.nextToken();
					order_list.add(tokor);
				}
				Ordering.add(order_list);
			}
			Element clearancelist_element = (Element) root.getElementsByTagName("ClearanceList").item(0);
			NodeList clearance_elements = clearancelist_element.getElementsByTagName("Clearance");
			for(i = 0; i < clearance_elements.getLength(); i++)
			{
				Element clearance_element = (Element) clearance_elements.item(i);
				String ids = clearance_element.getAttribute("names");
				String labels = clearance_element.getAttribute("labels");
				ArrayList ids_array = new ArrayList();
				ArrayList labels_array = new ArrayList();
				ArrayList ids_labels_array = new ArrayList();
				StringTokenizer ids_tok = new StringTokenizer(ids, ", \t");
				StringTokenizer labels_tok = new StringTokenizer(labels, ", \t");
				while(ids_tok.hasMoreTokens())
				{
					String tok = ids_tok.nextToken();
					ids_array.add(tok);
				}
				while(labels_tok.hasMoreTokens())
				{
					String tok = labels_tok.nextToken();
					labels_array.add(tok);
				}
				// Names go in slot 0 and labels in slot 1; the pairing loop below depends on this
				// order.
				ids_labels_array.add(ids_array);
				ids_labels_array.add(labels_array);
				ClearanceList.add(ids_labels_array);
			}
		}
		catch(Exception ex)
		{
			// Any failure, including a missing element that causes a NullPointerException, prints
			// the exception and exits with status 1.
			System.err.println(ex.toString());
			System.exit(1);
		}
		int cnt;
		// Pair every clearance label with every name it applies to
		for(cnt = 0; cnt < ClearanceList.size(); cnt++)
		{
			ArrayList clr_list = (ArrayList) ClearanceList.get(cnt);
			int r;
			for(r = 0; r < ((ArrayList) clr_list.get(1)).size(); r++)
			{
				String right_str = new String((String) ((ArrayList) clr_list.get(1)).get(r));
				int l;
				for(l = 0; l < ((ArrayList) clr_list.get(0)).size(); l++)
				{
					// The label comes first, then the name: names "a b" with label "L" give
					// order(L, a) and order(L, b).
					order clr_order = new order(right_str, (String) ((ArrayList) clr_list.get(0)).get(l));
					clearList.add(clr_order);
				}
			}
		}
		oper = new Operations(SecurityLabels, Ordering);
		orderingList = new String(oper.ordering_list);
		// MIN is the first node with a path to every node
		for(int min_i = 0; min_i < oper.MAXNODES; min_i++)
		{
			boolean IS_MIN = true;
			for(int min_j = 0; min_j < oper.MAXNODES; min_j++)
			{
				// One false entry in row min_i makes IS_MIN false for that node.
				IS_MIN = IS_MIN && (oper.path[min_i][min_j]);
			}
			if(IS_MIN)
			{
				MIN = new String((String) (oper.NODES.get(min_i)));
				// Setting min_i to MAXNODES ends the outer loop, so the first qualifying node
				// wins.
				min_i = oper.MAXNODES;
			}
		}
		// MAX is the first node with an inverted path to every node
		for(int max_i = 0; max_i < oper.MAXNODES; max_i++)
		{
			boolean IS_MAX = true;
			for(int max_j = 0; max_j < oper.MAXNODES; max_j++)
			{
				IS_MAX = IS_MAX && (oper.inverted_path[max_i][max_j]);
			}
			if(IS_MAX)
			{
				MAX = new String((String) (oper.NODES.get(max_i)));
				// As for MIN, the first node whose inverted_path row is all true wins.
				max_i = oper.MAXNODES;
			}
		}
	}
}
